/*
 * Runs a screen for searching audio resources. While the user types it shows hot keywords or
 * suggestions, and after a search it shows a paged, pull-to-refresh result list whose items can be
 * played, pushed, opened, collected or queued. The activity is the view for AudioSearchPresenter,
 * which it attaches as a fragment. The presenter reads the query through getKeyWords and
 * getTopicName and answers through the success and fail callbacks below, which switch between the
 * hot-search, suggestion and result panels. A bottom mini player mirrors PlayManager state: a
 * polling thread refreshes it, and vertical swipes hide or show it.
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
import com.xa.heard.model.manager.LogManager;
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
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioSearchActivity extends AActivity implements AudioSearchView,
        TextWatcher, SendMessageCommunitor, RecycleItemListener,
        RecycleItemMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnKeyListener, MenuDialog.OnMenuSelectListener {

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.rc_audio_list)
    RecyclerView mRcAudioList;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.rc_default_data)
    RecyclerView mRcDefaultData;
    @BindView(R.id.fl_hot_search)
    FlowLayout mFlHotSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout mLlHotSearch;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.img_title_bar_left)
    ImageView mImgTitleBarLeft;
    @BindView(R.id.et_serach)
    EditText mEtSerach;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSrlRefresh;
    @BindView(R.id.tv_search_count)
    TextView mTvSearchCount;

    /**
     * Loading animation used to spin the mini-player icon while audio plays; isAnimationStart
     * records whether it is running so the once-a-second poll does not restart it on every tick.
     */
    private Animation animation;
    private boolean isAnimationStart;
    /**
     * True when onResume found a song playing or paused; swipe gestures move the bottom player
     * only while it is set, and the close button clears it.
     */
    private boolean isMusicPlayOrPause;
    /**
     * Pointer coordinates at ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2), compared in
     * dispatchTouchEvent to detect a vertical swipe.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Slide animations for the bottom player, built in initView: show moves it from one own-height
     * below into place, hide moves it down by one own-height, each over 300 ms.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Tracks whether a swipe has hidden the bottom player, so repeated swipes in the same
     * direction do not replay the animation.
     */
    private boolean isBottomPlayGone = false;
    /**
     * Adapter index of the row whose more button was tapped last; every menu handler acts on the
     * item at this index.
     */
    private int currentItem;
    /**
     * Collection state from the last getResById reply: 0 means not collected. It picks the menu
     * labels and decides whether the third menu entry collects or removes.
     */
    private int collState = 0;
    /**
     * Collection record id from the same reply, passed to removeCollectRes when the item is
     * already collected.
     */
    private String collectId = "";

    /**
     * Intent with no extras; an empty keyWords extra makes initData load hot keywords instead of
     * searching.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, AudioSearchActivity.class);
        return intent;
    }

    /**
     * The keyWords extra is copied into the search box and searched at once in initData.
     */
    public static Intent initIntent(Context context, String keyWords) {
        Intent intent = new Intent(context, AudioSearchActivity.class);
        intent.putExtra("keyWords", keyWords);
        return intent;
    }

    /**
     * The topicName extra is not read by this activity's own logic; it is handed to the presenter
     * through getTopicName.
     */
    public static Intent initIntentTopic(Context context, String topicName) {
        Intent intent = new Intent(context, AudioSearchActivity.class);
        intent.putExtra("topicName", topicName);
        return intent;
    }


    private AudioSearchPresenter mAudioSearchPresenter;

    private LinearLayoutManager mLinearLayoutManager;
    private AudioSearchDefaultAdapter mAudioSearchDefaultAdapter;
    //适配器
    private AudioListAdapter mAudioListAdapter;
    /**
     * Wraps mAudioListAdapter to add the loading footer; because the RecyclerView holds this
     * wrapper, data changes are notified on it.
     */
    private FooterRecyclerAdapter mFooterRecyclerAdapter;

    /**
     * Created anew on each more-button tap in OnItemMoreClick; getResByIdSuccess and the menu
     * handlers use it, so they rely on that tap having happened first.
     */
    private MenuDialog menuDialog;

    /**
     * Polling thread started by startUpDateMainIcon and interrupted in onDestroy.
     */
    private Thread mUpdateIconThread;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_search);
        //透明状态栏
        setStatuBarTran();
        // ButterKnife.bind must follow setContentView so that every @BindView field finds its
        // view.
        ButterKnife.bind(this);
        mAudioSearchPresenter = AudioSearchPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mAudioSearchPresenter, AudioSearchPresenter.class.getSimpleName()).commit();
        mAudioSearchPresenter.setmContext(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(300);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mRlSearch.setBackgroundColor(Color.WHITE);
        mEtSerach.setBackgroundResource(R.drawable.shape_round_conner_gray);
        mEtSerach.setOnKeyListener(this);

        // Both adapters start with null data; getAudioListSuccess supplies the result rows later.
        mAudioListAdapter = new AudioListAdapter(mContext, null);
        mAudioSearchDefaultAdapter = new AudioSearchDefaultAdapter(mContext, null);
        //初始化RecyclerView
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRcAudioList.setLayoutManager(mLinearLayoutManager);
        mRcAudioList.addOnScrollListener(mOnScrollListener);

        mAudioListAdapter.setmRecycleItemListener(this);
        mAudioListAdapter.setmRecycleItemMoreListener(this);

        mRcAudioList.addItemDecoration(new DiverDecoration(this, 1));
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mAudioListAdapter);
        mRcAudioList.setAdapter(mFooterRecyclerAdapter);
        //第一次加载时需要将FooterView设置为初始状态
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);

        mRcDefaultData.setLayoutManager(new LinearLayoutManager(mContext));
        // With a keyWords extra the text goes into the box before getAudioList runs, because the
        // presenter reads the query back through getKeyWords; otherwise hot keywords are
        // requested.
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!TextUtils.isEmpty(keyWords)) {
            mEtSerach.setText(keyWords);
            mAudioSearchPresenter.getAudioList();
        } else {
            mAudioSearchPresenter.getHotKey();
        }

        // Pull-to-refresh re-runs the search through reFreshRes; getAudioListSuccess or
        // getAudioListFail then stops the spinner.
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                mAudioSearchPresenter.reFreshRes();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bottom player is visible only when PlayManager reports any of isPlay, isPaused or
        // isPlaying; the close button is hidden in that case.
        if (PlayManager.getInstance(AudioSearchActivity.this).isPlay() || PlayManager.getInstance(AudioSearchActivity.this).isPaused() || PlayManager.getInstance(AudioSearchActivity.this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        } else {
            mBottomPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same check as onStart, but it also starts icon polling and sets isMusicPlayOrPause. When
        // nothing is loaded it stops PlayManager and hides the bar.
        if (PlayManager.getInstance(AudioSearchActivity.this).isPlay() || PlayManager.getInstance(AudioSearchActivity.this).isPaused() || PlayManager.getInstance(AudioSearchActivity.this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        } else {
            PlayManager.getInstance(AudioSearchActivity.this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }
        // The icon follows isPlay: the stop icon with the close button hidden while playing, the
        // play icon with the close button shown otherwise.
        if (PlayManager.getInstance(AudioSearchActivity.this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }
        // The listeners are set again on every resume; each one replaces the one set before.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off WIFI, with playNetSetting still 0, a confirmation is shown before playback
                // toggles, and confirming stores 1 so later taps skip the dialog. Example: mobile
                // data and setting 0 show the dialog, while WIFI or setting 1 toggle at once.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(AudioSearchActivity.this)) && (int) SPUtils.get(AudioSearchActivity.this, "playNetSetting", 0) == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(AudioSearchActivity.this)
                            .setTitle("提示")
                            .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After dispatch, the close button, the icon and the spin
                                    // animation are set from the resulting isPlay state.
                                    PlayManager.getInstance(AudioSearchActivity.this).dispatch();
                                    SPUtils.put(AudioSearchActivity.this, "playNetSetting", 1);
                                    if (PlayManager.getInstance(AudioSearchActivity.this).isPlay()) {
                                        mIvDeleted.setVisibility(View.GONE);
                                        mIvControl.setImageResource(R.drawable.icon_stop);
                                        mIvIcon.startAnimation(animation);   //开始动画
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
                            })
                            .setCancelable(false)
                            .create();
                    alertDialog.show();
                } else {
                    // Same as the confirmed branch, without the prompt.
                    PlayManager.getInstance(v.getContext()).dispatch();
                    if (PlayManager.getInstance(AudioSearchActivity.this).isPlay()) {
                        mIvDeleted.setVisibility(View.GONE);
                        mIvControl.setImageResource(R.drawable.icon_stop);
                        mIvIcon.startAnimation(animation);   //开始动画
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
            public void onClick(View v) {
                // Tapping the mini player opens the full player screen.
                startActivity(AudioPalyActivity.initIntent(AudioSearchActivity.this));
            }
        });

        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and hides the bar; clearing isMusicPlayOrPause also turns off the
                // swipe gestures until the next resume finds audio.
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(AudioSearchActivity.this).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指按下的时候
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //当手指离开的时候
            x2 = ev.getX();
            y2 = ev.getY();
            // More than 50 px of vertical travel counts as a swipe. Example: down at y1 = 400 and
            // up at y2 = 320 gives 80, an up-swipe that hides the bar; the reverse shows it. Both
            // act only while music is loaded and the bar is not already in the target state.
            if (y1 - y2 > 50 && isMusicPlayOrPause && !isBottomPlayGone) {
                //向上滑
                mBottomPlay.startAnimation(mHiddenAction);
                mBottomPlay.setVisibility(View.GONE);
                isBottomPlayGone = true;
            } else if (y2 - y1 > 50 && isMusicPlayOrPause && isBottomPlayGone) {
                //向下滑
                mBottomPlay.startAnimation(mShowAction);
                mBottomPlay.setVisibility(View.VISIBLE);
                isBottomPlayGone = false;
            }
        }
        // The event is always passed on, so lists still scroll and clicks still register after a
        // swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void sendMessage(String id) {
        super.sendMessage(id);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    @Override
    public void sendMsg(Object object) {

    }

    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        Song song = new Song(audioBean);
        List<Song> temp = new ArrayList<>();
        temp.add(song);
        PlayManager.getInstance(AudioSearchActivity.this).getSongs(AudioSearchActivity.this, temp);

        mIvIcon.startAnimation(animation);   //开始动画
        isAnimationStart = true;
        startUpDateMainIcon();
        if (PlayManager.getInstance(AudioSearchActivity.this).isPlay()) {
            PlayManager.getInstance(AudioSearchActivity.this).stop();
        }
        PlayManager.getInstance(AudioSearchActivity.this).dispatch();
    }

    @Override
    public void getResByIdFail(String tip) {

    }

    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        collState = audioBean.getColl_state();
        collectId = audioBean.getCollect_id();
        if (collState == 0) {
            menuDialog.setItem(R.array.bottom_more_common);
        } else {
            menuDialog.setItem(R.array.bottom_more_collected);
        }
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.setStyleType(1);
        menuDialog.show();
        // Runs after show and clears the dialog window's background.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Starts a polling thread that reads the current song every 1000 ms. The UI is touched only on
     * the UI thread, and only when the song has a poster and the current activity is an
     * AudioSearchActivity. Only one polling thread runs at a time; an InterruptedException ends it.
     */
    private void startUpDateMainIcon() {
        PlayManager.getInstance(AudioSearchActivity.this);
        // At most one polling thread: if the previous one is still alive, it is reused.
        if (mUpdateIconThread != null && mUpdateIconThread.isAlive()) {
            return;
        }
        mUpdateIconThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    PlayManager instance = PlayManager.getInstance(AudioSearchActivity.this);
                    Song temp = instance.getCurrentSong();
                    try {
                        if (temp != null && temp.getFile_poster() != null && SysIntentUtils.getActivity() instanceof AudioSearchActivity) {
                            SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // While playing, the bar is shown and the icon spin starts
                                    // once (guarded by isAnimationStart); otherwise the spin
                                    // stops. Poster, title and duration are refreshed on every
                                    // tick.
                                    if (PlayManager.getInstance(AudioSearchActivity.this).isPlaying()) {

                                        if (!isAnimationStart) {
                                            mBottomPlay.startAnimation(mShowAction);
                                            mBottomPlay.setVisibility(View.VISIBLE);
                                            mIvIcon.startAnimation(animation);   //开始动画
                                            isAnimationStart = true;
                                        }
                                    } else {
                                        mIvIcon.clearAnimation();
                                        isAnimationStart = false;
                                    }
                                    ImageLoadUtils.loadCircleIcon(AudioSearchActivity.this, temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                    mTvName.setText(temp.getTitle());
                                    mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                                }
                            });
                            // Both branches sleep 1000 ms, so the loop polls once a second; an
                            // interrupt during the sleep ends the thread through the catch.
                            Thread.sleep(1000);

                        } else {
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        mUpdateIconThread.start();
    }

    @Override
    protected void onDestroy() {
        // The polling loop exits only on InterruptedException, so it is interrupted here before
        // the activity goes away.
        if (mUpdateIconThread != null) {
            mUpdateIconThread.interrupt();
            mUpdateIconThread = null;
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mRcDefaultData.getVisibility() == View.VISIBLE)
            mAudioSearchPresenter.getSimilarKey();
    }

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

    @Override
    public void getAudioListSuccess(List<ResBean.ItemsBean> itemsBeanList) {
        mRcDefaultData.setVisibility(View.GONE);
        mLlHotSearch.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
        mTvSearchCancel.setVisibility(View.GONE);
        mTvSearchCount.setText("为您找到了" + itemsBeanList.size() + "条结果");
        mAudioListAdapter.setmItemsList(itemsBeanList);
        mFooterRecyclerAdapter.notifyDataSetChanged();
        mSrlRefresh.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(AudioSearchActivity.this, mRcAudioList, mAudioSearchPresenter.getLimit(), LoadingFooter.State.Normal, null);
    }

    @Override
    public void getAudioListFail(String tip) {
        showTip(tip, false);
        mSrlRefresh.setRefreshing(false);
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);
    }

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

    @Override
    public String getKeyWords() {
        return mEtSerach.getText().toString().trim();
    }

    @Override
    public String getTopicName() {
        return getIntent().getStringExtra("topicName");
    }

    /**
     * Called when the result list is scrolled to its end. It returns while the footer shows
     * Loading, so only one page request is ever pending. Then isMoreable decides between
     * requesting the next page and showing the end state.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcAudioList);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (mAudioSearchPresenter.isMoreable()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(AudioSearchActivity.this, mRcAudioList, mAudioSearchPresenter.getLimit(), LoadingFooter.State.Loading, null);
                //request data
                mAudioSearchPresenter.getResMore();

            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(AudioSearchActivity.this, mRcAudioList, mAudioSearchPresenter.getLimit(),
                        LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @OnClick({R.id.img_title_bar_left, R.id.iv_search_org, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_title_bar_left:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.iv_search_org:
                mAudioSearchPresenter.reFreshRes();

                break;
            case R.id.tv_search_cancel:
                mLlHotSearch.setVisibility(View.GONE);
                mLlSearchResult.setVisibility(View.VISIBLE);
                mRcDefaultData.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the Enter key-down, so one press gives one search. Returning false lets the
        // EditText still handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击搜索按钮;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            mAudioSearchPresenter.reFreshRes();
        }

        return false;
    }

    @Override
    public void OnItemMoreClick(Object objects) {
        currentItem = mAudioListAdapter.getIndexof((ResBean.ItemsBean) objects);
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        getCollState(((ResBean.ItemsBean) objects).getRes_id());

    }

    private void getCollState(String resId) {
        mAudioSearchPresenter.getResById(resId);
    }

    @Override
    public void onMenu1Select() {
        //推送
        startActivity(PushToDeviceActivity.initIntent(this, mAudioListAdapter.getItemAt(currentItem)));
        // Every menu handler dismisses the dialog after acting on the item at currentItem.
        menuDialog.dismiss();
    }

    @Override
    public void onMenu2Select() {
        //查看详情
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX +
                        mAudioListAdapter.getItemAt(currentItem).getRes_id(),
                mAudioListAdapter.getItemAt(currentItem).getName(),
                mAudioListAdapter.getItemAt(currentItem).getRes_id()));
        menuDialog.dismiss();
    }

    @Override
    public void onMenu3Select() {
        //收藏
        if (collState == 0) {
            mAudioSearchPresenter.collectionRes(mAudioListAdapter.getItemAt(currentItem));
        } else {
            mAudioSearchPresenter.removeCollectRes(collectId);
        }
        menuDialog.dismiss();
    }

    @Override
    public void onMenuCancelSelect() {
        //添加到下一首
        PlayManager.getInstance(this).addSongNext(mAudioListAdapter.getItemAt(currentItem));
        menuDialog.dismiss();
    }

    @Override
    public void collSuccess(String resId, String collId) {
        showTip("收藏成功", true);
        mAudioListAdapter.setCollectId(resId, collId);
    }

    @Override
    public void collFail(String tipStr) {
        showTip("收藏失败", false);
    }

    @Override
    public void removeCollectSuccess(String collectId) {
        showTip("删除收藏成功", true);
        String resId = mAudioListAdapter.getItemAt(currentItem).getRes_id();
        mAudioListAdapter.setCollectId(resId, null);
        LogManager.initIntent().upLoadLocalUnCollect(mContext, resId);
    }

    @Override
    public void removeCollectFail(String failStr) {
        showTip("删除收藏失败", false);
    }
}
