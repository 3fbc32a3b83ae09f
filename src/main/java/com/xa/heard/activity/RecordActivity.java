/*
 * Records a voice clip while the record button is held, then lets the user play, discard or save
 * it. Touches on the button drive the recorder: a press starts it, a release stops it, and the
 * recorder's callbacks show the elapsed time and, on stop, keep the file path, mark the button
 * selected and detach the touch listener so later taps reach onViewClicked as playback. Saving
 * goes through the presenter, whose upload and save callbacks end by returning the path to the
 * caller as the activity result. currentPath is the state all steps share, and resetState clears
 * it and deletes the file.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.IdStringBean;
import com.xa.heard.presenter.RecordPresenter;
import com.xa.heard.utils.AudioRecoderUtils;
import com.xa.heard.utils.SDCardUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.RecordView;

import java.io.IOException;

public class RecordActivity extends AActivity implements RecordView,
        AudioRecoderUtils.OnAudioStatusUpdateListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.iv_record_btn)
    ImageView mIvRecordBtn;
    @BindView(R.id.tv_audio_time)
    TextView mTvAudioTime;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(R.id.tv_audio_limit)
    TextView mTvAudioLimit;
    @BindView(R.id.tv_record_tips)
    TextView mTvRecordTips;
    private AudioRecoderUtils mAudioRecoderUtils;

    /**
     * Created on the first playback and reused afterwards through reset; onDestroy nulls it, which
     * is also the signal that ends the time-count loop.
     */
    private MediaPlayer mMediaPlayer;
    private RecordPresenter mRecordPresenter;

    // 文件路径
    private String currentPath;
    /**
     * Only the most recent counting thread is kept; resetState interrupts it, and its loop ends on
     * its own once the player stops playing or is null.
     */
    private Thread playTimeThread;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, RecordActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        // The presenter is a fragment, so it is attached to this activity's fragment manager under
        // the tag "RecordPresenter" before it is used.
        mRecordPresenter = RecordPresenter.newInstance(this);
        this.getSupportFragmentManager().beginTransaction().add(mRecordPresenter,
                "RecordPresenter").commit();
        mRecordPresenter.setmContext(this);
        // Presses record only while this listener is attached; onStop removes it once a clip
        // exists and resetState puts it back.
        mIvRecordBtn.setOnTouchListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initTransparentTitleBar(R.string.title_record_voice);
        mTitleBar.setBackgroundC(R.color.color_clear);
        mTitleBar.setBackgroundResource(R.color.color_clear);
        mTitleBar.setTitleTextC(R.color.white);
        mAudioRecoderUtils = new AudioRecoderUtils();
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(this);
    }

    @OnClick({R.id.iv_record_btn, R.id.ll_delete, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record_btn:
                // Selected is set in onStop, so it means a finished recording exists; unselected
                // taps do nothing here because presses are handled by onTouch.
                if (view.isSelected()) {//播放状态
                    if (TextUtils.isEmpty(currentPath)) {
                        return;
                    }
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setOnCompletionListener(this);
                    }
                    //调用播放录音API
                    Uri myUri = Uri.parse(currentPath);
                    try {
                        // Reset lets the one player take a new data source on every tap, even one
                        // made while it is still playing.
                        mMediaPlayer.reset();// 把各项参数恢复到初始状态
                        mMediaPlayer.setDataSource(mContext, myUri);
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        // Each tap starts a new counting thread that polls the player this tap
                        // just started.
                        runTimeCount();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A file that cannot be opened sends the screen back to its recording
                        // state, which also deletes the path.
                        showTip("录音文件不存在", false);
                        resetState();
                    }
                }
                break;
            case R.id.ll_delete:
                resetState();
                break;
            case R.id.ll_save:
                // Saving starts with the presenter fetching buckets; it reads the file later
                // through getVodPath and reports back through the upload and save callbacks.
                mRecordPresenter.getBuckets();
                break;
        }
    }

    //计算播放时间
    private void runTimeCount() {
        // Polls once a second off the UI thread and posts each text update to the UI thread, since
        // views may only be touched there.
        playTimeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Milliseconds to whole seconds, e.g. 65400 ms shows as 65 s. The
                            // player is gone once the screen is destroyed.
                            if (mMediaPlayer != null) {
                                mTvAudioTime.setText(TimeUtils.secToTime(mMediaPlayer.getCurrentPosition() / 1000));
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        playTimeThread.start();
    }

    /**
     * Returns the screen to its idle recording state: delete and save hidden, the limit hint
     * shown, the button unselected and accepting presses again.
     */
    private void resetState() {
        mLlDelete.setVisibility(View.GONE);
        mLlSave.setVisibility(View.GONE);
        mTvAudioLimit.setVisibility(View.VISIBLE);
        mIvRecordBtn.setSelected(false);
        mIvRecordBtn.setOnTouchListener(this);
        if (playTimeThread != null) {
            playTimeThread.interrupt();
        }
        if (mMediaPlayer != null) {
            // Stopped rather than released so the same player can be reused; the next playback
            // calls reset before setting a source.
            mMediaPlayer.stop();
        }
        mTvAudioTime.setText("00:00");
        mTvRecordTips.setText(com.xa.heard.R.string.tv_press_record);
        // The discarded file is deleted, and clearing the path makes playback and saveResSuccess
        // treat the clip as gone.
        if (!TextUtils.isEmpty(currentPath)) {
            SDCardUtils.deleteFile(currentPath);
            currentPath = null;
        }
    }

    @Override
    public void onUpdate(double db, long time) {
        // Shows the elapsed time the recorder reports while recording; the db level is not used
        // here.
        mTvAudioTime.setText(TimeUtils.longToTime(time));
    }

    @Override
    public void onStop(String filePath) {
        Toast.makeText(this, "录音保存在：" + filePath, Toast.LENGTH_SHORT).show();
        mLlDelete.setVisibility(View.VISIBLE);
        mLlSave.setVisibility(View.VISIBLE);
        mTvRecordTips.setVisibility(View.VISIBLE);
        mTvAudioTime.setText(TimeUtils.longToTime(0));
        mTvRecordTips.setText(com.xa.heard.R.string.tv_press_play);
        mIvRecordBtn.setSelected(true);
        // With the touch listener gone, taps on the button are plain clicks, which onViewClicked
        // turns into playback.
        mIvRecordBtn.setOnTouchListener(null);
        currentPath = filePath;
    }

    //手指触摸的时候发生的时间
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // DOWN returns false so the view keeps its normal touch handling; UP returns true, which
        // consumes the release so the press that made a recording does not also fire
        // onViewClicked.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下 开始录音
                mAudioRecoderUtils.startRecord();
                mTvAudioLimit.setVisibility(View.GONE);
                mTvRecordTips.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP://手指松开，停止录音
                long time = mAudioRecoderUtils.stopRecord();//时间
                mTvAudioTime.setText(TimeUtils.longToTime(time));
                return true;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Shows the full length once playback ends, so the display settles on the total rather
        // than the last polled second.
        mTvAudioTime.setText(TimeUtils.secToTime(mMediaPlayer.getDuration() / 1000));
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public String getVodPath() {
        // The presenter reads the file to upload from here; it is null after resetState.
        return currentPath;
    }

    @Override
    public void upLoadVodSuccess(String vodId) {
        // A finished upload is chained straight into saving the resource; the returned id is not
        // used in this class.
        mRecordPresenter.saveRes();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void upLoadVodFail(String tipsMsg) {
        showTip(tipsMsg, false);
    }

    @Override
    public void saveResSuccess(IdStringBean idStringBean) {
        // The path is checked again because resetState may have cleared it while the save was in
        // progress; otherwise it goes back to the caller under "audioPath" with RESULT_OK.
        if (TextUtils.isEmpty(currentPath)) {
            showTip("录音文件不存在", false);
            resetState();
            return;
        }
        Intent data = new Intent();
        data.putExtra("audioPath", currentPath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void saveResFail(String msg) {
        showTip(msg, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player goes with the screen, and the time count stops once it is gone.
        if (mMediaPlayer != null) {
            // The field is nulled before release so the polling loop and the UI runnable, both of
            // which check for null, no longer reach the released player.
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
    }
}
