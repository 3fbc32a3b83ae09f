/*
 * Shows the playing audio and its controls, and drives the shared PlayManager player, which
 * outlives the screen. The static builders put a list or an id under one intent key, and initData
 * turns the list into Song objects, loads it into the manager and calls dispatch. A resource id is
 * fetched through the presenter fragment, which answers through the PlayView methods. PlayManager
 * reports back through onPlayStateChanged and onProgress, which redraw the play button, cover
 * animation, seek bar and times. getCurrentSong prefers the manager's song and falls back to the
 * cached currentSong field.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.IndexDevicePushBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.database.SongDBUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.utils.player.utils.MediaUtils;
import com.xa.heard.view.PlayView;
import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件名：播放页面
 */
public class AudioPalyActivity extends AActivity implements PlayView, PlayManager.Callback, PlayManager.ProgressCallback, SeekBar.OnSeekBarChangeListener, TitleBarListener{

    /**
     * These views stay null until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.img_background)
    ImageView mImgBackground;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_play_img)
    ImageView mIvPlayImg;
    @BindView(R.id.tv_audio_name)
    TextView mTvAudioName;
    @BindView(R.id.iv_audio_play)
    ImageView mIvAudioPlay;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_comments_num)
    TextView mTvCommentsNum;
    /**
     * Its selected state mirrors whether the current song is collected; showSong,
     * getResStateSuccess, collectSuccess and removeSuccess set it.
     */
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;

    /**
     * Loaded in initData. It starts on the cover image while audio plays (state 4 and onResume)
     * and is cleared on states 5 and 7.
     */
    private Animation animation;
    /**
     * True from the start to the end of a drag on the seek bar. While true, onProgress leaves the
     * bar and play time alone, so player ticks do not pull the thumb away from the finger.
     */
    private boolean isSeeking;
    /**
     * Id of the resource on screen, set by both showSong overloads and sent with the share
     * request; it starts empty until a song is shown.
     */
    private String res_id = "";

    /**
     * A fragment added in initView that makes the network calls and reports the results through
     * this class's PlayView methods.
     */
    private AudioPlayPresenter mAudioPlayPresenter;

    /**
     * Returned by getCurrentSong whenever PlayManager has no current song; every call to
     * showSong(Song) overwrites it.
     */
    private Song currentSong;//用于记录接口请求下来的缓存数据

    /**
     * Carries no extras, so initData loads nothing; onResume then closes the screen unless a play
     * service is running.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, AudioPalyActivity.class);
        return intent;
    }
    /**
     * The cast to Serializable throws ClassCastException unless the list passed in is a
     * serializable implementation such as ArrayList.
     */
    public static Intent initIntent(Context context , List<IndexDevicePushBean.ItemsBean> resBean) {
        Intent intent = new Intent(context, AudioPalyActivity.class);
        intent.putExtra("resBeanPush" , (Serializable) resBean);
        return intent;
    }

    /**
     * Uses the same key as initIntentRandom; only the missing isRandom flag keeps this list in
     * order.
     */
    public static Intent initIntentRes(Context context , List<ResBean.ItemsBean> resn) {
        Intent intent = new Intent(context, AudioPalyActivity.class);
        intent.putExtra("resBean" , (Serializable) resn);
        return intent;
    }

    public static Intent initIntentCol(Context context , List<CollectionBean.ItemsBean> coln) {
        Intent intent = new Intent(context, AudioPalyActivity.class);
        intent.putExtra("colBean" , (Serializable) coln);
        return intent;
    }

    /**
     * initData shuffles a copy of this list before loading it.
     */
    public static Intent initIntentRandom(Context context , List<ResBean.ItemsBean> resn){
        Intent intent = new Intent(context, AudioPalyActivity.class);
        intent.putExtra("resBean" , (Serializable) resn);
        intent.putExtra("isRandom", true);
        return intent;
    }

    /**
     * initData sends this id to the presenter. onResume keeps the screen open while this extra is
     * present, even before any player exists.
     */
    public static Intent initIntentResId(Context context , String resId) {
        Intent intent = new Intent(context, AudioPalyActivity.class);
        intent.putExtra("resId" , (Serializable) resId);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_play);
        ButterKnife.bind(this);

        mAudioPlayPresenter = AudioPlayPresenter.newInstance(this);
        // commit only schedules the transaction, so the presenter fragment is attached later on
        // the main thread, not by the time this line returns.
        getSupportFragmentManager().beginTransaction().add(mAudioPlayPresenter , "AudioPlayPresenter").commit();
    }

    /**
     * The extras are checked in the order resBeanPush, resBean, resId, and the first non-null one
     * wins. With none of them, nothing is loaded.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_palying);
        mTitleBar.setRightText(R.string.tv_paly_list);
        mTitleBar.setBackgroundC(R.color.white1);
        mTitleBar.setTitleBarListener(this ,true ,false  ,true);

        mSeekBar.setOnSeekBarChangeListener(this);

        //动画初始化
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator makes the loading animation run at a constant rate instead of the
        // default easing.
        animation.setInterpolator(lin);

        if(getIntent().getSerializableExtra("resBeanPush") != null){

            List<IndexDevicePushBean.ItemsBean> temp = (List<IndexDevicePushBean.ItemsBean>) getIntent().getSerializableExtra("resBeanPush");

            // Each list branch runs the same steps: release the manager, hand it the new songs,
            // show the first one, stop any playback, then call dispatch, the same call the play
            // button uses.
            PlayManager.getInstance(mContext).release();

            PlayManager.getInstance(mContext).getSongs(this , MediaUtils.converTopush(temp));

            // The list is converted a second time just to read element 0, so an empty list throws
            // IndexOutOfBoundsException here.
            showSong(MediaUtils.converTopush(temp).get(0));
            //初始化音频资源
            if (PlayManager.getInstance(this).isPlay()) {
                PlayManager.getInstance(this).stop();
            }

            PlayManager.getInstance(this).dispatch();

        }else if(getIntent().getSerializableExtra("resBean") != null){

            List<ResBean.ItemsBean> temp = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("resBean");

            PlayManager.getInstance(mContext).release();

            if (getIntent().getBooleanExtra("isRandom" ,false)) {
                // temp is reassigned to a shuffled copy, so the conversion below reads the same
                // order and shows the song the queue starts with. For example, [A, B, C] shuffled
                // to [C, A, B] queues C first and shows C.
                temp = new ArrayList<>(temp);
                Collections.shuffle(temp);
                PlayManager.getInstance(mContext).getSongs(this , MediaUtils.converToRes(temp));
            }else {
                PlayManager.getInstance(mContext).getSongs(this , MediaUtils.converToRes(temp));
            }

            showSong(MediaUtils.converToRes(temp).get(0));
            //初始化音频资源
            if (PlayManager.getInstance(this).isPlay()) {
                PlayManager.getInstance(this).stop();
            }

            PlayManager.getInstance(this).dispatch();
        }else if(getIntent().getSerializableExtra("resId") != null){

            // The result arrives in getResDetailSuccess or getResDetailFail.
            mAudioPlayPresenter.getResById(getIntent().getStringExtra("resId"));
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(PlayListActivity.initIntent(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page stays open only while a play service exists and is not stopped, or while a
        // resource id is being fetched. Otherwise it closes itself, so its controls never show
        // with no player behind them.
        if (PlayManager.getInstance(this).getMediaPlayService() != null
                && !PlayManager.getInstance(this).getMediaPlayService().isStoped()) {
            //注册回调
            PlayManager.getInstance(this).registerCallback(this);
            // Both callbacks are registered on every resume but removed only in onDestroy.
            PlayManager.getInstance(this).registerProgressCallback(this);

            //展示歌曲
            showSong(getCurrentSong());
            if (PlayManager.getInstance(this).isPlaying()) {
                mIvPlayImg.startAnimation(animation);
                mIvAudioPlay.setSelected(true);
            }

        } else if (getIntent().getSerializableExtra("resId") == null) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (PlayManager.getInstance(this).isPlaying()) {
            mIvAudioPlay.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player outlives this screen, so it must stop calling it back once it is gone.
        PlayManager.getInstance(this).unregisterCallback(this);
        PlayManager.getInstance(this).unregisterProgressCallback(this);
    }

    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.iv_audio_play  , R.id.ll_comment , R.id.ll_summary , R.id.ll_push , R.id.ll_share , R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play:
                //播放暂停
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(mContext)) && (int) SPUtils.get(mContext, "playNetSetting" , 0) == 0) {
                    new AlertDialog.Builder(mContext).setTitle("提示")
                            .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    PlayManager.getInstance(view.getContext()).dispatch();

                                    SPUtils.put(mContext , "playNetSetting" , 1);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    }).setCancelable(false).create().show();
                }else {
                    PlayManager.getInstance(view.getContext()).dispatch();
                }
                break;
            case R.id.iv_next:
                // The screen is redrawn by onPlayStateChanged when the manager reports the change,
                // not here.
                PlayManager.getInstance(view.getContext()).next();
                break;
            case R.id.iv_previous:
                PlayManager.getInstance(view.getContext()).previous();
                break;
            case R.id.ll_collection:
                // The presenter reports back through collectSuccess/collectFail or
                // removeSuccess/removeFail.
                mAudioPlayPresenter.collectRes();
                break;
            case R.id.ll_share:
                // On success, getShareUrlSuccess opens the system share chooser.
                mAudioPlayPresenter.getShareUrlById(res_id);
                break;
            case R.id.ll_push:
                // Push, summary and comment do nothing when neither the manager nor the cache has
                // a song.
                if (getCurrentSong() != null) {
                    startActivity(PushToDeviceActivity.initIntent(mContext , getCurrentSong().getId()));
                }
                break;
            case R.id.ll_summary:
                if (getCurrentSong() != null) {
                    startActivity(DetailWebActivity.initIntent(mContext ,URLHelper. RES_DETIAL_PREFIX + getCurrentSong().getId() , getCurrentSong().getTitle() ,getCurrentSong().getId()));
                }
                break;
            case R.id.ll_comment:
                if (getCurrentSong() != null) {
                    // This is the summary URL with "?loc=comment" appended.
                    startActivity(DetailWebActivity.initIntent(mContext ,URLHelper. RES_DETIAL_PREFIX + getCurrentSong().getId() + "?loc=comment" , getCurrentSong().getTitle() ,getCurrentSong().getId()));
                }
                break;
        }
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {

    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {

    }

    @Override
    public void onPlayStateChanged(int state, Song song) {
        // State -1 and states 6 and 8 only sync the play button with isPlaying, and -1 and 8 also
        // reset the bar. State 4 marks the button and starts the cover animation; state 5 undoes
        // both. State 7 also zeroes both times and the bar and stops the animation.
        switch (state) {
            case -1:
                mIvAudioPlay.setSelected(PlayManager.getInstance(this).isPlaying());
                mSeekBar.setProgress(0);
                break;
            case 1: {
                closeContextMenu();
                // For state 1 the new song is shown, a play log is uploaded, and the song is saved
                // in the local database.
                showSong(song);
                //上报播放值
                mAudioPlayPresenter.upLoadPlayLog();
                //缓存播放列表
                SongDBUtils songDBUtils = new SongDBUtils(mContext);
                // The play time is stamped before createOrUpdate so the stored row records when
                // this song began.
                song.setPlaytime(TimeUtils.getCurrectTime(System.currentTimeMillis()));
                songDBUtils.createOrUpdate(song);
                break;
            }
            case 4:
                mIvAudioPlay.setSelected(true);
                mIvPlayImg.startAnimation(animation);
                break;
            case 5:
                mIvAudioPlay.setSelected(false);
                mIvPlayImg.clearAnimation();
                break;
            case 6:
                mIvAudioPlay.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            case 7:
                mIvAudioPlay.setSelected(PlayManager.getInstance(this).isPlaying());
                mTvTotalTime.setText(TimeUtils.secToTime(0));
                mTvPlayTime.setText(TimeUtils.secToTime(0));
                mSeekBar.setProgress(0);
                mIvPlayImg.clearAnimation();
                break;
            case 8:
                mIvAudioPlay.setSelected(PlayManager.getInstance(this).isPlaying());
                mSeekBar.setProgress(0);
                break;
        }
    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onPlayRuleChanged(Rule rule) {

    }

    /**
     * PlayManager ProgressCallback
     */
    @Override
    public void onProgress(int progress, int duration) {
        // Progress and the bar's max share one unit. The max is the current song's duration in
        // seconds times 1000, so a 180-second song gives a max of 180000, and progress goes to
        // formatTime in that unit.
        if (!isSeeking) {
            //时长变化时同步总时长和进度条最大值
            if (mSeekBar.getMax() != duration) {
                mTvTotalTime.setText(MediaUtils.formatTime(PlayManager.getInstance(mContext).getCurrentSong().getDuration() * 1000));
                mSeekBar.setMax(PlayManager.getInstance(mContext).getCurrentSong().getDuration() * 1000);
            }
            mSeekBar.setProgress(progress);
            mTvPlayTime.setText(MediaUtils.formatTime(progress));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        // The bar's progress is in the same unit as its max, so it goes to seekTo unchanged.
        PlayManager.getInstance(seekBar.getContext()).seekTo(seekBar.getProgress());
    }

    /**
     * Called only from getResDetailSuccess, before the Song overload redraws the screen. It sets
     * res_id and leaves currentSong alone.
     */
    private void showSong(ResBean.ItemsBean song) {
        if (song == null) {
            mTvAudioName.setText("");
            mSeekBar.setEnabled(false);
        } else {
            res_id = song.getRes_id();
            mTvAudioName.setText(song.getName());
            mSeekBar.setEnabled(true);
            ImageLoadUtils.loadCircleIcon(mContext, song.getPoster(), mIvPlayImg);
        }
    }

    /**
     * Handles three cases: no song, a resource song, or a song with a file path. Only the resource
     * case updates the collection state, times, comment count and title; the file-path case takes
     * its cover art from the file.
     */
    private void showSong(Song song) {
        currentSong = song;

        if (song == null) {
            mTvAudioName.setText("");
            mSeekBar.setEnabled(false);
            mLlCollection.setSelected(false);
            // The null case leaves res_id and the title bar unchanged.
            ImageLoadUtils.loadCircleIcon(mContext, R.drawable.detail_btn_push_pre, mIvPlayImg);
        } else if (song.isResource()) {
            mTvAudioName.setText(song.getTitle());
            mSeekBar.setEnabled(true);
            if (song.getColl_state() == 1) {
                mLlCollection.setSelected(true);
            }else {
                mLlCollection.setSelected(false);
            }
            res_id = song.getId();
            mTvTotalTime.setText(TimeUtils.secToTime(song.getDuration()));
            mTvPlayTime.setText(TimeUtils.secToTime(0));

            ImageLoadUtils.loadCircleIcon(mContext, song.getFile_poster(), mIvPlayImg);

            mTvCommentsNum.setText("" + song.getComment_times());

            // For example, if the manager reports index 2 in a list of 5, the title reads
            // "正在播放(2/5)".
            mTitleBar.setTitle("正在播放(" + PlayManager.getInstance(this).getCurrentIndex() + "/" + PlayManager.getInstance(this).getTotalList().size() + ")");
        } else {
            mTvAudioName.setText(song.getTitle());
            mSeekBar.setEnabled(true);

            res_id = song.getId();

            ImageLoadUtils.loadCircleIconAsBmp(mContext, MediaUtils.createAlbumArt(song.getPath()), mIvPlayImg);
        }
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        // A fetched resource becomes a one-song list and goes through the same release, load, stop
        // and dispatch steps as initData.
        showSong(audioBean);

        Song song = new Song(audioBean);

        List<Song> temp = new ArrayList<>();
        temp.add(song);

        PlayManager.getInstance(mContext).release();
        PlayManager.getInstance(mContext).getSongs(this , temp);
        // This overwrites what the first showSong call set, and it also sets currentSong.
        showSong(temp.get(0));
        //初始化音频资源
        if (PlayManager.getInstance(this).isPlay()) {
            PlayManager.getInstance(this).stop();
        }
        PlayManager.getInstance(this).dispatch();
    }

    @Override
    public void getShareUrlSuccess(ShareBean shareBean) {
        // A plain-text ACTION_SEND carrying only the URL, shown through a chooser titled "分享".
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareBean.getUrl());
        startActivity(Intent.createChooser(share, "分享"));
    }

    @Override
    public void getResDetailFail(String tips) {
        showTipDialog(tips);
    }

    @Override
    public void getResStateSuccess(ResBean.ItemsBean audioBean) {
        // Any non-null collect id counts as collected.
        if (audioBean.getCollect_id() != null) {
            mLlCollection.setSelected(true);
        }else {
            mLlCollection.setSelected(false);
        }
        mTvCommentsNum.setText(audioBean.getComment_times());
    }

    @Override
    public void getResStateFail(String tips) {
        showTipDialog(tips);
    }

    @Override
    public void collectSuccess(String collectId) {
        showTip("收藏成功" , true);
        mLlCollection.setSelected(true);
        // The song object is updated with the view, so getCurrentCollecState reports 1 on the next
        // press.
        getCurrentSong().setColl_state(1);
        getCurrentSong().setCollect_id(collectId);
    }

    @Override
    public void collectFail(String tips) {
        showTip(tips , false);
    }

    @Override
    public void removeSuccess(AudioBean audioBean) {
        showTip("删除收藏成功" , true);
        mLlCollection.setSelected(false);
        // Resets the song's state to 0 and its collect id to empty to match the view.
        getCurrentSong().setColl_state(0);
        getCurrentSong().setCollect_id("");
    }

    @Override
    public void removeFail(String tips) {
        showTip(tips , false);
    }

    /**
     * Requires a current song: if both the manager's song and the cached one are null, this throws
     * NullPointerException.
     */
    @Override
    public int getCurrentCollecState() {
        return getCurrentSong().getColl_state();
    }

    @Override
    public Song getCurrentSong() {

        // The manager's song wins whenever it has one. The cached field covers the time before the
        // manager reports a current song.
        return PlayManager.getInstance(mContext).getCurrentSong() == null ? currentSong :  PlayManager.getInstance(mContext).getCurrentSong();
    }


}
