/*
 * Shows a paged list of series for one classification, with a spinner of series types above it and
 * a bottom player bar below. Intent extras supply the topic, classification, series id and poster,
 * and the presenter reads them back through the SeriseListView getters. initView creates the
 * presenter before initData asks it for the first page and for the type list. Results return
 * through getSeriseListSuccess and getSeriseTypeSuccess, and picking a type resets the presenter's
 * classification and reloads the list. The bottom bar follows the PlayManager singleton: onResume
 * sets its icons, a one-second polling thread refreshes title, time and icon animation, and
 * vertical swipes slide the bar out or back in.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.ClassfiyListAdapter;
import com.xa.heard.adapter.SpinnerSeriseTypeAdapter;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SeriseListBean;
import com.xa.heard.model.bean.SeriseTypeBean;
import com.xa.heard.presenter.SeriseListPresenter;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.view.SeriseListView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;
import com.xa.heard.widget.scrollview.GrayScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Many of the player, collection and resource callbacks it implements have empty bodies; the bar
 * is driven by onResume, the click handlers and the polling thread instead.
 */
public class SeriseListActivityClassfy extends AActivity implements PlayView, PlayManager.Callback, SendMessageCommunitor, SeriseListView, TitleBarListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.rc_serise_list)
    RecyclerView mRcSeriseList;
    @BindView(R.id.sp_serise_type)
    Spinner mSpSeriseType;
    @BindView(R.id.iv_serise_detial)
    ImageView mSeriseDetial;
    @BindView(R.id.tv_serise_name)
    TextView mTvSeriseName;
    @BindView(R.id.tv_serise_des)
    TextView mTvSeriseDes;
    @BindView(R.id.iv_serise_img)
    GrayScaleImageView mIvSeriseImg;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    private SeriseListPresenter mSeriseListPresenter;
    private ClassfiyListAdapter mSeriseListAdapter;
    private SpinnerSeriseTypeAdapter mSpinnerTypeAdapter;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    /**
     * Loaded once in initView and started on the bar icon while audio plays, cleared when it
     * stops.
     */
    private Animation animation;
    /**
     * Slide animations for the bottom bar, used only by the swipe handling in dispatchTouchEvent.
     */
    private TranslateAnimation mShowAction, mHiddenAction;
    /**
     * isAnimationStart records whether the icon animation is already running, so the polling
     * thread does not restart it every second; isMusicPlayOrPause gates the swipe gestures and is
     * false whenever the bar has been hidden for lack of playback.
     */
    private boolean isAnimationStart, isMusicPlayOrPause;
    private Thread mUpdateThread;
    /**
     * x1/y1 hold the ACTION_DOWN position and x2/y2 the ACTION_UP position, compared in
     * dispatchTouchEvent.
     */
    private float x1, y1, x2, y2, ComparedX, ComparedY;
    /**
     * Changed only by the swipe branches, so a hide swipe must be followed by a show swipe before
     * the bar can be hidden again.
     */
    private boolean isBottomPlayGone = false;

    /**
     * Starts the screen with no extras, so every intent getter below returns null.
     */
    public static Intent initIntent(Context mContext) {
        Intent intent = new Intent(mContext, SeriseListActivityClassfy.class);
        return intent;
    }

    /**
     * The extra keys written here are the ones read back by getTopicName, getClassify, getSeriseId
     * and getPosterUrl, and the title by initData.
     */
    public static Intent initIntent(Context mContext, String topicName, String classify, String title, String id, String poster) {
        Intent intent = new Intent(mContext, SeriseListActivityClassfy.class);
        intent.putExtra("title", title);
        intent.putExtra("topicName", topicName);
        intent.putExtra("classify", classify);
        intent.putExtra("id", id);
        intent.putExtra("poster", poster);
        return intent;
    }

    /**
     * Requests the next page when the list scrolls to its end; the footer state doubles as the
     * in-flight flag.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcSeriseList);
            // A footer already showing Loading means a page request is pending, so this return
            // stops duplicate requests during further scrolling.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (mSeriseListPresenter.isMoreable()) {
                RecyclerViewStateUtils.setFooterViewState(SeriseListActivityClassfy.this, mRcSeriseList, mSeriseListPresenter.getLimit(), LoadingFooter.State.Loading, null);
                mSeriseListPresenter.getSeriseListMore();
            } else {
                // With no more pages the footer switches to TheEnd instead of issuing a request.
                RecyclerViewStateUtils.setFooterViewState(SeriseListActivityClassfy.this, mRcSeriseList, mSeriseListPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_classfiy_list);
        ButterKnife.bind(this);
        setStatuBarTran();
        mSeriseListPresenter = SeriseListPresenter.newInstance(this);
        // The presenter is added as a fragment without a container under the tag
        // SeriseListPresenter, so it shares this activity's lifecycle.
        getSupportFragmentManager().beginTransaction().add(mSeriseListPresenter, "SeriseListPresenter").commit();
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        mBottomPlay = (LinearLayout) findViewById(R.id.bottom_play);
        // Show slides the bar from one full own height below its place (Y from 1 to 0), hide does
        // the reverse; both last 300 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(300);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initTitleBar();
        mTitleBar.setBackgroundC(R.color.color_clear);
        mTvSeriseName.setText(getIntent().getStringExtra("title"));
        // Starts with a null list; rows arrive through getSeriseListSuccess.
        mSeriseListAdapter = new ClassfiyListAdapter(mContext, null);
        mRcSeriseList.setNestedScrollingEnabled(false);
        mRcSeriseList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcSeriseList.setAdapter(mSeriseListAdapter);
        // The plain adapter is replaced by this wrapper, which adds the loading/the-end footer row
        // after the items; list changes are therefore notified on the wrapper.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mSeriseListAdapter);
        mRcSeriseList.setAdapter(mFooterRecyclerAdapter);
        mRcSeriseList.addItemDecoration(new DiverDecoration(this, 1));
        mRcSeriseList.addOnScrollListener(mOnScrollListener);
        // Normal lets the first scroll to the end trigger a page request.
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseList, LoadingFooter.State.Normal);
        // Two independent requests: the first page of series and the type list for the spinner.
        mSeriseListPresenter.reFreshSeriseList();
        mSeriseListPresenter.getSeriseTypeList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar is hidden only when none of isPlay, isPaused or isPlaying is true; otherwise it
        // shows without the delete button.
        if (!PlayManager.getInstance(this).isPlay() && !PlayManager.getInstance(this).isPaused() && !PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.GONE);
        } else {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Besides hiding the bar, an idle player is stopped and swipes are disabled; with playback
        // active the polling thread is started and swipes are enabled.
        if (!PlayManager.getInstance(this).isPlay() && !PlayManager.getInstance(this).isPaused() && !PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        } else {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        }
        // Only isPlay decides the control icon here, and it overrides the delete-button visibility
        // set above: the delete button shows whenever isPlay is false, including a paused player.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }
        // The listeners are reassigned on every resume, each replacing the previous one.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a non-WIFI network with the playNetSetting preference still 0, a
                // non-cancelable dialog asks first; confirming stores 1, so later taps skip the
                // dialog and go straight to the else branch.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(SeriseListActivityClassfy.this)) && ((Integer) SPUtils.get(SeriseListActivityClassfy.this, "playNetSetting", 0)) == 0) {
                    new AlertDialog.Builder(SeriseListActivityClassfy.this).setTitle("提示").setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dispatch runs before the isPlay check, so the icon and animation
                            // follow the state after the toggle.
                            PlayManager.getInstance(SeriseListActivityClassfy.this).dispatch();
                            SPUtils.put(SeriseListActivityClassfy.this, "playNetSetting", 1);
                            if (PlayManager.getInstance(SeriseListActivityClassfy.this).isPlay()) {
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
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).create().show();
                } else {
                    // Same toggle as the confirmed dialog path, without changing the preference.
                    PlayManager.getInstance(view.getContext()).dispatch();
                    if (PlayManager.getInstance(SeriseListActivityClassfy.this).isPlay()) {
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
        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the bar body opens the full player screen.
                startActivity(AudioPalyActivity.initIntent(SeriseListActivityClassfy.this));
            }
        });
        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the bar, stops playback and disables swipes until onResume finds active
                // playback again.
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(SeriseListActivityClassfy.this).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        // Example: down at y=400 and up at y=320 gives y1 - y2 = 80 > 50, which hides a visible
        // bar; down at 320 and up at 400 shows it again. Moves of 50 px or less change nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // Swipe up hides the bottom player bar, swipe down shows it again
            if (y1 - y2 > 50 && isMusicPlayOrPause && !isBottomPlayGone) {
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
            } else if (y2 - y1 > 50 && isMusicPlayOrPause && isBottomPlayGone) {
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }
        }
        // The event is always passed on, so the gesture check never consumes taps or scrolls meant
        // for child views.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void sendMessage(String id) {
        // After the inherited handling, the bar is marked as playing: stop icon shown, delete
        // button hidden.
        super.sendMessage(id);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Left empty; the polling thread reads the current song from PlayManager instead.
     */
    @Override
    public void onPlayListPrepared(List<Song> songs) {

    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {

    }

    @Override
    public void onPlayStateChanged(int state, Song song) {

    }

    @Override
    public void onPlayRuleChanged(Rule rule) {

    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void sendMsg(Object object) {

    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        // Wraps the fetched detail into a one-song list handed to PlayManager, then starts the
        // icon animation.
        Song song = new Song(audioBean);
        List<Song> temp = new ArrayList<>();
        temp.add(song);
        PlayManager.getInstance(this).getSongs(this, temp);
        mIvIcon.startAnimation(animation);
        isAnimationStart = true;
        // Starts the polling thread unless one is running; this runs on every detail success and
        // every resume with active playback.
        startUpDateMainIcon();
        // A song already playing is stopped first, so the following dispatch starts from a stopped
        // state.
        if (PlayManager.getInstance(this).isPlay()) PlayManager.getInstance(this).stop();
        PlayManager.getInstance(this).dispatch();
    }

    @Override
    public void getResDetailFail(String tips) {

    }

    @Override
    public void getResStateSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResStateFail(String tips) {

    }

    @Override
    public void collectSuccess(String collectId) {

    }

    @Override
    public void collectFail(String tips) {

    }

    @Override
    public void removeSuccess(AudioBean audioBean) {

    }

    @Override
    public void removeFail(String tips) {

    }

    @Override
    public Song getCurrentSong() {
        return null;
    }

    @Override
    public int getCurrentCollecState() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Interrupting ends the polling loop, either at the flag check or through the
        // InterruptedException in its sleep; nulling lets a later start create a new thread.
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
            mUpdateThread = null;
        }
        super.onDestroy();
    }

    // Polls the current song every second and refreshes the bottom player bar
    private void startUpDateMainIcon() {
        PlayManager.getInstance(this);
        // One thread at a time; it ends when interrupted in onDestroy.
        if (mUpdateThread != null && mUpdateThread.isAlive()) {
            return;
        }
        mUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // Runs on the background thread; view updates are posted to the UI thread and
                    // only when the activity that SysIntentUtils reports is this class.
                    final Song temp = PlayManager.getInstance(SeriseListActivityClassfy.this).getCurrentSong();
                    if (temp != null && temp.getFile_poster() != null) {
                        if (SysIntentUtils.getActivity() instanceof SeriseListActivityClassfy) {
                            SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PlayManager.getInstance(SeriseListActivityClassfy.this).isPlaying()) {
                                        // The animation is started once per playing period;
                                        // isAnimationStart stops the poll from restarting it every
                                        // second.
                                        if (!isAnimationStart) {
                                            mBottomPlay.setVisibility(View.VISIBLE);
                                            mIvIcon.startAnimation(animation);
                                            isAnimationStart = true;
                                        }
                                    } else {
                                        mIvIcon.clearAnimation();
                                        isAnimationStart = false;
                                    }
                                    // Poster, title and duration are refreshed on every tick,
                                    // whether or not audio is playing.
                                    ImageLoadUtils.loadCircleIcon(SeriseListActivityClassfy.this, temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                    mTvName.setText(temp.getTitle());
                                    mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                                }
                            });
                        }
                    }
                    // An interrupt during sleep clears the interrupted flag, so the break is what
                    // ends the loop in that case.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        mUpdateThread.start();
    }


    @OnClick({R.id.btn_back, R.id.iv_serise_detial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_serise_detial:
                // The adapter exists only after the type list has arrived; the spinner's selected
                // position indexes into that list to pick the detail page and its title.
                if (mSpinnerTypeAdapter != null && mSpinnerTypeAdapter.getCount() >= 1) {
                    SeriseTypeBean tempbean = mSpinnerTypeAdapter.getTypeList().get(mSpSeriseType.getSelectedItemPosition());
                    startActivity(DetailWebActivity.initIntent(mContext, tempbean.getDetail_url(), tempbean.getClassify_name()));
                }
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void getSeriseListSuccess(List<SeriseListBean.ItemsBean> serise) {
        // The footer goes back to Normal so the scroll listener can request the next page.
        mSeriseListAdapter.setmSeriseList(serise);
        mFooterRecyclerAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseList, LoadingFooter.State.Normal);
    }

    @Override
    public String getClassify() {
        return getIntent().getStringExtra("classify");
    }

    @Override
    public String getTopicName() {
        return getIntent().getStringExtra("topicName");
    }

    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public String getSeriseId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getPosterUrl() {
        return getIntent().getStringExtra("poster");
    }

    @Override
    public void getSeriseListFail(String tip) {
        // Resetting the footer from Loading lets the next scroll to the end retry the request.
        showTip(tip, false);
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseList, LoadingFooter.State.Normal);
    }

    @Override
    public void getSeriseTypeSuccess(List<SeriseTypeBean> seriseTypes) {
        // The adapter is created once and reused, with its list replaced, when types arrive again.
        if (mSpinnerTypeAdapter == null) mSpinnerTypeAdapter = new SpinnerSeriseTypeAdapter(mContext);
        mSpinnerTypeAdapter.setTypeList(seriseTypes);
        mSpSeriseType.setAdapter(mSpinnerTypeAdapter);
        mSpSeriseType.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The count check guards the getTypeList lookups, which use the same position.
        if (mSpinnerTypeAdapter.getCount() > 0) {
            mSpinnerTypeAdapter.setSelect(position);
            mTvSeriseDes.setText(mSpinnerTypeAdapter.getTypeList().get(position).getDescr());
            mIvSeriseImg.setImageUrl(mSpinnerTypeAdapter.getTypeList().get(position).getPoster());
            // The presenter gets the string form of the selected adapter item as its
            // classification, then reloads from the first page.
            mSeriseListPresenter.setClassify(mSpinnerTypeAdapter.getItem(position) + "");
            mSeriseListPresenter.reFreshSeriseList();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void getSeriseTypeFail(String tip) {

    }

}
