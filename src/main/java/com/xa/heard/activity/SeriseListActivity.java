/*
 * Shows a paged list of series and a bottom bar that controls the shared PlayManager player.
 * SeriseListPresenter is attached as a fragment; it reads the topic and classify extras through
 * the getters, and it reports back through getSeriseListSuccess or getSeriseListFail. The
 * endless-scroll listener asks the presenter for more pages, and the footer state keeps those
 * requests from overlapping. The bottom bar follows the player state in onStart and onResume. A
 * background thread refreshes the bar's poster, title and duration once a second until onPause
 * interrupts it. Vertical swipes of more than 50 px hide or show the bar while playback is active.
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

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.SeriseListAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class SeriseListActivity extends AActivity implements PlayView, PlayManager.Callback,SendMessageCommunitor, SeriseListView, TitleBarListener {
    @BindView(R.id.rc_serise_list)
    RecyclerView mRcSeriseList;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    private SeriseListAdapter mSeriseListAdapter;
    private SeriseListPresenter mSeriseListPresenter;
    /**
     * True while the loading animation runs on mIvIcon, so the polling thread starts it only once
     * instead of on every tick.
     */
    private boolean isAnimationStart;
    private Animation animation;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;

    //Auto hide play page
    private boolean isBottomPlayGone = false;
    /**
     * The finger position is recorded on ACTION_DOWN (x1, y1) and on ACTION_UP (x2, y2) to measure
     * a vertical swipe.
     */
    private float x1, y1, x2, y2, ComparedX, ComparedY;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * Gates the swipe-to-hide behaviour. onResume sets it true when the player is active, and it
     * is set false when the player is stopped or the bar is closed with the delete button.
     */
    private boolean isMusicPlayOrPause;

    /**
     * The single polling thread. startUpDateMainIcon and onPause interrupt it before replacing it
     * or dropping it.
     */
    private Thread mUpdateIconThread;

    /**
     * Builds an intent with no extras, so getTopicName, getClassify and the title all read null.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, SeriseListActivity.class);
        return intent;
    }

    public static Intent initIntent(Context context,String topicName,String classify, String title) {
        Intent intent = new Intent(context, SeriseListActivity.class);
        // The title travels as an extra, which initData reads back.
        intent.putExtra("title", title);
        intent.putExtra("topicName", topicName);
        intent.putExtra("classify", classify);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_serise_list);
        ButterKnife.bind(this);
        // The presenter is a fragment, so it is added by a transaction to share this activity's
        // lifecycle; commit runs the add later, not immediately.
        mSeriseListPresenter = SeriseListPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mSeriseListPresenter, "SeriseListPresenter")
                .commit();
        // One animation instance is loaded here and reused for every start and clear on mIvIcon.
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        //bottom play UI
        mBottomPlay = (LinearLayout) findViewById(R.id.bottom_play);
        // The show animation slides the bar up from one full height below its place, and the hide
        // animation slides it down by its own height. Each runs for 300 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(300);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(300);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A null title extra reaches the title bar as null.
        initDefaultTitleBar(getIntent().getStringExtra("title"));
        mTitleBar.setTitleBarListener(this, true, false, true);

        mSeriseListAdapter = new SeriseListAdapter(mContext, null);
        mRcSeriseList.setNestedScrollingEnabled(false);
        mRcSeriseList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcSeriseList.setAdapter(mSeriseListAdapter);

        // The footer adapter wraps the list adapter and replaces it on the RecyclerView, so data
        // changes must be announced through mFooterRecyclerAdapter.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mSeriseListAdapter);
        mRcSeriseList.setAdapter(mFooterRecyclerAdapter);
        mRcSeriseList.addItemDecoration(new DiverDecoration(this, 1));
        mRcSeriseList.addOnScrollListener(mOnScrollListener);
        // The footer starts in Normal so the first scroll to the end can trigger a load.
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseList, LoadingFooter.State.Normal);
        // Requests the first page; the result arrives in getSeriseListSuccess or
        // getSeriseListFail.
        mSeriseListPresenter.reFreshSeriseList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player counts as active if any of isPlay, isPaused or isPlaying is true; only then
        // is the bar shown.
        if (PlayManager.getInstance(this).isPlay() ||
                PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        } else {
            mBottomPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PlayManager.getInstance(this).isPlay() ||
                PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        } else {
            // When the player is not active it is stopped explicitly, and the bar and swipe gate
            // are turned off.
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }
        // Only isPlay decides the icons. For example, a paused player passes the first check, so
        // the bar is visible, but it fails this one, so the delete button shows again with the
        // play icon.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }

        // The listeners are set again on each resume, replacing the earlier ones.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Off WIFI with playNetSetting still 0, a confirmation dialog opens first.
                // Confirming stores 1, so later taps skip the dialog and take the direct branch.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(SeriseListActivity.this)) && (int) SPUtils.get(SeriseListActivity.this, "playNetSetting", 0) == 0) {
                    AlertDialog no = new AlertDialog.Builder(SeriseListActivity.this)
                            .setTitle("提示")
                            .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // dispatch runs first, and isPlay is read afterwards to pick
                                    // the stop or play icon and to start or clear the animation.
                                    PlayManager.getInstance(SeriseListActivity.this).dispatch();
                                    SPUtils.put(SeriseListActivity.this, "playNetSetting", 1);
                                    if (PlayManager.getInstance(SeriseListActivity.this).isPlay()) {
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
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).create();
                    no.show();
                } else {
                    PlayManager.getInstance(view.getContext()).dispatch();
                    if (PlayManager.getInstance(SeriseListActivity.this).isPlay()) {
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
                startActivity(AudioPalyActivity.initIntent(SeriseListActivity.this));
            }
        });
        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete button hides the bar and stops playback. Clearing isMusicPlayOrPause
                // stops swipes from bringing the bar back.
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(SeriseListActivity.this).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting ends the polling loop, so no UI updates are posted while the activity is
        // paused.
        if (mUpdateIconThread != null) {
            mUpdateIconThread.interrupt();
            mUpdateIconThread = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This override sees every touch before child views do, so a swipe over the list still
        // counts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            //when bottom play show and music is playing ,finger UP page to_hidden
            if (y1 - y2 > 50 && isMusicPlayOrPause && !isBottomPlayGone) {
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
            }
            //when bottom play hidden and music is playing ,finger DOWN page to_show
            else if (y2 - y1 > 50 && isMusicPlayOrPause && isBottomPlayGone) {
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }
        }
        // The event is always passed on, so the list and buttons still receive the touches used
        // for swipe detection.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void sendMessage(String id) {
        super.sendMessage(id);
        // After the base handling, the bar switches to the playing look: the delete button is
        // hidden and the stop icon is shown.
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    @Override
    public void sendMsg(Object object) {

    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        // Wraps the single result into a one-song list and hands it to PlayManager. It then starts
        // the animation and the polling thread, stops any current playback, and calls dispatch to
        // play the new list.
        final Song song = new Song(audioBean);
        List<Song> temp = new ArrayList<>();
        temp.add(song);
        PlayManager.getInstance(this).getSongs(this, temp);
        mIvIcon.startAnimation(animation);
        isAnimationStart = true;
        startUpDateMainIcon();
        if (PlayManager.getInstance(this).isPlay()) {
            PlayManager.getInstance(this).stop();
        }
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
    public void onPlayListPrepared(List<Song> songs) {

    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {

    }

    @Override
    public void onPlayStateChanged(int state, Song song) {

    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onPlayRuleChanged(Rule rule) {

    }

    private void startUpDateMainIcon() {
        PlayManager.getInstance(this);
        // Each call replaces the previous thread, and onResume and getResDetailSuccess both call
        // this. An interrupt ends the loop; onPause interrupts it.
        if (mUpdateIconThread != null) {
            // The previous poller is interrupted so that only one thread updates the bar at a
            // time.
            mUpdateIconThread.interrupt();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // polls the current song once a second to refresh the bottom play bar
                while (!Thread.currentThread().isInterrupted()) {
                    final Song temp = PlayManager.getInstance(SeriseListActivity.this).getCurrentSong();
                    // Updates are posted only when a current song with a poster exists and
                    // SysIntentUtils reports a SeriseListActivity as the current activity.
                    if (temp != null && temp.getFile_poster() != null
                            && SysIntentUtils.getActivity() instanceof SeriseListActivity) {
                        // The views may only be touched on the main thread, so each refresh is
                        // posted through runOnUiThread.
                        SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PlayManager.getInstance(SeriseListActivity.this).isPlaying()) {
                                    // The animation is restarted only when it is not already
                                    // running; otherwise it would restart every second.
                                    if (!isAnimationStart) {
                                        mBottomPlay.setVisibility(View.VISIBLE);
                                        mIvIcon.startAnimation(animation);
                                        isAnimationStart = true;
                                    }
                                } else {
                                    mIvIcon.clearAnimation();
                                    isAnimationStart = false;
                                }
                                // The poster is reloaded as a circular image on each tick, with
                                // detail_btn_push_pre as the placeholder.
                                ImageLoadUtils.loadCircleIcon(SeriseListActivity.this, temp.getFile_poster(),
                                        mIvIcon, R.drawable.detail_btn_push_pre);
                                mTvName.setText(temp.getTitle());
                                // The song duration is formatted by TimeUtils.secToTime.
                                mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                            }
                        });
                    }
                    try {
                        // An interrupt during sleep throws and clears the interrupted flag, so the
                        // catch must return, or the while condition would keep looping.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        // The field is set before start so that a later call or onPause can interrupt this thread.
        mUpdateIconThread = thread;
        thread.start();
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
        // setmSeriseList replaces the adapter's list. The notification goes to the footer adapter
        // because that is the adapter attached to the RecyclerView.
        mSeriseListAdapter.setmSeriseList(serise);
        mFooterRecyclerAdapter.notifyDataSetChanged();
        // Resetting the footer to Normal lets the next scroll to the end request another page.
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseList, LoadingFooter.State.Normal);
    }

    @Override
    public String getClassify() {
        // Read by the presenter to build its request; null when the activity was opened with the
        // no-argument initIntent.
        return getIntent().getStringExtra("classify");
    }

    @Override
    public String getPosterUrl() {
        return null;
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
    public void getSeriseListFail(String tip) {
        // After a failure the footer returns to Normal, so scrolling to the end again retries the
        // request.
        showTip(tip,false);
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseList, LoadingFooter.State.Normal);
    }

    /**
     * Called when the list is scrolled to its end; it decides whether to load another page or mark
     * the end.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcSeriseList);
            // While a request is pending the footer stays in Loading, which blocks duplicate page
            // requests.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // The presenter decides whether more pages exist. getLimit is passed to the footer
            // state helper along with the Loading or TheEnd state.
            if (mSeriseListPresenter.isMoreable()) {
                //loading
                RecyclerViewStateUtils.setFooterViewState(SeriseListActivity.this, mRcSeriseList, mSeriseListPresenter.getLimit(),
                        LoadingFooter.State.Loading, null);
                mSeriseListPresenter.getSeriseListMore();
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(SeriseListActivity.this, mRcSeriseList, mSeriseListPresenter.getLimit(),
                        LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void getSeriseTypeSuccess(List<SeriseTypeBean> seriseTypes) {

    }

    @Override
    public void getSeriseTypeFail(String tip) {

    }

    @Override
    public String getSeriseId() {
        return null;
    }

}
