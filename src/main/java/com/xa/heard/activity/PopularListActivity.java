/*
 * Shows a paged list of popular audio resources that a PopularPresenter fragment loads, and plays
 * them through the shared PlayManager. Pull-to-refresh reloads the list, and an endless-scroll
 * listener asks for more pages while a footer shows the loading or end state. Presenter results
 * come back through the PopularView callbacks, which stop the spinner and reset the footer. A
 * bottom player bar mirrors PlayManager's state: onResume shows or hides it and starts a thread
 * that polls the current song each second, onPause interrupts that thread, and vertical swipes
 * slide the bar out or back in.
 */
package com.xa.heard.activity;

import android.content.Context;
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
import android.widget.CompoundButton;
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
import com.xa.heard.adapter.IndexPopularAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.presenter.PopularPresenter;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.PopularView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for the title bar, list rows, menu dialog,
 * refresh layout and select-all checkbox; each is wired up in initData or onMore.
 */
public class PopularListActivity extends AActivity implements PlayView,PlayManager.Callback,
        SendMessageCommunitor, TitleBarListener, PopularView,CollectionAdapter.OnMoreDetialListener,
        MenuDialog.OnMenuSelectListener,CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.rc_popular_list)
    RecyclerView mRcPopularList;
    @BindView(R.id.ll_colleciton_playall)
    LinearLayout mLlCollecitonPlayall;
    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.tv_muti_select)
    TextView mTvMutiSelect;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    private Animation animation;//动画
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    /**
     * Set only by swipes in dispatchTouchEvent, so a swipe hides the bar only while it is shown
     * and shows it only after a swipe hid it.
     */
    private boolean isBottomPlayGone = false;
    /**
     * x1/y1 hold the touch-down point and x2/y2 the touch-up point; only the y values decide
     * anything.
     */
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private float ComparedX;
    private float ComparedY;
    /**
     * Tracks whether the rotating icon animation is running, so the polling thread starts it once
     * per play spell and clears it when playback stops.
     */
    private boolean isAnimationStart;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    /**
     * True when onResume found a song playing or paused; swipes move the bar only while this is
     * set, and the delete button clears it.
     */
    private boolean isMusicPlayOrPause;
    private IndexPopularAdapter mIndexPopularAdapter;
    private PopularPresenter mPopularPresenter;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    /**
     * Position of the row whose more button was tapped last.
     */
    private int currectItme;
    private boolean isMutiSelect;
    private MenuDialog menuDialog;
    /**
     * Filled by getResByIdSuccess; any non-zero value makes menu option 3 remove the collection.
     */
    private int collState = 0;//0未收藏
    private String collectId = "";
    private ResBean.ItemsBean collectRes;
    /**
     * At most one polling thread runs at a time; onPause nulls this field so that
     * startUpDateMainIcon can create a fresh thread.
     */
    private Thread mUpdateIconThread;

    public static Intent initIntent(Context context) {
        Intent intent=new Intent(context,PopularListActivity.class);
        return intent;
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_popular_list);
        ButterKnife.bind(this);
        mPopularPresenter=PopularPresenter.newInstance(this);
        // The presenter is added as a fragment, so the fragment manager ties it to this activity's
        // lifecycle.
        getSupportFragmentManager().beginTransaction().add(mPopularPresenter,"SearchOrgPresenter").commit();
        mPopularPresenter.setmContext(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // Slides the bar up from one full bar height below its place (y 1.0 to 0, relative to
        // itself); mHiddenAction below runs the reverse. Both take 300 ms.
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(300);        //动画持续时间
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);     //动画持续时间
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_most_popular);
        mTitleBar.setTitleBarListener(this,true,false,true);
        mSrlRefresh.setOnRefreshListener(this);
        mIndexPopularAdapter=new IndexPopularAdapter(mContext,null);
        mIndexPopularAdapter.setOnMoreDetialListener(this);
        mRcPopularList.setLayoutManager(new LinearLayoutManager(mContext));
        // The list adapter is wrapped so the footer row can be appended; list notifications go to
        // the wrapper.
        mFooterRecyclerAdapter=new FooterRecyclerAdapter(mIndexPopularAdapter);
        mRcPopularList.setAdapter(mFooterRecyclerAdapter);
        mRcPopularList.addOnScrollListener(mOnScrollListener);
        mRcPopularList.setItemAnimator(new DefaultItemAnimator());
        mRcPopularList.addItemDecoration(new DiverDecoration(mContext,LinearLayoutManager.VERTICAL));
        // The footer starts as Normal, so the first scroll to the end is not stopped by the
        // Loading check in mOnScrollListener.
        RecyclerViewStateUtils.setFooterViewState(mRcPopularList, LoadingFooter.State.Normal);
        mCbSelectAll.setOnCheckedChangeListener(this);
        // Loads the first page as soon as the list is set up.
        mPopularPresenter.reFreshPopular();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar is shown if PlayManager reports isPlay, isPaused or isPlaying, and hidden only
        // when all three are false.
        if (!PlayManager.getInstance(this).isPlay()&&!PlayManager.getInstance(this).isPaused()&&!PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.GONE);
        }else{
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting makes the thread's sleep throw, and its run returns; if it is interrupted
        // outside the sleep, the loop check stops it instead.
        if (mUpdateIconThread != null) {
            mUpdateIconThread.interrupt();
            mUpdateIconThread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When nothing is playing or paused, stop() is called and the bar is hidden; otherwise
        // polling restarts so the bar shows the current song.
        if (!PlayManager.getInstance(this).isPlay()&&!PlayManager.getInstance(this).isPaused()&&!PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }else{
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        }
        // Only isPlay shows the stop icon; a paused song gets the play icon and a visible delete
        // button.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        }else{
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }
        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AudioPalyActivity.initIntent(PopularListActivity.this));
            }
        });
        // Delete hides the bar, stops playback and clears isMusicPlayOrPause, so swipes no longer
        // bring the bar back.
        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(getApplicationContext()).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });
    }
    /**
     * Sees every touch before the child views do, so a swipe over the list also moves the bar.
     * Example: down at y=400 and up at y=320 gives y1-y2=80>50, which hides a shown bar; up at
     * y=480 gives y2-y1=80, which shows a hidden bar. Moves of 50 pixels or less do nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指按下的时候
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //当手指离开的时候
            x2 = event.getX();
            y2 = event.getY();

            if (y1 - y2 > 50 && isMusicPlayOrPause && !isBottomPlayGone) {
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
            }else if ((y2-y1>50) && isMusicPlayOrPause && isBottomPlayGone) {
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }
        }
        // The event is always passed on, so the list still scrolls during the gesture.
        return super.dispatchTouchEvent(event);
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
     * Uses no part of its list argument: it only refreshes the wrapper adapter, stops the refresh
     * spinner and resets the footer to Normal so more pages can load.
     */
    @Override
    public void getAudioListSuccess(List<ResBean.ItemsBean> reItemsBeanList) {
        mSrlRefresh.setRefreshing(false);
        mFooterRecyclerAdapter.notifyDataSetChanged();
        RecyclerViewStateUtils.setFooterViewState(mRcPopularList, LoadingFooter.State.Normal);
    }

    /**
     * Resets the footer as on success, so a failed page does not leave the footer stuck in
     * Loading.
     */
    @Override
    public void getAudioListFaile(String tip) {
        mSrlRefresh.setRefreshing(false);
        showTip(tip,false);
        RecyclerViewStateUtils.setFooterViewState(mRcPopularList, LoadingFooter.State.Normal);
    }

    @Override
    public void collectSuccess(String resId, String collectId) {
        showTip(getString(R.string.tips_collect_success),false);
    }

    @Override
    public void collectFail(String msg) {
        showTip(msg,false);
    }

    @Override
    public void removeCollectSuccess(String resId) {
        // After the tip, the removed resource id goes to LogManager's upLoadLocalUnCollect.
        showTip(getString(R.string.tips_remove_success),true);
        LogManager.initIntent().upLoadLocalUnCollect(mContext,resId);
    }

    @Override
    public void removeCollectFail(String msg) {
        showTip(msg,false);
    }

    @Override
    public void getResByIdFail(String msg) {
        showTipDialog("获取资源信息失败！");
    }

    /**
     * The menu items depend on the collection state; the resource is kept for removal in
     * onMenu3Select. Relies on menuDialog having been built in onMore first.
     */
    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        collState = audioBean.getColl_state();
        collectId = audioBean.getCollect_id();
        collectRes = audioBean;
        if (collState == 0) {
            menuDialog.setItem(R.array.bottom_more_common);
        } else {
            menuDialog.setItem(R.array.bottom_more_collected);
        }
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.setStyleType(1);
        menuDialog.show();
        // Runs after show(), once the dialog window exists; clearing its background leaves only
        // the dialog's own layout visible.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void sendMessage(String id) {
        super.sendMessage(id);
        // Sets the bar to its playing look, with the stop icon and no delete button.
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    @Override
    public void sendMsg(Object object) {

    }

    /**
     * Hands PlayManager a one-song list built from the fetched resource, starts the icon rotation
     * and polling, stops any song that is playing, and then calls dispatch.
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
        if (PlayManager.getInstance(this).isPlay()) {
            PlayManager.getInstance(this).stop();
        }
        PlayManager.getInstance(this).dispatch();
    }

    private void startUpDateMainIcon() {
        PlayManager.getInstance(this);
        // Returns early while a polling thread is alive, so repeated calls from onResume and
        // getResDetailSuccess do not stack threads.
        if (mUpdateIconThread != null && mUpdateIconThread.isAlive()) {
            return;
        }
        mUpdateIconThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // Reads PlayManager each second on the worker thread and posts a UI update
                    // only when the song has a poster.
                    final Song temp = PlayManager.getInstance(getApplicationContext()).getCurrentSong();
                    if (temp != null && temp.getFile_poster() != null) {
                        // Updates only when the current activity from SysIntentUtils is this
                        // class, and posts to its UI thread because views must not be touched from
                        // the worker.
                        if (SysIntentUtils.getActivity() instanceof PopularListActivity) {
                            SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // While playing, the first pass slides the bar in and starts
                                    // the rotation. Once playback stops, the rotation is cleared,
                                    // so the next play starts it again.
                                    if (PlayManager.getInstance(getApplicationContext()).isPlaying()) {
                                        if (!isAnimationStart) {
                                            mBottomPlay.startAnimation(mShowAction);
                                            mBottomPlay.setVisibility(View.VISIBLE);
                                            mIvIcon.startAnimation(animation);
                                            isAnimationStart = true;
                                        }
                                    }else{
                                        mIvIcon.clearAnimation();
                                        isAnimationStart = false;
                                    }
                                    ImageLoadUtils.loadCircleIcon(getApplicationContext(),temp.getFile_poster(),mIvIcon,R.drawable.detail_btn_push_pre);
                                    mTvName.setText(temp.getTitle());
                                    // The song's duration is formatted with TimeUtils.secToTime.
                                    mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                                }
                            });
                        }
                    }
                    try {
                        // One poll per second.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        mUpdateIconThread.start();
    }

    /**
     * Reloads through the presenter; the spinner is stopped in getAudioListSuccess or
     * getAudioListFaile.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPopularPresenter.reFreshPopular();
    }
    //列表更多按钮点击回调
    @Override
    public void onMore(int position) {
        currectItme=position;
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        if (isMutiSelect) {
            menuDialog.setItem(R.array.bottom_more_multi);
        }

    }
    /**
     * The presenter answers in getResByIdSuccess or getResByIdFail.
     */
    private void getCollState(String resId) {
        mPopularPresenter.getResById(resId);
    }
    //列表点击回调
    @Override
    public void onDetial(int position) {

    }
    //所有菜单选择回调，包含多选，单选
    @Override
    public void onMenu1Select() {
        if (isMutiSelect) {

        }else{

        }
    }

    @Override
    public void onMenu2Select() {
        if (isMutiSelect) {

        }else{

        }
    }

    @Override
    public void onMenu3Select() {
        if (isMutiSelect) {

        }else{
            // In single mode option 3 removes the collection only when the resource is collected,
            // using the resource saved in getResByIdSuccess, whose id the log then names.
            if (collState != 0) {
                mPopularPresenter.removeCollection(collectRes);
            }
            // In single mode the dialog closes whether or not a removal was requested.
            menuDialog.dismiss();
        }
    }

    @Override
    public void onMenuCancelSelect() {
        if (isMutiSelect) {

        }else{

        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(AudioPalyActivity.initIntent(mContext));
    }

    /**
     * The multi-select label toggles the mode: entering it shows the select-all checkbox and
     * bottom menu and hides the play-all row, and leaving it reverses this. The adapter is told
     * the mode so its rows can redraw.
     */
    @OnClick({R.id.ll_colleciton_playall, R.id.ll_add_toplaylist, R.id.ll_push_todevice, R.id.tv_muti_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_muti_select:
                isMutiSelect = !isMutiSelect;
                if (isMutiSelect) {
                    mCbSelectAll.setVisibility(View.VISIBLE);
                    mLlCollecitonPlayall.setVisibility(View.GONE);
                    mLlBottomMenu.setVisibility(View.VISIBLE);
                    mTvMutiSelect.setText("取消");
                    mTvMutiSelect.setSelected(true);
                    mIndexPopularAdapter.setMutiSelect(true);
                }else{
                    mCbSelectAll.setVisibility(View.GONE);
                    mLlCollecitonPlayall.setVisibility(View.VISIBLE);
                    mLlBottomMenu.setVisibility(View.GONE);
                    mTvMutiSelect.setText("多选");
                    mTvMutiSelect.setSelected(false);
                    mIndexPopularAdapter.setMutiSelect(false);
                }
                break;
            case R.id.ll_colleciton_playall:
                if (mIndexPopularAdapter.getmResList().size() < 1) break;
                break;
            case R.id.ll_add_toplaylist:
                if (mIndexPopularAdapter.getItemCount()<1) break;
                break;
            case R.id.ll_push_todevice:
                if (mIndexPopularAdapter.getItemCount()<1) break;
                break;
            default:break;
        }
    }

    /**
     * Toggling select-all only refreshes the list through the wrapper adapter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mFooterRecyclerAdapter.notifyDataSetChanged();
    }
    /**
     * When scrolling nears the end, it does nothing if a page request is already running (footer
     * Loading). Otherwise it sets Loading and asks for more if the presenter is moreable, or shows
     * TheEnd if not. The list callbacks reset the footer to Normal, and that allows the next
     * request.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcPopularList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (mPopularPresenter.isMoreable()) {
                RecyclerViewStateUtils.setFooterViewState(PopularListActivity.this, mRcPopularList, mPopularPresenter.getLimit(),LoadingFooter.State.Loading, null);
                mPopularPresenter.getPopularMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(PopularListActivity.this, mRcPopularList, mPopularPresenter.getLimit(), LoadingFooter.State.TheEnd, null);

            }
        }
    };
}
