/*
 * Remote play-control screen for one device. View callbacks such as setPlay, setVol,
 * setResDuration and setResPoster update the menu button, the seek bar, the time labels and the
 * volume bar. getTaskSuccess opens the play list when a list tap asked for it. The device comes
 * from the "deviceBean" extra or, failing that, from the first usable device stored for the saved
 * user id. Volume taps on the PlayMenuView move a bar that a background thread hides after a quiet
 * spell, posting back through playHandler so the views change on the main thread.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.DevicePlayView;
import com.xa.heard.widget.PlayMenuView;

import java.util.ArrayList;
import java.util.List;

public class DevicePalyActivity extends AActivity implements DevicePlayView, PlayMenuView.OnMenuClickListener {

    /**
     * Message codes handled by playHandler; the volume hide thread sends UPDATA_HIDE_VOLUME.
     */
    private static final int UPDATA_PLAY_POS = 123119;
    private static final int UPDATA_HIDE_VOLUME = 123120;
    private static final int UPDATA_VOLUME = 123121;
    private static final int UPDATA_PROGRASS = 123122;
    @BindView(R.id.tv_play_name)
    TextView mTvPlayName;

    @BindView(R.id.tv_play_index)
    TextView mTvIndex;
    @BindView(R.id.iv_menu_middle_bg)
    ImageView mIvMenuMiddleBg;
    @BindView(R.id.iv_menu_middle)
    ImageView mIvMenuMiddle;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.ll_silence)
    LinearLayout mLlSilence;
    @BindView(R.id.pm_play_menu)
    PlayMenuView mPmPlayMenu;
    @BindView(R.id.pb_volume)
    ProgressBar mPbVolume;
    @BindView(R.id.ll_device_volume)
    LinearLayout mLlDeviceVolume;

    private MediaPlayer mp = new MediaPlayer();
    /**
     * Set on each volume tap and cleared by the hide thread on each loop; finding it true after
     * the 3-second sleep means another tap came in, and the wait starts over.
     */
    private boolean showVolume = false;
    private Thread posThread;
    /**
     * Set by a list or manuscript tap and cleared in getTaskSuccess, so only the first task reply
     * after a tap opens the list.
     */
    private boolean openPlayListOnTasks = false;

    public static Intent initIntent(Context from) {

        Intent mIntent = new Intent(from, DevicePalyActivity.class);
        return mIntent;
    }

    /**
     * Passing a device makes getDevice use it; the one-argument overload leaves getDevice to fall
     * back to the database.
     */
    public static Intent initIntent(Context from, DevicesBean deviceBean) {

        Intent mIntent = new Intent(from, DevicePalyActivity.class);
        mIntent.putExtra("deviceBean", deviceBean);
        return mIntent;
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_device_play);
        ButterKnife.bind(this);
        // Volume up and down and the other PlayMenuView taps arrive at the OnMenuClickListener
        // methods further down.
        mPmPlayMenu.setmOnMenuClickListener(this);

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_remote_play_contorl);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.iv_menu_middle, R.id.ll_tolist, R.id.ll_mission, R.id.ll_silence, R.id.ll_manuscript})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_menu_middle:

                // Flips the middle button's selected state on each tap.
                mIvMenuMiddle.setSelected(mIvMenuMiddle.isSelected() ? false : true);
                if (mIvMenuMiddle.isSelected()) {

                }
                break;
            case R.id.ll_tolist:
            case R.id.ll_manuscript:

                // the play list is opened from getTaskSuccess
                openPlayListOnTasks = true;
                break;
            case R.id.ll_mission:
                // The mission entry just closes this screen.
                finish();
                break;
            case R.id.ll_silence:
                if (!mLlSilence.isSelected()) {

                }
                break;
        }
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }


    /**
     * Resets the elapsed-time label and the seek bar to zero, while the menu button shows the
     * status passed in.
     */
    @Override
    public void setStop(boolean playStatus) {

        mIvMenuMiddle.setSelected(playStatus);
        if (posThread != null) {

            posThread.destroy();
        }
        mTvPlayTime.setText(TimeUtils.secToTime(0));
        mSeekBar.setProgress(0);
    }

    /**
     * A false status closes the screen; true only updates the button.
     */
    @Override
    public void setPlay(boolean playStatus) {

        mIvMenuMiddle.setSelected(playStatus);
        if (!playStatus) {

            if (posThread != null) {

                posThread.destroy();
            }
            finish();
        }
    }

    @Override
    public void setMute(boolean muteStatus) {
        mLlSilence.setSelected(muteStatus);
    }

    /**
     * Clamps to 40..80 and shifts down by 40 for the bar: 30 gives 0, 65 gives 25, 95 gives 40.
     */
    @Override
    public void setVol(int volStatus) {
        if (volStatus < 40) {
            volStatus = 40;
        } else if (volStatus > 80) {

            volStatus = 80;
        }
        mPbVolume.setProgress(volStatus - 40);
    }

    @Override
    public void setImg(String ImgUrl) {

    }

    @Override
    public void setBackImg(String ImgUrl) {

    }

    @Override
    public void setResume() {

        mIvMenuMiddle.setSelected(true);

    }

    @Override
    public void setPause() {

        mIvMenuMiddle.setSelected(false);
        if (posThread != null) {
            try {
                posThread.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setNext() {

    }

    @Override
    public void setPrev() {

    }

    @Override
    public void setPos(float pos) {

    }

    @Override
    public void setPos1(float pos) {

    }


    /**
     * Only the label changes here; setResDuration also sets the seek bar's maximum.
     */
    @Override
    public void setTotal(int total) {
        mTvTotalTime.setText(TimeUtils.secToTime(total));
    }

    @Override
    public void setPlayName(String playName) {

        mTvPlayName.setText(playName);
    }

    @Override
    public void setResTotal(int totalNum) {

        mTvIndex.setText(String.valueOf(totalNum));
    }

    @Override
    public void setResIndex(String playIndex) {

    }

    /**
     * The duration is in seconds, the unit secToTime takes, so the seek bar's progress and the
     * label use the same scale.
     */
    @Override
    public void setResDuration(int duration) {

        mTvTotalTime.setText(TimeUtils.secToTime(duration));
        mSeekBar.setMax(duration);
    }

    @Override
    public void setResPoster(String res_poster) {


        ImageLoadUtils.loadCircleIcon(this, res_poster, mIvMenuMiddleBg);

    }

    /**
     * Elapsed seconds read by UPDATA_PLAY_POS; the label is then taken from the bar, so a value
     * above the bar's maximum shows as the maximum.
     */
    private int playTime = 0;
    /**
     * Created with the no-argument constructor while the activity is being built on the main
     * thread, so messages from the volume thread are handled there.
     */
    private Handler playHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case UPDATA_PLAY_POS:
                    mSeekBar.setProgress(playTime);
                    mTvPlayTime.setText(TimeUtils.secToTime(mSeekBar.getProgress()));

                    break;
                case UPDATA_HIDE_VOLUME:
                    mLlDeviceVolume.setVisibility(View.GONE);
                    showVolume = false;
                    break;

                case UPDATA_VOLUME:
                    // Each UPDATA_VOLUME message raises the bar by one step.
                    mPbVolume.setProgress(mPbVolume.getProgress() + 1);

                    break;

                case UPDATA_PROGRASS:
                    // MediaPlayer reports milliseconds, and integer division gives whole seconds;
                    // for example, 83500 ms shows as 83 seconds.
                    mTvPlayTime.setText(TimeUtils.secToTime(mp.getCurrentPosition() / 1000));
                    mTvTotalTime.setText(TimeUtils.secToTime(mp.getDuration() / 1000));

                    break;
            }
        }
    };

    @Override
    public DevicesBean getDevice() {

        DevicesBean mDeviceBean;

        // A device passed in the intent wins; without one, the database supplies the first usable
        // device for the stored user.
        if (getIntent().getSerializableExtra("deviceBean") == null) {

            UserDBUtils userDBUtils = new UserDBUtils(mContext);
            // The user id is read with a 0L default, so a missing id still yields a Long for the
            // lookup.
            mDeviceBean = userDBUtils.getFirstUsefulDevice((Long) SPUtils.get(mContext, "userId", 0L));
        } else {

            mDeviceBean = (DevicesBean) getIntent().getSerializableExtra("deviceBean");
        }
        return mDeviceBean;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onUpClick() {

        // Progress above 40 is first pulled back to 40. The step is 2 when progress lies strictly
        // between 10 and 40, and 5 otherwise: 20 becomes 22, 8 becomes 13 and 40 becomes 45.
        if (mPbVolume.getProgress() > 40) {

            mPbVolume.setProgress(40);
        }

        int showV = 5;
        if (mPbVolume.getProgress() > 10 && mPbVolume.getProgress() < 40) {
            showV = 2;
        }


        showVolume(mPbVolume.getProgress() + showV);

        Log.e("mPbVolume", (mPbVolume.getProgress() + ""));
    }

    @Override
    public void onBottomClick() {
        // Same cap and step rule, going down: 20 becomes 18, 8 becomes 3 and 40 becomes 35.
        if (mPbVolume.getProgress() > 40) {

            mPbVolume.setProgress(40);
        }

        int showV = 5;
        if (mPbVolume.getProgress() > 10 && mPbVolume.getProgress() < 40) {
            showV = 2;
        }

        showVolume(mPbVolume.getProgress() - showV);
        Log.e("mPbVolume", (mPbVolume.getProgress() + ""));

    }

    /**
     * A new hide thread starts only when the bar is hidden; taps while it shows only set the flag
     * again, which keeps the running thread looping. Example: with taps at 0 s and 2 s, the thread
     * wakes at 3 s, sees the flag, sleeps again and hides the bar at 6 s.
     */
    private void showVolume(int volume) {

        showVolume = true;
        mPbVolume.setProgress(volume);
        if (mLlDeviceVolume.getVisibility() == View.GONE) {
            mLlDeviceVolume.setVisibility(View.VISIBLE);
            // hide the volume bar once no change came in for 3 seconds
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        while (showVolume) {

                            showVolume = false;
                            Thread.sleep(3000);
                        }
                        Message msg = new Message();
                        msg.what = UPDATA_HIDE_VOLUME;
                        // The hide goes through playHandler because views may only be changed from
                        // the main thread.
                        playHandler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }



    @Override
    public void getTaskSuccess(GetTaskListRespBean taskListBean) {
        // Each task's res_list is converted and appended in task order, so the play list holds
        // every task's resources back to back. The flag is cleared on every reply, so a reply
        // nobody asked for never opens the list.
        if(openPlayListOnTasks){
            openPlayListOnTasks = false;
            List<ResBean.ItemsBean> playList = new ArrayList<>();
            for (int i = 0; i < taskListBean.getTask_list().size(); i++) {
                playList.addAll(GetTaskListRespBean.TaskListBean.converTaskRes(taskListBean.getTask_list().get(i).getRes_list()));
            }
            startActivity(PlayListActivity.initIntent(mContext,playList));
        }
        openPlayListOnTasks = false;
    }

    @Override
    public void getResFail(String msg) {

    }

    @Override
    public void getResSucc() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the screen is gone; mp must not be used after this.
        mp.release();
    }




}
