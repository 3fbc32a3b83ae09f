/*
 * Shows the user's collected resources in a paged, pull-to-refresh list where entries can be
 * played, pushed to a device, queued or un-collected, one at a time or through multi-selection. A
 * collection presenter is attached as a fragment without a container view. It loads pages and
 * reports back through the CollectionView callbacks, which fill an adapter wrapped by a footer
 * adapter that shows loading and end states. A mini player bar mirrors the shared PlayManager.
 * onResume decides whether the bar is shown and wires its buttons, and a background thread polls
 * the current song once a second to refresh the bar's icon, title and duration. Each removal
 * request stores its entries in mRemoved, so the success callback can log every removed resource
 * after reloading the list.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.CollectionAdapter;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.presenter.CollecitonPresenter;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.ResUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Album;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.ruler.Rule;
import com.xa.heard.view.CollectionView;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends AActivity implements PlayView, PlayManager.Callback, SendMessageCommunitor, CollectionView, CollectionAdapter.OnMoreDetialListener, MenuDialog.OnMenuSelectListener, RecycleItemListener {

    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_muti_select)
    TextView mTvMutiSelect;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.ll_colleciton_playall)
    LinearLayout mLlCollectionPlayAll;
    /**
     * Holds the collection entries. Because mFooterRecyclerAdapter wraps it, data changes are
     * announced through the wrapper rather than through this adapter.
     */
    private CollectionAdapter mcCollectionAdapter;
    /**
     * True while the list is in multi-select mode. setMutiSelect keeps this flag, the adapter and
     * the bottom menu in step.
     */
    private boolean isMutiSelect;
    private CollecitonPresenter mCollectionPresenter;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    private AudioPlayPresenter mAudioPlayPresenter;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Loading animation that spins the mini player icon while audio plays. isAnimationStart
     * records whether it is running, so the polling thread does not restart it every second.
     */
    private Animation animation;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    /**
     * Adapter position of the row whose more-menu was opened last. The onMenuXSelect handlers read
     * their row from it.
     */
    private int currectItme;
    /**
     * True while the mini player bar has something to control. Swipe gestures only hide or show
     * the bar while this is set.
     */
    private boolean isMusicPlayOrPause;
    private boolean isAnimationStart;

    //底部菜单的动画
    private TranslateAnimation mShowAction, mHiddenAction;
    //底部菜单显示与否的标记
    private boolean isBottomPlayGone = false;
    /**
     * Touch-down and touch-up coordinates that dispatchTouchEvent compares to detect vertical
     * swipes.
     */
    private float x1, y1, x2, y2;
    /**
     * Reused buffer for the play-all list. It is cleared and refilled on each tap.
     */
    private List<ResBean.ItemsBean> mResList = new ArrayList<>();
    // The entries of the last remove request, whose resources the behaviour log names.
    private List<CollectionBean.ItemsBean> mRemoved = new ArrayList<>();
    // The polling thread started by startUpDateMainIcon, if any.
    private Thread mUpdateThread;

    /**
     * Builds the explicit intent that opens this screen. No extras are needed.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        return intent;
    }

    /**
     * Runs before initData. It inflates and binds the views, registers the presenter, and builds
     * the two 300 ms bar animations. The show animation slides the bar up from one full own-height
     * below its place, and the hide animation slides it down by its own height.
     */
    @Override
    protected void initView() {
        // Binding needs the inflated layout, so the content view is set first.
        setContentView(R.layout.activity_audio_collection);
        ButterKnife.bind(this);
        mCollectionPresenter = CollecitonPresenter.newInstance(this);
        // The presenter gets the context right after it is attached, before initData sends its
        // first request.
        getSupportFragmentManager().beginTransaction().add(mCollectionPresenter, "CollecitonPresenter").commit();
        mCollectionPresenter.setmContext(mContext);
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        //设置底部菜单显示与隐藏的动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(300);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        mHiddenAction.setDuration(300);

    }
    /**
     * Configures the title bar and the list, then triggers the first load. The adapter starts with
     * no data and is filled later by getCollectionSuccess.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_my_collection);
        mTitleBar.setBackgroundC(R.color.white);
        mSrlRefresh.setOnRefreshListener(this);
        mcCollectionAdapter = new CollectionAdapter(mContext, null);
        mcCollectionAdapter.setOnMoreDetialListener(this);
        mcCollectionAdapter.setRecycleItemListener(this);
        mRvCollection.setLayoutManager(new LinearLayoutManager(mContext));

        // The wrapper, not the inner adapter, is set on the RecyclerView, so the list can show a
        // loading footer below the entries.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mcCollectionAdapter);
        mRvCollection.setAdapter(mFooterRecyclerAdapter);
        mRvCollection.addOnScrollListener(mOnScrollListener);
        RecyclerViewStateUtils.setFooterViewState(mRvCollection, LoadingFooter.State.Normal);
        mRvCollection.addItemDecoration(new DiverDecoration(mContext, 1));
        mRvCollection.setItemAnimator(new DefaultItemAnimator());
        // First request. The result arrives through getCollectionSuccess or getCollectionFail.
        mCollectionPresenter.reFreshCollection();
    }

    /**
     * 滑动监听器
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        // Called when the list is scrolled to its end. While a page is already loading the call
        // returns at once, so repeated end-of-list events send only one request. Otherwise the
        // footer shows Loading and the next page is fetched when the presenter reports more, or
        // the footer shows TheEnd when it does not.
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRvCollection);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (mCollectionPresenter.isMoreable()) {
                RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRvCollection, mCollectionPresenter.getLimit(), LoadingFooter.State.Loading, null);
                mCollectionPresenter.getCollectionMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(MyCollectionActivity.this, mRvCollection, mCollectionPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Shows the mini player bar only when the shared player is playing or paused. The close button
     * is hidden whenever the bar appears here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        } else {
            mBottomPlay.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on each return to the screen. It leaves multi-select mode first. When something is
     * playing or paused it starts the poller and shows the bar; otherwise it stops the player and
     * hides the bar. The three bar click listeners are then set again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setMutiSelect(false);
        //控制底部布局的状态
        if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        } else {
            // With no playback in progress the player is stopped outright, and the bar is hidden
            // to match.
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }
        // Shows the stop icon while playing and the play icon otherwise. The close button is
        // offered only when nothing is playing.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }
        //播放音频。暂停 继续操作
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a network other than WIFI, while the stored playNetSetting is still 0, the
                // tap asks first. Confirming calls dispatch and stores 1, so later taps skip the
                // prompt. On WIFI, or once the setting is 1, the tap calls dispatch at once.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(MyCollectionActivity.this)) && (int) SPUtils.get(MyCollectionActivity.this, "playNetSetting", 0) == 0) {
                    new AlertDialog.Builder(MyCollectionActivity.this)
                            .setTitle("提示")
                            .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // After dispatch the UI is read back from isPlay(). The icon,
                                    // the close button and the spin animation therefore follow
                                    // whatever state dispatch leaves the player in.
                                    PlayManager.getInstance(MyCollectionActivity.this).dispatch();
                                    SPUtils.put(MyCollectionActivity.this, "playNetSetting", 1);
                                    if (PlayManager.getInstance(MyCollectionActivity.this).isPlay()) {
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
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    PlayManager.getInstance(view.getContext()).dispatch();
                    if (PlayManager.getInstance(MyCollectionActivity.this).isPlay()) {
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
        //跳转到播放页面
        mRlPlay.setOnClickListener(new View.OnClickListener() {
            // Opens the full player screen.
            @Override
            public void onClick(View view) {
                //调到播放页面
                startActivity(AudioPalyActivity.initIntent(MyCollectionActivity.this));
            }
        });
        //关闭音乐播放
        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            // Hides the bar, stops the player and clears isMusicPlayOrPause, so a swipe no longer
            // brings the bar back.
            @Override
            public void onClick(View view) {
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(getApplicationContext()).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });
    }

    /**
     * Sees every touch before the views do, to detect vertical swipes. An upward move of more than
     * 50 px from down to up hides the bar with the slide-down animation, and a downward move of
     * more than 50 px brings it back. For example, down at y=400 and up at y=300 gives y1-y2=100,
     * which hides the bar. isBottomPlayGone stops the same direction from firing twice. The event
     * always goes on to super, so scrolling and clicks still work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            //向上滑动时隐藏底部菜单
            if (y1 - y2 > 50 && isMusicPlayOrPause && !isBottomPlayGone) {
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
                //向下滑动时显示底部菜单
            } else if (y2 - y1 > 50 && isMusicPlayOrPause && isBottomPlayGone) {
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * After the base handling, shows the bar as playing: stop icon set and close button hidden.
     */
    @Override
    public void sendMessage(String id) {
        super.sendMessage(id);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Also starts the poller, so the bar picks up the new song's poster, title and duration.
     */
    @Override
    public void sendMsg(Object object) {
        super.sendMsg(object);
        startUpDateMainIcon();
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Wraps the fetched resource in a one-song list and hands it to the player. It then starts the
     * icon animation and the poller, stops any playback in progress, and calls dispatch.
     */
    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        Song song = new Song(audioBean);
        List<Song> temp = new ArrayList<>();
        temp.add(song);
        PlayManager.getInstance(this).getSongs(this, temp);
        mIvIcon.startAnimation(animation);
        isAnimationStart = true;
        startUpDateMainIcon();
        // Playback in progress is stopped before dispatch, so dispatch never acts on a playing
        // player.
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

    /**
     * 更新主界面音频图片和文本
     */
    public void startUpDateMainIcon() {
        PlayManager.getInstance(this);
        // Returns early while an earlier poller is still alive. Repeated calls from onResume,
        // sendMsg and getResDetailSuccess therefore share one thread.
        if (mUpdateThread != null && mUpdateThread.isAlive()) {
            return;
        }
        //开启专用线程
        mUpdateThread = new Thread(new Runnable() {
            // Loops once a second until interrupted. A pass posts a UI update only when the
            // current song has a poster and SysIntentUtils reports this screen as the activity.
            // The update starts the animation if the song is playing and the animation is not yet
            // running, clears it if not playing, and refreshes the icon, title and duration.
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    final Song temp = PlayManager.getInstance(getApplicationContext()).getCurrentSong();
                    if (temp != null && temp.getFile_poster() != null && SysIntentUtils.getActivity() instanceof MyCollectionActivity) {
                        //在主线程刷新UI
                        SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PlayManager.getInstance(getApplicationContext()).isPlaying()) {
                                    if (!isAnimationStart) {
                                        mBottomPlay.setVisibility(View.VISIBLE);
                                        mIvIcon.startAnimation(animation);
                                        isAnimationStart = true;
                                    }
                                } else {
                                    mIvIcon.clearAnimation();
                                    isAnimationStart = false;
                                }
                                ImageLoadUtils.loadCircleIcon(getApplicationContext(), temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                mTvName.setText(temp.getTitle());
                                mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                            }
                        });
                    }
                    // An interrupt during the sleep ends the loop, and onDestroy relies on this to
                    // stop the thread.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        mUpdateThread.start();
    }

    /**
     * Interrupts the poller before the base teardown, so it ends at its next check or sleep
     * instead of going on with updates.
     */
    @Override
    protected void onDestroy() {
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
            mUpdateThread = null;
        }
        super.onDestroy();
    }

    /**
     * The PlayManager callbacks are left empty. The bar is refreshed by the poller instead.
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

    /**
     * Reports no current song and a collect state of 0 to callers of the PlayView interface.
     */
    @Override
    public Song getCurrentSong() {
        return null;
    }

    @Override
    public int getCurrentCollecState() {
        return 0;
    }


    /**
     * Pull-to-refresh reloads through the same presenter call used by initData and
     * removeCollectSuccess.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mCollectionPresenter.reFreshCollection();
    }

    /**
     * Shows a hint dialog when the list is empty, then stops the refresh spinner and hands the
     * list to the adapter. Because the adapter is wrapped, the change is announced on the footer
     * adapter, and the footer goes back to Normal.
     */
    @Override
    public void getCollectionSuccess(List<CollectionBean.ItemsBean> itemsBeanList) {
        if (itemsBeanList.size() == 0) {
            showTipDialog("暂时还没有资源哦，快去收藏吧！");
        }
        mSrlRefresh.setRefreshing(false);
        mcCollectionAdapter.setItemsBeanList(itemsBeanList);
        mFooterRecyclerAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(mRvCollection, LoadingFooter.State.Normal);
    }

    /**
     * A failure also stops the spinner and resets the footer to Normal, so a later scroll to the
     * end can request again.
     */
    @Override
    public void getCollectionFail(String msg) {
        mSrlRefresh.setRefreshing(false);
        showTipDialog(msg);
        RecyclerViewStateUtils.setFooterViewState(mRvCollection, LoadingFooter.State.Normal);
    }

    @Override
    public void collectSuccess(String msg) {
        showTip(getString(R.string.tips_collect_success), false);
    }

    @Override
    public void collectFail(String msg) {
        showTip(msg, false);
    }

    @Override
    public void removeSuccess(AudioBean audioBean) {
    }

    @Override
    public void removeFail(String tips) {

    }

    @Override
    public void removeCollectSuccess(String msg) {
        showTip(getString(R.string.tips_remove_success), true);
        // Reloads the list so removed items disappear, then logs each removed resource.
        mCollectionPresenter.reFreshCollection();
        // mRemoved was set by whichever action sent the request, so the log covers either one row
        // or the whole selection.
        for (CollectionBean.ItemsBean removed : mRemoved) {
            LogManager.initIntent().upLoadLocalUnCollect(mContext, removed.getData_id());
        }
    }

    /**
     * One exact error text is replaced by a prompt to select at least one resource. Any other
     * message is shown as it comes.
     */
    @Override
    public void removeCollectFail(String msg) {
        if (msg.equals("必填参数必须传入，请检查参数")) {
            showTip("请至少选择选择一个资源", false);
        } else {
            showTip(msg, false);
        }
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    /**
     * An item click un-collects that single entry. The entry is kept in mRemoved for the log, and
     * its id is sent as a string.
     */
    @Override
    public void OnItemClick(Object item) {
        mRemoved = Collections.singletonList((CollectionBean.ItemsBean) item);
        mCollectionPresenter.removeCollection(((CollectionBean.ItemsBean) item).getId() + "");
    }

    @Override
    public void OnItemClick(Object item, int position) {
    }

    /**
     * Handles the header and bottom-menu buttons bound by ButterKnife. Push and add-to-playlist
     * both send the selected entries' resources.
     */
    @OnClick({R.id.tv_muti_select, R.id.ll_push_todevice, R.id.ll_add_toplaylist, R.id.ll_cancel_collection, R.id.cb_select_all, R.id.ll_colleciton_playall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_colleciton_playall:
                //全部播放
                List<CollectionBean.ItemsBean> item = mcCollectionAdapter.getItem();
                // Converts each collection entry to a resource before handing the list to sendMsg
                // for playback, in a list refilled on each tap.
                mResList.clear();
                for (int i = 0; i < item.size(); i++) {
                    mResList.add(ResUtils.collection2Res(item.get(i)));
                }
                sendMsg(mResList);
                break;
            case R.id.tv_muti_select:
                // Flips the mode, and setMutiSelect applies the new value to the views and the
                // adapter.
                isMutiSelect = !isMutiSelect;
                setMutiSelect(isMutiSelect);
                break;
            // Selects or clears every row to match the checkbox's new checked state.
            case R.id.cb_select_all:
                mcCollectionAdapter.selectAll(mCbSelectAll.isChecked());
                break;
            case R.id.ll_push_todevice:
                List<ResBean.ItemsBean> temp = new ArrayList<>();
                for (int i = 0; i < mcCollectionAdapter.getSelectItem().size(); i++) {
                    temp.add(mcCollectionAdapter.getSelectItem().get(i).getData_content());
                }
                // Nothing opens when no row is selected.
                if (temp.size() < 1) return;
                startActivity(PushToDeviceActivity.initIntent(mContext, temp));
                break;
            case R.id.ll_add_toplaylist:
                List<ResBean.ItemsBean> tempItems = new ArrayList<>();
                for (int i = 0; i < mcCollectionAdapter.getSelectItem().size(); i++) {
                    tempItems.add(mcCollectionAdapter.getSelectItem().get(i).getData_content());
                }
                if (tempItems.size() < 1) return;
                startActivity(AudioPalyActivity.initIntentRes(mContext, tempItems));
                break;
            case R.id.ll_cancel_collection:
                // Builds a comma-separated id list. For example, ids 3 and 7 give "3,7," and the
                // trailing comma is cut to leave "3,7". With no selection the string stays empty
                // and is still sent.
                mRemoved = mcCollectionAdapter.getSelectItem();
                String collotionIds = "";
                for (int i = 0; i < mcCollectionAdapter.getSelectItem().size(); i++) {
                    collotionIds = collotionIds + mcCollectionAdapter.getSelectItem().get(i).getId() + ",";
                }
                if (mcCollectionAdapter.getSelectItem().size() > 0) {
                    collotionIds = collotionIds.substring(0, collotionIds.length() - 1);
                }
                mCollectionPresenter.removeCollection(collotionIds);
                break;
        }
    }

    /**
     * In multi-select mode, the select-all box and the bottom action menu replace the play-all
     * row, the adapter is switched into multi-select, and the toggle label and selected state
     * change. Leaving the mode reverses each of these. Because onResume calls this with false,
     * every return to the screen starts in normal mode.
     */
    private void setMutiSelect(boolean bool) {
        isMutiSelect = bool;
        if (isMutiSelect) {
            mCbSelectAll.setVisibility(View.VISIBLE);
            mLlCollectionPlayAll.setVisibility(View.GONE);
            mcCollectionAdapter.setMutiSelect(true);
            mTvMutiSelect.setText("取消");
            mTvMutiSelect.setSelected(true);
            mLlBottomMenu.setVisibility(View.VISIBLE);
        } else {
            mCbSelectAll.setVisibility(View.GONE);
            mLlCollectionPlayAll.setVisibility(View.VISIBLE);
            mcCollectionAdapter.setMutiSelect(false);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvMutiSelect.setText("多选");
            mTvMutiSelect.setSelected(false);
            mLlBottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Remembers the row, then opens the bottom menu built from the collected-item arrays. The
     * window background is cleared after show.
     */
    @Override
    public void onMore(int position) {
        currectItme = position;
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        menuDialog.setItem(R.array.bottom_more_collected);
        menuDialog.setStyleType(1);
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.show();
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onDetial(int position) {

    }

    /**
     * Pushes the chosen row's resource to a device, passing its id.
     */
    @Override
    public void onMenu1Select() {
        startActivity(PushToDeviceActivity.initIntent(mContext, mcCollectionAdapter.getItemAt(currectItme).getData_id()));
    }

    /**
     * Opens the resource's detail page at its comment section. The URL is built from the detail
     * prefix, the resource id and a loc=comment query, and the page also gets the resource's name
     * and id.
     */
    @Override
    public void onMenu2Select() {
        CollectionBean.ItemsBean temp = mcCollectionAdapter.getItemAt(currectItme);
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX + temp.getData_id() + "?loc=comment",
                temp.getData_name(), temp.getData_id()));
    }

    /**
     * Un-collects the chosen row and records it in mRemoved for the log, as OnItemClick does.
     */
    @Override
    public void onMenu3Select() {
        mRemoved = Collections.singletonList(mcCollectionAdapter.getItemAt(currectItme));
        mCollectionPresenter.removeCollection(mcCollectionAdapter.getItemAt(currectItme).getId() + "");
    }

    /**
     * The menu's cancel callback opens the player for the chosen row's resource id.
     */
    @Override
    public void onMenuCancelSelect() {
        startActivity(AudioPalyActivity.initIntentResId(mContext, mcCollectionAdapter.getItemAt(currectItme).getData_id()));
    }
}
