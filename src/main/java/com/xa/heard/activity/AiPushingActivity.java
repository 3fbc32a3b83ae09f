/*
 * Shows a list of recommended audio items that PushGettingPresenter fetches, with a bottom play
 * bar that mirrors the PlayManager singleton. The presenter is added as a fragment in initView,
 * and the list is requested in initData. In onResume the play bar is shown or hidden and its click
 * listeners are set; a vertical swipe hides or shows the bar, and a background thread refreshes
 * the bar's icon, title and duration once a second. The right title button, chosen by the
 * isForDevice extra, either opens PushToDeviceActivity with the list or sends the list through
 * sendMsg.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.AiPushingAdapter;
import com.xa.heard.model.bean.AiPushListBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.presenter.PushGettingPresenter;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.view.PushGettingView;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.util.ArrayList;
import java.util.List;

public class AiPushingActivity extends AActivity implements TitleBarListener, PushGettingView {

    @BindView(R.id.rc_push_getting)
    RecyclerView mRcPushGetting;
    @BindView(R.id.iv_getting_img)
    ImageView mIvGettingImg;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_getting_tips)
    TextView mTvGettingTips;
    /**
     * Created with a null list in initData; getPushListSuccess fills it once the recommendations
     * arrive.
     */
    AiPushingAdapter mAiPushingAdapter;

    PushGettingPresenter mPushGettingPresenter;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    private Animation animation;

    private boolean isMutiSelect;
    /**
     * True while the player has a track loaded, playing or paused; the swipe gestures in
     * dispatchTouchEvent act only when it is set.
     */
    private boolean isMusicPlayOrPause;
    /**
     * Tracks whether the spinning icon animation is running, so the once-a-second poll starts it
     * only once and does not restart it on every tick.
     */
    private boolean isAnimationStart;
    private AudioPlayPresenter mAudioPlayPresenter;

    /**
     * Leaves isForDevice unset, and every reader of that extra treats a missing value as true, so
     * this form opens the push-to-device mode.
     */
    public static Intent initIntent(Context context,int duration) {
        Intent intent = new Intent(context, AiPushingActivity.class);
        intent.putExtra("duration",duration);
        return intent;
    }

    public static Intent initIntent(Context context,int duration,boolean isForDevice) {
        Intent intent = new Intent(context, AiPushingActivity.class);
        intent.putExtra("duration",duration);
        intent.putExtra("isForDevice",isForDevice);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_getting_recommend);
        setStatuBarTran();
        ButterKnife.bind(this);
        // The presenter gets this activity as its context and is then added to the fragment
        // manager with a tag, which ties it to this activity's lifecycle.
        mPushGettingPresenter = PushGettingPresenter.newInstance(this);
        mPushGettingPresenter.setmContext(this);
        // commit is asynchronous, so the fragment is not yet attached when this line returns.
        getSupportFragmentManager().beginTransaction().add(mPushGettingPresenter,"PushGettingPresenter").commit();
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // The Y offset runs from 1 to 0 of the bar's own height, so the bar slides up from just
        // below its place into view in 300 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(300);

        // The reverse of mShowAction: the Y offset runs from 0 to 1 of the bar's height, so the
        // bar slides down out of view.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
    }
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initTransparentTitleBar(R.string.title_ai_push);
        mTitleBar.setTitleTextC(R.color.white);
        mTitleBar.setTitleBarListener(this,true,false,true);
        // The right button has no label while loading; hideLoadView gives it a label that depends
        // on the mode.
        mTitleBar.setRightText("");
        mTitleBar.setRightTextC(R.color.white);
        mTitleBar.setBackgroundC(R.color.colorPrimary2);
        mAiPushingAdapter = new AiPushingAdapter(mContext,null);
        mRcPushGetting.setLayoutManager(new LinearLayoutManager(mContext));
        mRcPushGetting.setAdapter(mAiPushingAdapter);
        // The title changes only when isForDevice was passed as false; a missing extra keeps the
        // push title.
        if(!getIntent().getBooleanExtra("isForDevice",true)){
            mTitleBar.setTitle("随身听");
        }
        // Needs the presenter created in initView, so this step must run after initView.
        mPushGettingPresenter.getPushList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 底部播放
        if (PlayManager.getInstance(this).isPlay()
                || PlayManager.getInstance(this).isPaused()
                || PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        } else {
            mBottomPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same test as onStart, but here an idle player is also stopped and isMusicPlayOrPause is
        // updated, which turns the swipe gestures on or off.
        if (PlayManager.getInstance(this).isPlay()
                || PlayManager.getInstance(this).isPaused()
                || PlayManager.getInstance(this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        } else {
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }

        // Picks the control icon from isPlay alone: the stop icon with the delete button hidden,
        // or the play icon with the delete button shown.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }

        // Set again on every resume; setOnClickListener replaces the earlier listener, so each tap
        // is handled once.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off WIFI, the stored playNetSetting of 0 means the user has not yet agreed to
                // play on mobile data, so a confirmation dialog comes first.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(AiPushingActivity.this))) {
                    // The cast needs an Integer stored under playNetSetting; the 0 default covers
                    // a missing key.
                    if ((int)SPUtils.get(AiPushingActivity.this,"playNetSetting",0)==0){
                        new android.app.AlertDialog.Builder(AiPushingActivity.this)
                                .setTitle("提示")
                                .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming toggles playback and stores 1, so later taps
                                        // off WIFI skip the dialog. The UI is then synced to
                                        // whatever state the player ends in.
                                        PlayManager.getInstance(AiPushingActivity.this).dispatch();
                                        SPUtils.put(AiPushingActivity.this,"playNetSetting",1);
                                        if (PlayManager.getInstance(AiPushingActivity.this).isPlay()) {
                                            mIvDeleted.setVisibility(View.GONE);
                                            mIvControl.setImageResource(R.drawable.icon_stop);
                                            mIvIcon.startAnimation(animation);
                                            isAnimationStart = true;
                                        } else {
                                            mIvDeleted.setVisibility(View.VISIBLE);
                                            mIvControl.setImageResource(R.drawable.icon_play);
                                            mIvIcon.clearAnimation();
                                            isAnimationStart = false;
                                        }
                                    }

                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }else {
                        // Consent was stored earlier, so playback toggles at once with the same UI
                        // sync as on WIFI.
                        PlayManager.getInstance(v.getContext()).dispatch();

                        if (PlayManager.getInstance(AiPushingActivity.this).isPlay()) {
                            mIvDeleted.setVisibility(View.GONE);
                            mIvControl.setImageResource(R.drawable.icon_stop);
                            mIvIcon.startAnimation(animation);
                            isAnimationStart = true;
                        } else {
                            mIvDeleted.setVisibility(View.VISIBLE);
                            mIvControl.setImageResource(R.drawable.icon_play);
                            mIvIcon.clearAnimation();
                            isAnimationStart = false;
                        }
                    }
                } else {
                    PlayManager.getInstance(v.getContext()).dispatch();

                    if (PlayManager.getInstance(AiPushingActivity.this).isPlay()) {
                        mIvDeleted.setVisibility(View.GONE);
                        mIvControl.setImageResource(R.drawable.icon_stop);
                        mIvIcon.startAnimation(animation);
                        isAnimationStart = true;
                    } else {
                        mIvDeleted.setVisibility(View.VISIBLE);
                        mIvControl.setImageResource(R.drawable.icon_play);
                        mIvIcon.clearAnimation();
                        isAnimationStart = false;
                    }
                }

            }
        });
        // Tapping the bar outside the control icon opens the full player screen.
        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转播放页面
                startActivity(AudioPalyActivity.initIntent(AiPushingActivity.this));
            }
        });

        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the bar, clearing isMusicPlayOrPause and stopping the player together
                // also turn off the swipe gestures until a track is loaded again.
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(getApplicationContext()).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });
    }

    private TranslateAnimation mShowAction;//显示底部控制平移动画
    private TranslateAnimation mHiddenAction;//隐藏底部控制平移动画

    /**
     * Besides the playback flags, the rest of this state serves swipe detection: touch-down and
     * touch-up points, plus whether a swipe has hidden the bar.
     */
    private float ComparedX;
    private float ComparedY;
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    private boolean isBottomPlayGone = false;

    /**
     * Only the vertical distance between touch-down and touch-up decides a swipe. For example,
     * down at y=400 and up at y=320 gives 80 > 50, a swipe up, which hides the bar. The event is
     * always passed on to super, so child views still get their touches.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();

            // isBottomPlayGone keeps a second upward swipe from replaying the hide animation on a
            // bar that is already hidden, and the downward branch likewise shows it only when
            // hidden.
            if ((y1 - y2 > 50) && isMusicPlayOrPause && !isBottomPlayGone) {
                // 向上滑动
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
            } else if ((y2 - y1 > 50) && isMusicPlayOrPause && isBottomPlayGone) {
                // 向下滑动
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void sendMessage(String result) {

    }

    @Override
    public void sendMsg(Object result) {
        // The local branch of onRightClick sends the list through here. After the base class
        // handles it, polling starts and the control is set to the playing look.
        super.sendMsg(result);
        startUpDateMainIcon();
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // A missing isForDevice extra counts as true, so the push-to-device path is the default.
        if(getIntent().getBooleanExtra("isForDevice",true)){
            if (mAiPushingAdapter != null) {
                // Copies the adapter's items into a new list, so the next screen gets its own list
                // rather than the adapter's.
                List<ResBean.ItemsBean> resList = new ArrayList<>();
                for (ResBean.ItemsBean itemsBean : mAiPushingAdapter.getmItemList()) {
                    resList.add(itemsBean);
                }
                startActivity(PushToDeviceActivity.initIntent(mContext, resList));
            } else {
                // With no adapter, the push screen opens without a preset list.
                startActivity(PushToDeviceActivity.initIntent(mContext));
            }
        } else {
            List<ResBean.ItemsBean> resList = new ArrayList<>();
            for (ResBean.ItemsBean itemsBean : mAiPushingAdapter.getmItemList()) {
                resList.add(itemsBean);
            }
            // Goes through this class's sendMsg override, which also starts the play-bar polling.
            sendMsg(resList);
        }
    }

    /**
     * Tapping the bar icon always opens the push-to-device screen with a copy of the list,
     * whatever the isForDevice mode.
     */
    @OnClick(R.id.iv_icon)
    public void onViewClicked() {
        // 推送入设备
        // 将推荐列表传到下一页面传入设备

        List<ResBean.ItemsBean> resList = new ArrayList<>();
        for (ResBean.ItemsBean itemsBean : mAiPushingAdapter.getmItemList()) {
            resList.add(itemsBean);
        }


        startActivity(PushToDeviceActivity.initIntent(mContext, resList));
    }

    @Override
    public void getPushListSuccess(AiPushListBean aiPushListBean) {
        // The adapter's list is replaced as a whole, and notifyDataSetChanged redraws every row.
        mAiPushingAdapter.setResList(aiPushListBean.getItems());
        mAiPushingAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPushListFail(String message) {
        showTip(message,false);
    }

    @Override
    public void showLoadView() {
        mTvGettingTips.setText("正在根据您的喜好推荐音频");
    }

    @Override
    public void hideLoadView() {
        // The count comes from the adapter at the time of the call; for example, 12 loaded items
        // gives a tip saying 12 audio items were recommended.
        mTvGettingTips.setText("已经为您推荐"+mAiPushingAdapter.getItemCount()+"条音频");
        // The right button gets a push label in device mode and a play label otherwise, matching
        // the two branches of onRightClick.
        if(getIntent().getBooleanExtra("isForDevice",true)){
            mTitleBar.setRightText(R.string.btn_push_immedate);
        }else{
            mTitleBar.setRightText(R.string.btn_play_ime);
        }

        mIvGettingImg.setVisibility(View.GONE);
        mIvGettingImg.clearAnimation();
    }

    @Override
    public void changeListSuccess() {

    }

    @Override
    public void changeListFail(String string) {

    }

    @Override
    public int getPushDuration() {
        // Gives the presenter the duration passed in the intent, or 0 when no duration was passed.
        return getIntent().getIntExtra("duration",0);
    }

    /**
     * Held so onDestroy can interrupt the polling thread; null when no thread has been started or
     * after it was stopped.
     */
    private Thread mUpdateThread;

    @Override
    protected void onDestroy() {
        // The interrupt ends the poll either at its loop check or by waking the sleep, so the
        // thread stops touching this activity's views once it is destroyed.
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
            mUpdateThread = null;
        }
        super.onDestroy();
    }

    /**
     * Starts a polling thread that reads the current song once a second until the activity is
     * destroyed. A call while the thread is still running does not start another one.
     */
    public void startUpDateMainIcon() {
        PlayManager.getInstance(this);
        // A finished thread fails the isAlive test, so a later call starts a fresh one.
        if (mUpdateThread != null && mUpdateThread.isAlive()) {
            return;
        }
        // 每秒轮询当前歌曲，刷新底部播放栏
        mUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    final Song temp = PlayManager.getInstance(getApplicationContext()).getCurrentSong();
                    // Updates only when a song with a poster exists and the activity
                    // SysIntentUtils returns is an AiPushingActivity; otherwise the tick does
                    // nothing but sleep.
                    if (temp != null && temp.getFile_poster() != null && (SysIntentUtils.getActivity() instanceof AiPushingActivity)) {
                        // The poll runs off the main thread, so view changes are posted to the UI
                        // thread; temp is final so the posted Runnable can capture it.
                        SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PlayManager.getInstance(getApplicationContext()).isPlaying()) {
                                    // When playing, the bar is shown and the animation started
                                    // only on the first tick after it stopped. When not playing,
                                    // the animation is cleared on every tick.
                                    if (!isAnimationStart) {
                                        mBottomPlay.setVisibility(View.VISIBLE);
                                        mIvIcon.startAnimation(animation);
                                        isAnimationStart = true;
                                    }
                                } else {
                                    mIvIcon.clearAnimation();
                                    isAnimationStart = false;
                                }
                                ImageLoadUtils.loadCircleIcon(getApplicationContext(),
                                        temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                mTvName.setText(temp.getTitle());
                                // secToTime turns the song's duration into the text shown beside
                                // the title.
                                mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                            }
                        });
                    }

                    try {
                        // One tick per second sets how fast the bar follows track changes.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Catching InterruptedException clears the thread's interrupt flag, so the
                        // loop test would not see the interrupt; the break is what ends the loop.
                        break;
                    }
                }
            }
        });
        mUpdateThread.start();
    }
}
