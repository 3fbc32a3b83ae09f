/*
 * Lets the user search audio resources, pick some and hand them back to the caller as the activity
 * result. An AudioSearchPresenter fragment does the searching and calls back through the
 * AudioSearchView methods, which switch between three panels: hot keywords, suggested keywords and
 * a paged result list. A bottom player bar mirrors the shared PlayManager. onResume starts a
 * polling thread that refreshes it once a second and onPause interrupts it, while vertical swipes
 * anywhere on screen hide or show the bar. An item's "more" menu is shown only after the presenter
 * reports that item's collection state, and each menu action works on the item at currentItem.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.AudioListAdapter;
import com.xa.heard.adapter.AudioSearchDefaultAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.presenter.AudioSearchPresenter;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.view.AudioSearchView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.FlowLayout;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneSearchActivity extends AActivity implements TitleBarListener, AudioSearchView, TextWatcher,
        SendMessageCommunitor, RecycleItemListener, RecycleItemMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnKeyListener, MenuDialog.OnMenuSelectListener {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_serach)
    EditText mEtSerach;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout mLlHotSearch;
    @BindView(R.id.rc_default_data)
    RecyclerView mRcDefaultData;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.rc_audio_list)
    RecyclerView mRcAudioList;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    @BindView(R.id.tv_muti_select)
    TextView mTvMutiSelect;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.tv_search_count)
    TextView mTvSearchCount;
    @BindView(R.id.fl_hot_search)
    FlowLayout mFlHotSearch;


    /**
     * Holds the search results; it is wrapped by mFooterRecyclerAdapter, so list changes are
     * announced through the wrapper.
     */
    private AudioListAdapter mAudioListAdapter;

    private AudioSearchDefaultAdapter mAudioSearchDefaultAdapter;

    private AudioSearchPresenter mAudioSearchPresenter;

    private LinearLayoutManager mLinearLayoutManager;

    private FooterRecyclerAdapter mFooterRecyclerAdapter;

    /**
     * Spin animation for the player icon; isAnimationStart records whether it is running so the
     * polling thread does not restart it every second.
     */
    private Animation animation;

    private boolean isAnimationStart;

    private float ComparedX;

    private float ComparedY;

    /**
     * x1/y1 are taken on ACTION_DOWN and x2/y2 on ACTION_UP in dispatchTouchEvent; only the y
     * values decide a swipe.
     */
    private float x1;

    private float y1;

    private float x2;

    private float y2;

    /**
     * True while the bottom bar stands for a playing or paused song; swipe gestures only act while
     * it is set, and the delete button and onResume clear it.
     */
    private boolean isMusicPlayOrPause;
    /**
     * Set once a swipe has hidden the bar, so an up swipe hides it only once and a down swipe
     * shows it only after a hide.
     */
    private boolean isBottomPlayGone = false;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private boolean isMutiSelect;

    /**
     * Items passed in through the "resItem" extra, or null when there were none; onRightClick
     * appends the selection and returns the list.
     */
    private List<ResBean.ItemsBean> resItemList;
    private static final int SELECT_SCENE_SEARCH_CODE = 0xC2F;
    private MenuDialog menuDialog;
    /**
     * Adapter index of the item whose "more" menu is open; every menu action reads the item at
     * this index.
     */
    private int currentItem;
    /**
     * collState and collectId come from getResByIdSuccess; collState 0 picks the "not collected"
     * menu and makes onMenu3Select collect rather than remove.
     */
    private int collState = 0;
    private String collectId = "";
    /**
     * The single polling thread from startUpDateMainIcon; it is null whenever onPause has stopped
     * it.
     */
    private Thread mUpdateIconThread;


    /**
     * Opens the screen with an empty search box, so initData asks for hot keywords.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, SceneSearchActivity.class);
        return intent;
    }

    /**
     * A non-empty keyword is put in the search box and a result list is requested at once in
     * initData.
     */
    public static Intent initIntent(Context context, String keyWords) {
        Intent intent = new Intent(context, SceneSearchActivity.class);
        intent.putExtra("keyWords", keyWords);
        return intent;
    }

    /**
     * The topic name is only read back through getTopicName.
     */
    public static Intent initIntentTopic(Context context, String topicName) {
        Intent intent = new Intent(context, SceneSearchActivity.class);
        intent.putExtra("topicName", topicName);
        return intent;
    }


    /**
     * The list is cast to Serializable, so it must be one at runtime, such as an ArrayList;
     * otherwise the cast throws ClassCastException.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> resItemList) {
        Intent intent = new Intent(context, SceneSearchActivity.class);
        intent.putExtra("resItem", (Serializable) resItemList);
        return intent;
    }

    /**
     * Binds the views, adds the presenter as a headless fragment under a fixed tag, and builds the
     * animations used by the bottom bar.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_scene_search);
        setStatuBarTran();
        ButterKnife.bind(this);
        mAudioSearchPresenter = AudioSearchPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mAudioSearchPresenter, "AudioSearchPresenter").commit();
        mAudioSearchPresenter.setmContext(this);

        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);

        // Arguments are fromX, toX, fromY and toY, each relative to the view's own size. A fromY
        // of 1 and a toY of 0 start the bar one full height below its place and slide it up in 300
        // ms.
        mShowAction  = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF
                ,0,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
        mShowAction.setDuration(300);

        // The reverse move: from its place down by one own height, used when a swipe hides the
        // bar.
        mHiddenAction  = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF
                ,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1);
        mHiddenAction.setDuration(300);
    }

    /**
     * Sets up the title bar and both lists, then picks the first request: results if a keyword
     * came in, hot keywords otherwise.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.res_add);
        mTitleBar.setRightText(R.string.tv_save);
        mTitleBar.setBackgroundC(R.color.white);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // Unchecked cast; the value is null when the screen was opened without a "resItem" extra.
        resItemList = (List<ResBean.ItemsBean>) (getIntent().getSerializableExtra("resItem"));
        mRlSearch.setBackgroundColor(Color.WHITE);
        mEtSerach.setBackgroundResource(R.drawable.shape_round_conner_gray);
        mEtSerach.setOnKeyListener(this);
        // Both adapters start with no data; presenter callbacks fill them later.
        mAudioListAdapter = new AudioListAdapter(mContext, null);
        mAudioSearchDefaultAdapter = new AudioSearchDefaultAdapter(mContext, null);


        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRcAudioList.setLayoutManager(mLinearLayoutManager);
        mRcAudioList.addOnScrollListener(mOnScrollListener);
        mAudioListAdapter.setmRecycleItemListener(this);
        mAudioListAdapter.setmRecycleItemMoreListener(this);
        mRcAudioList.addItemDecoration(new DiverDecoration(this, 1));
        // The footer wrapper adds the loading and end row that mOnScrollListener switches between
        // states.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mAudioListAdapter);
        mRcAudioList.setAdapter(mFooterRecyclerAdapter);
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);

        mRcDefaultData.setLayoutManager(new LinearLayoutManager(mContext));

        // With a keyword the hot-keyword panel is skipped: the text goes into the box and a result
        // list is requested.
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!TextUtils.isEmpty(keyWords)) {
            mEtSerach.setText(keyWords);
            mAudioSearchPresenter.getAudioList();
        } else {
            mAudioSearchPresenter.getHotKey();
        }
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAudioSearchPresenter.reFreshRes();
            }
        });

    }

    /**
     * The bar is shown if the player is in any of its three active states, with the delete button
     * hidden.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        }else{
            mBottomPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the polling thread; it ends at its next sleep or loop check, and a new one is started
     * in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mUpdateIconThread != null) {
            mUpdateIconThread.interrupt();
            mUpdateIconThread = null;
        }
    }

    /**
     * Re-syncs the bottom bar with the player and attaches its click handlers each time the screen
     * resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        } else {
            // With nothing active the player is stopped and the flag is cleared, so swipe gestures
            // leave the hidden bar alone.
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;

            mBottomPlay.setVisibility(View.GONE);
        }
        // Only while playing does the control show icon_stop and the delete button stay hidden;
        // when paused the user can play or dismiss.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);

        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);

        }
        // Play and pause control. Off WIFI, while the "playNetSetting" preference is still 0, a
        // confirmation dialog comes first.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!("WIFI".equals(DeviceUtils.getNetworkTypeString(SceneSearchActivity.this)))
                        && (Integer) SPUtils.get(SceneSearchActivity.this, "playNetSetting", 0) == 0) {
                    new AlertDialog.Builder(SceneSearchActivity.this).setTitle("提示")
                            .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming plays and stores 1 in "playNetSetting",
                                            // so later taps on this control skip the dialog.
                                            PlayManager.getInstance(SceneSearchActivity.this).dispatch();
                                            SPUtils.put(SceneSearchActivity.this, "playNetSetting", 1);

                                            // After dispatch the icons and spin follow whatever
                                            // isPlay() now reports.
                                            if (PlayManager.getInstance(SceneSearchActivity.this).isPlay()) {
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
                                    }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).create().show();

                } else {
                    // Without the dialog the same toggle runs directly, with the same icon update.
                    PlayManager.getInstance(view.getContext()).dispatch();
                    if (PlayManager.getInstance(SceneSearchActivity.this).isPlay()) {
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
        // Tapping the bar body opens the full player screen.
        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AudioPalyActivity.initIntent(SceneSearchActivity.this));
            }
        });
        // Dismissing hides the bar, stops playback and clears isMusicPlayOrPause, so later swipes
        // do not bring the bar back.
        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(getApplicationContext()).stop();
                mIvControl.setImageResource(R.drawable.icon_stop);

            }
        });
    }

    /**
     * 底部播放器显示和隐藏的触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //当手指按下的时候
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The press position is stored so the release can measure the swipe distance.
            x1 = event.getX();
            y1 = event.getY();
        }
        //当手指离开的时候
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // A move of more than 50 px decides. Down at y=400 and up at y=320 gives y1-y2=80, so
            // the bar hides; up at y=480 gives y2-y1=80, so it shows again. A move of 50 px or
            // less changes nothing, and a sideways move counts only through its vertical part.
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
        // The event is always passed on, so the views below still get every touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * After the base class handles the id, the bar takes on its playing look.
     */
    @Override
    public void sendMessage(String id) {
        super.sendMessage(id);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    @Override
    public void sendMsg(Object object) {

    }

    /**
     * Loads the one resource as a single-song list, starts the spin and the polling, stops any
     * song that is playing, then dispatches.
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

    @Override
    public void getResByIdFail(String tip) {

    }

    /**
     * Second half of OnItemMoreClick: the menu labels depend on the collection state, and the
     * icons are the same in both cases.
     */
    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        collState = audioBean.getColl_state();
        collectId = audioBean.getCollect_id();
        if(collState==0){
            menuDialog.setItem(R.array.bottom_more_common);
        }else{
            menuDialog.setItem(R.array.bottom_more_collected);
        }
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.setStyleType(2);
        menuDialog.show();
        // The window background is cleared after show(), so the dialog draws only its own layout.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Polls the player once a second on a background thread and mirrors the current song in the
     * bottom bar. Only one polling thread runs at a time; it ends when interrupted in onPause
     * and is started again from onResume. UI work is posted only while
     * SysIntentUtils.getActivity() is a SceneSearchActivity.
     */
    private void startUpDateMainIcon() {
        // Both onResume and getResDetailSuccess call this; the check keeps a second polling thread
        // from starting.
        if (mUpdateIconThread != null && mUpdateIconThread.isAlive()) {
            return;
        }
        PlayManager.getInstance(this);
        mUpdateIconThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // Each tick reads the current song; a tick with no song, or a song with no
                    // poster, changes nothing.
                    Song temp = PlayManager.getInstance(getApplicationContext()).getCurrentSong();
                    if (temp != null) {
                        if (temp.getFile_poster() != null) {
                            // UI work is posted through the activity SysIntentUtils reports, and
                            // only while it is this screen.
                            if (SysIntentUtils.getActivity() instanceof SceneSearchActivity) {
                                SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (PlayManager.getInstance(getApplicationContext()).isPlaying()) {
                                            // The slide-in and spin start only on the first
                                            // playing tick after isAnimationStart was false; later
                                            // ticks leave them running.
                                            if (!isAnimationStart) {
                                                mBottomPlay.startAnimation(mShowAction);
                                                mBottomPlay.setVisibility(View.VISIBLE);
                                                mIvIcon.startAnimation(animation);
                                                isAnimationStart = true;
                                            }
                                        } else {
                                            mIvIcon.clearAnimation();
                                            isAnimationStart = false;

                                        }
                                        // Poster, title and formatted duration are set on every
                                        // tick, so a change of song shows within about one second.
                                        ImageLoadUtils.loadCircleIcon(getApplicationContext(), temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                        mTvName.setText(temp.getTitle());
                                        mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                                    }
                                });
                            }
                        }

                    }
                    // Catching InterruptedException clears the thread's interrupt flag. Without
                    // the return, the while check would pass and polling would go on after
                    // onPause.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        mUpdateIconThread.start();

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Suggestions are requested only while the suggestion list is the visible panel.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mRcDefaultData.getVisibility() == View.VISIBLE) {
            mAudioSearchPresenter.getSimilarKey();
        }
    }

    /**
     * Wraps the tapped item and passes its res_id to sendMessage.
     */
    @Override
    public void OnItemClick(Object item) {
        List<ResBean.ItemsBean> list = new ArrayList<>();
        list.add((ResBean.ItemsBean) item);
        sendMessage(list.get(0).getRes_id());

    }

    @Override
    public void OnItemClick(Object item, int position) {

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
     * Switches to the result panel, shows the number of results and hides select-all until
     * multi-select is turned on. The footer is reset using the presenter's page limit.
     */
    @Override
    public void getAudioListSuccess(List<ResBean.ItemsBean> itemsBeanList) {
        mRcDefaultData.setVisibility(View.GONE);
        mLlHotSearch.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
        mCbSelectAll.setVisibility(View.GONE);
        mTvSearchCount.setText("为您找到了" + itemsBeanList.size() + "条结果");
        mAudioListAdapter.setmItemsList(itemsBeanList);
        mFooterRecyclerAdapter.notifyDataSetChanged();
        mSrlRefresh.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(SceneSearchActivity.this, mRcAudioList, mAudioSearchPresenter.getLimit(), LoadingFooter.State.Normal, null);

    }

    /**
     * The spinner stops and the footer returns to Normal, so the next scroll to the end can try
     * loading again.
     */
    @Override
    public void getAudioListFail(String tip) {
        showTip(tip, false);
        mSrlRefresh.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);

    }

    /**
     * Shows the suggestion list alone.
     */
    @Override
    public void getDefaultSuccess(String tip) {
        mLlHotSearch.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.GONE);
        mRcDefaultData.setVisibility(View.VISIBLE);

    }

    @Override
    public void getDefaultFail(String tip) {
        showTip(tip, false);
    }

    /**
     * Shows the hot-keyword panel alone.
     */
    @Override
    public void getHotSearchSuccess(String tip) {
        mRcDefaultData.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.GONE);
        mLlHotSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHotSearchFail(String tip) {
        showTip(tip, false);
    }

    /**
     * Trimmed search text; for example, "  rain " becomes "rain".
     */
    @Override
    public String getKeyWords() {
        return mEtSerach.getText().toString().trim();
    }

    /**
     * Null unless the screen was opened with initIntentTopic.
     */
    @Override
    public String getTopicName() {
        return getIntent().getStringExtra("topicName");
    }


    /**
     * Three controls: a multi-select toggle, a select-all box and a search icon that re-runs the
     * search.
     */
    @OnClick({R.id.cb_select_all,R.id.iv_search_org,R.id.tv_muti_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_muti_select:
                isMutiSelect = !isMutiSelect;
                setMutiSelect(isMutiSelect);
                break;
            case R.id.cb_select_all:
                // The check box state after the click says whether every item is selected or
                // cleared.
                mAudioListAdapter.selectAll(mCbSelectAll.isChecked());
                break;
            case R.id.iv_search_org:
                mAudioSearchPresenter.reFreshRes();
                break;
        }
    }

    /**
     * Leaving multi-select hides select-all and turns off selection in the adapter; entering it
     * does the opposite and relabels the toggle.
     */
    private void setMutiSelect(boolean isSelect) {
        if (isMutiSelect) {
            mCbSelectAll.setVisibility(View.VISIBLE);
            mAudioListAdapter.setMutiSelect(true);
            mTvMutiSelect.setText("取消");
            mTvMutiSelect.setSelected(true);

        } else {
            mCbSelectAll.setVisibility(View.GONE);
            mAudioListAdapter.setMutiSelect(false);
            mTvMutiSelect.setText("多选");
            mTvMutiSelect.setSelected(false);
        }
    }

    /**
     * Loads the next page when the result list is scrolled to its end.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // 设置正在加载更多
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcAudioList);
            // While a page is already loading, further end-of-list events are ignored, so only one
            // request is in flight at a time.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // More pages lead to a Loading footer and a request; otherwise the footer shows
            // TheEnd.
            if (mAudioSearchPresenter.isMoreable()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(SceneSearchActivity.this, mRcAudioList, mAudioSearchPresenter.getLimit(), LoadingFooter.State.Loading, null);
                mAudioSearchPresenter.getResMore();
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(SceneSearchActivity.this, mRcAudioList, mAudioSearchPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void onRefresh() {
        mAudioSearchPresenter.reFreshRes();
    }

    /**
     * Enter starts a search; only ACTION_DOWN counts, so each key press searches once.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mAudioSearchPresenter.reFreshRes();
        }

        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    /**
     * A new MenuDialog is built for each tap, and the item's index is kept for the menu actions.
     * The dialog is not shown here; getResByIdSuccess shows it once the collection state arrives.
     */
    @Override
    public void OnItemMoreClick(Object items) {
        currentItem = mAudioListAdapter.getIndexof((ResBean.ItemsBean) items);
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        getCollState(((ResBean.ItemsBean) items).getRes_id());

    }

    private void getCollState(String resId) {
        mAudioSearchPresenter.getResById(resId);
    }

    /**
     * Sends the chosen resource to a device screen.
     */
    @Override
    public void onMenu1Select() {
        startActivity(PushToDeviceActivity.initIntent(this, mAudioListAdapter.getItemAt(currentItem)));
        menuDialog.dismiss();

    }

    /**
     * Opens the detail page at the detail URL prefix plus res_id, titled with the item's name.
     */
    @Override
    public void onMenu2Select() {
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX + mAudioListAdapter.getItemAt(currentItem).getRes_id(), mAudioListAdapter.getItemAt(currentItem).getName(),
                mAudioListAdapter.getItemAt(currentItem).getRes_id()));
        menuDialog.dismiss();
    }

    /**
     * Collects or removes the collection depending on the state fetched when the menu opened.
     */
    @Override
    public void onMenu3Select() {//收藏
        if(collState==0){
            mAudioSearchPresenter.collectionRes(mAudioListAdapter.getItemAt(currentItem));

        }else{
            mAudioSearchPresenter.removeCollectRes(collectId);

        }
        menuDialog.dismiss();
    }


    /**
     * Queues the chosen item to play after the current song.
     */
    @Override
    public void onMenuCancelSelect() {//添加到播放器
        PlayManager.getInstance(this).addSongNext(mAudioListAdapter.getItemAt(currentItem));
        menuDialog.dismiss();
    }

    /**
     * Stores the new collect id on the matching resource in the adapter.
     */
    @Override
    public void collSuccess(String redId, String collId) {

        showTip("收藏成功", true);
        mAudioListAdapter.setCollectId(redId, collId);
    }

    @Override
    public void collFail(String tips) {
        showTip("收藏失败", false);
    }

    /**
     * 删除资源的收藏
     */

    @Override
    public void removeCollectSuccess(String reId) {
        // Clearing the collect id marks the resource as not collected in the list.
        showTip("删除收藏成功", true);
        mAudioListAdapter.setCollectId(reId, null);
    }

    @Override
    public void removeCollectFail(String msg) {
        showTip("删除收藏失败", false);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Returns the selected items under "search_scene" with RESULT_OK.
     */
    @Override
    public void onRightClick(View view) {
        // opened without a "resItem" extra
        if (resItemList == null) {
            resItemList = new ArrayList<>();
        }
        // Selected items are appended to any passed-in ones with no duplicate check.
        resItemList.addAll(mAudioListAdapter.getSelectItem());
        Intent intent = new Intent();
        intent.putExtra("search_scene", (Serializable) resItemList);
        setResult(RESULT_OK, intent);
        finish();
        return;
    }
}
