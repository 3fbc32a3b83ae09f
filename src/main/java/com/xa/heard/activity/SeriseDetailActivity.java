/*
 * Shows one channel's series: a header with poster, title and description, a paged list of its
 * audio resources, an optional rich-text tab in a JavaScript-bridge WebView, and a bottom player
 * bar that mirrors the shared PlayManager. initView binds the views, sizes the poster and attaches
 * SeriseDetailPresenter as a fragment. initData then wires the list adapters and asks the
 * presenter for the first page and the series detail, so it depends on initView having run first.
 * Results come back through the view callbacks (getAudioListSuccess, getSeriesSuccess,
 * getResByIdSuccess and the collect callbacks), which fill the list, the tabs and the per-item
 * menu. Multi-select mode swaps the play-all controls for a bottom action menu. A background
 * thread started by startUpDateMainIcon polls the player once a second to refresh the bar until it
 * is interrupted.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.SeriseResAdapter;
import com.xa.heard.model.bean.AudioBean;
import com.xa.heard.model.bean.H5TokenBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SeriseBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.presenter.SeriseDetailPresenter;
import com.xa.heard.utils.AESUtil;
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
import com.xa.heard.view.SeriseDetialView;
import com.xa.heard.view.WebActivityView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;
import com.xa.heard.widget.scrollview.GrayScaleImageView;
import com.xa.heard.widget.scrollview.OnChangeScorllView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many callback interfaces so the presenter, list adapter, menu dialog, scroll view,
 * title bar and select-all checkbox all call back into this one activity; several of these
 * callbacks have empty bodies and do nothing here.
 */
public class SeriseDetailActivity extends AActivity
        implements PlayView, PlayManager.Callback,
        SendMessageCommunitor, SeriseDetialView, SeriseResAdapter.OnMoreListener,
        RecycleItemListener, OnChangeScorllView.ScrollListener, TitleBarListener, MenuDialog.OnMenuSelectListener,
        CompoundButton.OnCheckedChangeListener, WebActivityView {

    /**
     * Outer scroll view holding header and tabs; its scroll listener is this activity.
     */
    @BindView(R.id.sv_content)
    OnChangeScorllView mSvContent;
    @BindView(R.id.rc_serise_audio_list)
    RecyclerView mRcSeriseAudioList;

    /**
     * Underline bars under the two tab labels; the selected tab gets the primary color and the
     * other gets white.
     */
    @BindView(R.id.view_channel_detail)
    View mViewChannelDetail;
    @BindView(R.id.view_res_listen)
    View mViewResListen;

    @BindView(R.id.ll_channel_detail)
    LinearLayout mLlChanelDetail;
    @BindView(R.id.ll_res)
    LinearLayout mLlRes;
    @BindView(R.id.ll_res_listen)
    LinearLayout mLlResListen;

    @BindView(R.id.tv_channel_detail)
    TextView mTvChannelDetail;
    @BindView(R.id.tv_res_listen)
    TextView mTvResListen;
    @BindView(R.id.tv_channel_title)
    TextView mTvChannelTitle;
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;

    @BindView(R.id.tv_play_all)
    TextView mTvPlayAll;
    @BindView(R.id.iv_play_all)
    ImageView mIvPlayAll;

    @BindView(R.id.iv_serise_img)
    GrayScaleImageView mIvSeriseImg;
    @BindView(R.id.tv_channel_des)
    TextView mTvChannelDes;

    /**
     * Shown only in multi-select mode; its checked state is passed straight to the adapter's
     * setSelectAll.
     */
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;

    /**
     * Push, add-local and add-to-playlist actions; visible only while multi-select is on.
     */
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.ll_table)
    LinearLayout mLlTable;

    /**
     * Configured and loaded only when the series reports text_flag 1 in getSeriesSuccess.
     */
    @BindView(R.id.detail_web)
    BridgeWebView mWebViewDetail;

    @BindView(R.id.rl_web_view)
    RelativeLayout mRlWebView;

    @BindView(R.id.ll_push_todevice)
    LinearLayout mLlPushTodevice;

    @BindView(R.id.ll_add_local)
    LinearLayout mLlAddLocal;

    @BindView(R.id.ll_add_toplaylist)
    LinearLayout mLlAddToplaylist;

    @BindView(R.id.rl_top_img)
    RelativeLayout mRlTopImg;

    @BindView(R.id.container)
    RelativeLayout mContainer;

    //底部播放进度条
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;

    /**
     * True while the bottom bar stands for a playing or paused song; swipe show/hide in
     * dispatchTouchEvent works only while this is true.
     */
    private boolean isMusicPlayOrPause;
    /**
     * Set when a swipe has hidden the bar, so repeated upward swipes don't replay the hide
     * animation.
     */
    private boolean isBottomPlayGone = false;

    /**
     * Touch-down (x1, y1) and touch-up (x2, y2) positions compared in dispatchTouchEvent to detect
     * vertical swipes.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;

    /**
     * Slide animations for the bottom bar: show moves it up from one own-height below, hide moves
     * it down by one own-height, each over 300 ms.
     */
    private TranslateAnimation mShowAction, mHiddenAction;

    /**
     * Collection id of the item whose menu was last opened, filled by getResByIdSuccess and passed
     * to removeCollection in onMenu3Select.
     */
    private String collectId = "";

    @Override
    public int getCurrentCollecState() {
        return 0;
    }

    @Override
    public Song getCurrentSong() {
        return null;
    }


    /**
     * Adapter index of the row whose more-menu is open; the menu callbacks read the item at this
     * index.
     */
    private int currentItem;
    private MenuDialog menuDialog;
    /**
     * 0 means the last queried item is not collected; it picks the menu labels and decides whether
     * menu item 3 collects or removes.
     */
    private int collState = 0;

    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    /**
     * Loads the next page when the list is scrolled to the bottom, with the footer view acting as
     * the in-flight flag.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While the footer says Loading a request is already running, so a second bottom reach
            // is ignored; getAudioListFail resets it to Normal so a later scroll can retry.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcSeriseAudioList);
            if (state == LoadingFooter.State.Loading) {
                // 滑动到底部， 正在加载数据
                return;
            }
            // The presenter decides whether another page exists; otherwise the footer switches to
            // TheEnd and no request is made.
            if (mSeriseDetailPresenter.isMoreable()) {
                RecyclerViewStateUtils.setFooterViewState(SeriseDetailActivity.this,
                        mRcSeriseAudioList,
                        mSeriseDetailPresenter.getLimit(),
                        LoadingFooter.State.Loading, null);
                mSeriseDetailPresenter.getSeriseListMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(SeriseDetailActivity.this,
                        mRcSeriseAudioList,
                        mSeriseDetailPresenter.getLimit(),
                        LoadingFooter.State.TheEnd, null);
            }
        }

    };

    private SeriseResAdapter mSeriseResAdapter;
    private SeriseDetailPresenter mSeriseDetailPresenter;
    /**
     * Read from the intent in initView; defaults to 0 when the extra is absent.
     */
    private Long channelId;


    /**
     * Builds the launch intent; channelId is stored as a Long extra and read back with
     * getLongExtra in initView and getChannelId.
     */
    public static Intent initIntent(Context context, Long channelId) {
        Intent stntent = new Intent(context, SeriseDetailActivity.class);
        stntent.putExtra("channelId", channelId);
        return stntent;
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_serise_detail);
        ButterKnife.bind(this);
        setStatuBarTran();
        mSvContent.setScorllListener(this);
        View childAt = mSvContent.getChildAt(0);

        mBottomPlay = (LinearLayout) findViewById(R.id.bottom_play);

        // The presenter is added as a fragment so it follows this activity's lifecycle; commit is
        // asynchronous, so the fragment is attached after this method returns.
        mSeriseDetailPresenter = SeriseDetailPresenter.newInstance(this);
        mSeriseDetailPresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mSeriseDetailPresenter, "SeriseDetailPresenter").commit();
        channelId = getIntent().getLongExtra("channelId", 0L);

        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);

        // The cast throws ClassCastException if mContext does not implement SendMessageCommunitor.
        sendMessage = (SendMessageCommunitor) mContext;

        // Starts on the resource-list tab with the tab row and web view hidden; getSeriesSuccess
        // shows the tab row later if the series has rich text.
        mTvChannelDetail.setTextColor(getResources().getColor(R.color.tv_stre_common));
        mLlTable.setVisibility(View.GONE);
        mTvResListen.setTextColor(getResources().getColor(R.color.colorPrimary2));
        mViewResListen.setVisibility(View.VISIBLE);
        mRlWebView.setVisibility(View.GONE);
        mLlRes.setVisibility(View.VISIBLE);

        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        //设置图片尺寸
        int mHeight = dm.widthPixels/2+25;
        // The poster height is half the screen width plus 25 px, e.g. a 1080 px wide screen gives
        // 540 + 25 = 565 px.
        ViewGroup.LayoutParams lp = mIvSeriseImg.getLayoutParams();
        lp.height = mHeight;
        mIvSeriseImg.setLayoutParams(lp);

        // Y goes from 1.0 to 0.0 of the bar's own height, so it slides up into place.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);

        // Y goes from 0.0 to 1.0 of the bar's own height, so it slides down out of view.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        initTitleBar();
        // A transparent title bar lets the header poster show behind it.
        mTitleBar.setBackgroundC(R.color.color_clear);

        mCbSelectAll.setOnCheckedChangeListener(this);
        // Starts with no data; items arrive through getAudioListSuccess.
        mSeriseResAdapter = new SeriseResAdapter(mContext, null);
        mSeriseResAdapter.setOnMoreListener(this);
        mSeriseResAdapter.setRecycleItemListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRcSeriseAudioList.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list scrolls together with the outer scroll view instead
        // of on its own.
        mRcSeriseAudioList.setNestedScrollingEnabled(false);
        mRcSeriseAudioList.setAdapter(mSeriseResAdapter);
        // The footer adapter wraps the resource adapter and becomes the list's adapter, so
        // data-change notifications go through mFooterRecyclerAdapter.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(mSeriseResAdapter);
        mRcSeriseAudioList.setAdapter(mFooterRecyclerAdapter);

        mRcSeriseAudioList.addOnScrollListener(mOnScrollListener);
        // Normal footer state lets the first bottom reach trigger onLoadNextPage's loading path.
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseAudioList, LoadingFooter.State.Normal);

        mRcSeriseAudioList.addItemDecoration(new DiverDecoration(this, 1));

        // Two separate requests: the first page of resources and the series detail, answered by
        // getAudioListSuccess and getSeriesSuccess.
        mSeriseDetailPresenter.getSeriseList();
        mSeriseDetailPresenter.getSeriseDetial();
    }

    /**
     * Called only from getSeriesSuccess when the series has rich text, before loadUrl.
     */
    private void initWebViewSetting() {
        WebSettings mWebSettings = mWebViewDetail.getSettings();

        mWebViewDetail.setVerticalScrollbarOverlay(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);

        // Overview mode with a wide viewport scales the page to fit the screen width.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);

        mWebSettings.setGeolocationEnabled(true);

        // 设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        // 设置出现缩放工具
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(true);

        // The default handler receives bridge messages that name no registered handler.
        mWebViewDetail.setDefaultHandler(new DefaultHandler());
    }

    /**
     * Registers the bridge handlers the page's JavaScript can call; it runs right after loadUrl in
     * getSeriesSuccess.
     */
    private void initJs() {
        // Reads "sign" from the JSON, decrypts it, takes the first 13 characters as a millisecond
        // timestamp and replies ret 0 when TimeUtils reports it expired, otherwise ret 1.
        mWebViewDetail.registerHandler("getTokenFunc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String sign = jsonObject.getString("sign");
                    sign = AESUtil.AesEcbDecode(sign, "AES_KEY_16_BYTES");

                    // 前13位为服务器时间戳（毫秒）
                    long serverMils = Long.parseLong(sign.substring(0, 13));
                    // Any failure (bad JSON, missing sign, decrypt error, sign shorter than 13
                    // characters) is caught below and no callback is sent, so the page gets no
                    // reply.
                    if (TimeUtils.isH5Exprise(serverMils)) {
                        H5TokenBean callBackBean = new H5TokenBean(0);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String result = gson.toJson(callBackBean);
                        function.onCallBack(result);
                        return;
                    }
                    H5TokenBean callBackBean = new H5TokenBean(1);
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String result = gson.toJson(callBackBean);
                    function.onCallBack(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // "res_id" is required; if it is missing getString throws and no reply is sent, while
        // "res_name" is optional and defaults to empty; on success it replies ret 1.
        mWebViewDetail.registerHandler("jumpResDetailFunc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String res_id = jsonObject.getString("res_id");
                    String topicid = jsonObject.has("res_name") ? jsonObject.getString("res_name") : "";
                    H5TokenBean callBackBean = new H5TokenBean();
                    callBackBean.setRet(1);
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String result = gson.toJson(callBackBean);
                    function.onCallBack(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Replies with the received data and a fixed suffix appended.
        mWebViewDetail.registerHandler("getBlogNameFromObjC", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(data + "fromgandroid");
            }

        });
    }


    /**
     * Title-bar left button closes the screen; the right one opens the player screen.
     */
    @Override
    public void onLeftClick(View view) {
        this.finish();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(AudioPalyActivity.initIntent(mContext));

    }

    /**
     * Handles the fixed buttons: back, multi-select toggle, play-all, the two tabs and the three
     * multi-select actions.
     */
    @OnClick({R.id.btn_back, R.id.tv_select_all, R.id.tv_play_all, R.id.iv_play_all,
            R.id.ll_res_listen,
            R.id.ll_channel_detail,
            R.id.ll_push_todevice,
            R.id.ll_add_local,
            R.id.ll_add_toplaylist
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.tv_select_all:
                // Flips the adapter's current multi-select state and applies the matching layout.
                boolean isMuiti = mSeriseResAdapter.isMutiSelect();
                isMuiti = !isMuiti;
                setMutiSelect(isMuiti);
                break;
            // Sends the adapter's full list to playback; the sendMsg override also restarts the
            // bar refresh thread.
            case R.id.iv_play_all:
            case R.id.tv_play_all:
                sendMsg(mSeriseResAdapter.getmPerfectList());
                break;

            // Shows the resource list and hides the web view; multi-select state is left as it
            // was.
            case R.id.ll_res_listen:
                mTvChannelDetail.setTextColor(getResources().getColor(R.color.tv_stre_common));
                mViewChannelDetail.setBackgroundColor(Color.WHITE);

                mViewResListen.setVisibility(View.VISIBLE);
                mViewResListen.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
                mTvResListen.setTextColor(getResources().getColor(R.color.colorPrimary2));

                mLlRes.setVisibility(View.VISIBLE);
                mRlWebView.setVisibility(View.GONE);
                break;

            // Shows the rich-text tab and also leaves multi-select, resetting the same views as
            // setMutiSelect(false).
            case R.id.ll_channel_detail:
                mTvChannelDetail.setTextColor(getResources().getColor(R.color.colorPrimary2));
                mViewChannelDetail.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));

                mViewChannelDetail.setVisibility(View.VISIBLE);
                mWebViewDetail.setVisibility(View.VISIBLE);
                mRlWebView.setVisibility(View.VISIBLE);

                mLlRes.setVisibility(View.GONE);

                mTvResListen.setTextColor(getResources().getColor(R.color.tv_stre_common));
                mViewResListen.setBackgroundColor(Color.WHITE);

                mLlBottomMenu.setVisibility(View.GONE);

                mTvSelectAll.setSelected(false);
                mTvSelectAll.setText("多选");
                mSeriseResAdapter.setMutiSelect(false);
                mCbSelectAll.setVisibility(View.GONE);

                mTvPlayAll.setVisibility(View.VISIBLE);
                mIvPlayAll.setVisibility(View.VISIBLE);
                mLlBottomMenu.setVisibility(View.GONE);
                break;

            case R.id.ll_add_local:
                // Acts only when the list has items; with an empty selection it shows a tip,
                // otherwise it opens the player screen with the selected items.
                int itemCount0 = mSeriseResAdapter.getItemCount();
                if (itemCount0 >= 1) {
                    if (mSeriseResAdapter.getSelectItem().size() == 0) {
                        showTipDialog("请至少选择一首资源");
                    } else {
                        startActivity(AudioPalyActivity.initIntentRes(mContext, mSeriseResAdapter.getSelectItem()));
                    }
                }
                break;

            case R.id.ll_add_toplaylist:
                // No item-count check here; an empty selection shows the tip and the loop below
                // then runs zero times.
                List<ResBean.ItemsBean> selected = mSeriseResAdapter.getSelectItem();
                if (selected.size() == 0) {
                    showTipDialog("请至少选择一首资源");
                }
                // Each goes in after the playing song, so the last goes first to keep their order.
                for (int i = selected.size() - 1; i >= 0; i--) {
                    PlayManager.getInstance(this).addSongNext(selected.get(i));
                }
                break;

            case R.id.ll_push_todevice:
                // Same checks as add-local, but opens the push-to-device screen with the
                // selection.
                int itemCount = mSeriseResAdapter.getItemCount();
                if (itemCount >= 1) {
                    if (mSeriseResAdapter.getSelectItem().size() == 0) {
                        showTipDialog("请至少选择一首资源");
                    } else {
                        startActivity(PushToDeviceActivity.initIntent(mContext, mSeriseResAdapter.getSelectItem()));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Refreshes only the series detail; the resource list is not reloaded.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mSeriseDetailPresenter.getSeriseDetial();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar is shown if the player reports any of play, paused or playing; the delete button
        // is hidden in that case.
        if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
        } else {
            mBottomPlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to this screen leaves multi-select.
        setMutiSelect(false);

        // When something is playing or paused, the refresh thread is restarted and the bar shown;
        // otherwise the player is stopped and the bar hidden, which also turns off swipe
        // show/hide.
        if (PlayManager.getInstance(this).isPlay() || PlayManager.getInstance(this).isPaused() || PlayManager.getInstance(this).isPlaying()) {
            startUpDateMainIcon();
            mBottomPlay.setVisibility(View.VISIBLE);
            mIvDeleted.setVisibility(View.GONE);
            isMusicPlayOrPause = true;
        } else {
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }

        //设置播放图标
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);

        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }
        // Play/pause toggle: it calls dispatch, then reads isPlay to set the icon, delete button
        // and spinning animation.
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a non-WIFI connection with playNetSetting still 0 a confirmation dialog is
                // shown first; confirming stores 1, so later taps on non-WIFI skip the dialog.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(SeriseDetailActivity.this))) {
                    // SPUtils.get returns an Object that is cast to Integer, with 0 as the default
                    // when the key was never stored.
                    if ((Integer) SPUtils.get(SeriseDetailActivity.this, "playNetSetting", 0) == 0) {
                        new AlertDialog.Builder(SeriseDetailActivity.this)
                                .setTitle("提示")//设置对话框标题
                                .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                                        PlayManager.getInstance(SeriseDetailActivity.this).dispatch();
                                        SPUtils.put(SeriseDetailActivity.this, "playNetSetting", 1);
                                        if (PlayManager.getInstance(SeriseDetailActivity.this).isPlay()) {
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
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {//响应事件
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).create().show();//在按键响应事件中显示此对话框

                    } else {
                        PlayManager.getInstance(v.getContext()).dispatch();
                        if (PlayManager.getInstance(SeriseDetailActivity.this).isPlay()) {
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
                    if (PlayManager.getInstance(SeriseDetailActivity.this).isPlay()) {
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

        // Tapping the bar opens the full player screen.
        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AudioPalyActivity.initIntent(SeriseDetailActivity.this));
            }
        });

        // Closing the bar stops playback and clears isMusicPlayOrPause, so swipes no longer bring
        // the bar back.
        mIvDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomPlay.setVisibility(View.GONE);
                isMusicPlayOrPause = false;
                PlayManager.getInstance(SeriseDetailActivity.this).stop();
                mIvControl.setImageResource(R.drawable.icon_play);
            }
        });

    }

    /**
     * Detects vertical swipes to hide or show the bottom bar, and always passes the event on to
     * super so child views still get it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();
            // A swipe of more than 50 px up hides the bar, e.g. down at y=800 and up at y=700
            // gives 100 > 50; the opposite direction shows it again, and both need something
            // playing or paused.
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
        return super.dispatchTouchEvent(ev);
    }



    private float ComparedX;
    private float ComparedY;
    /**
     * Loading animation spun on the bar icon while playing; isAnimationStart tracks it so the
     * poller doesn't restart it each second.
     */
    private Animation animation;
    private boolean isAnimationStart;
    private SendMessageCommunitor sendMessage;

    /**
     * After the base send, the bar is switched to its playing look (stop icon, no delete button).
     */
    @Override
    public void sendMessage(String what) {
        super.sendMessage(what);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Like sendMessage, but also restarts the polling thread so the bar picks up the newly sent
     * list.
     */
    @Override
    public void sendMsg(Object object) {
        super.sendMsg(object);
        startUpDateMainIcon();
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }
    /**
     * Same as sendMsg, but playback starts at the given list position.
     */
    @Override
    public void sendMsgWithPosition(Object object,int position) {
        super.sendMsgWithPosition(object,position);
        startUpDateMainIcon();
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Replaces the player's queue with this single resource: release clears the old state,
     * getSongs loads a one-item list, then the icon animation and polling start.
     */
    @Override
    public void getResDetailSuccess(ResBean.ItemsBean audioBean) {
        Song song = new Song(audioBean);
        List<Song> temp = new ArrayList<>();
        temp.add(song);
        PlayManager.getInstance(this).release();
        PlayManager.getInstance(this).getSongs(this, temp);
        mIvIcon.startAnimation(animation);
        isAnimationStart = true;
        startUpDateMainIcon();

        // If the player reports isPlay it is stopped first, then dispatch is called.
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
    public void collectSuccess(String resId) {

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

    /**
     * At most one polling thread is kept: startUpDateMainIcon interrupts the previous one before
     * replacing it, and onDestroy interrupts the last.
     */
    private Thread mUpdateThread;

    // 每秒刷新一次底部播放栏
    private void startUpDateMainIcon() {
        // Starts a thread that reads the current song every second and posts bar updates to the UI
        // thread.
        PlayManager.getInstance(this);
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
        }
        mUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    final Song temp = PlayManager.getInstance(SeriseDetailActivity.this).getCurrentSong();
                    // Ticks with no current song or no poster make no UI change and just wait for
                    // the next second.
                    if (temp == null || temp.getFile_poster() == null) {
                    } else {
                        // UI work is posted only when SysIntentUtils reports a
                        // SeriseDetailActivity as the current activity.
                        if (SysIntentUtils.getActivity() instanceof SeriseDetailActivity) {
                            SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The bar is made visible and the icon spun only on the first
                                    // playing tick; a non-playing tick stops the spin and resets
                                    // the flag.
                                    if (PlayManager.getInstance(SeriseDetailActivity.this).isPlaying()) {
                                        if (!isAnimationStart) {
                                            mBottomPlay.setVisibility(View.VISIBLE);
                                            mIvIcon.startAnimation(animation);
                                            isAnimationStart = true;
                                        }
                                    } else {
                                        mIvIcon.clearAnimation();
                                        isAnimationStart = false;
                                    }
                                    ImageLoadUtils.loadCircleIcon(SeriseDetailActivity.this, temp.getFile_poster(), mIvIcon, R.drawable.detail_btn_push_pre);
                                    mTvName.setText(temp.getTitle());
                                    mTvTime.setText(TimeUtils.secToTime(temp.getDuration()));
                                }
                            });
                        }
                    }
                    // Interrupting during sleep clears the interrupt flag, so the loop check alone
                    // would miss it; breaking here is what ends the thread.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    }

                }
            }
        });
        mUpdateThread.start();

    }

    /**
     * Switches between two layouts: multi-select shows the cancel label, checkboxes and bottom
     * menu; normal shows the multi-select label and the play-all controls.
     */
    private void setMutiSelect(boolean isMulti) {
        if (isMulti) {
            mTvSelectAll.setSelected(true);
            mTvSelectAll.setText("取消");
            mSeriseResAdapter.setMutiSelect(true);
            mCbSelectAll.setVisibility(View.VISIBLE);

            // INVISIBLE keeps the play-all text's space in the layout, while the icon is removed
            // with GONE.
            mTvPlayAll.setVisibility(View.INVISIBLE);
            mIvPlayAll.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.VISIBLE);

        } else {
            mTvSelectAll.setSelected(false);
            mTvSelectAll.setText("多选");
            mSeriseResAdapter.setMutiSelect(false);
            mCbSelectAll.setVisibility(View.GONE);

            mTvPlayAll.setVisibility(View.VISIBLE);
            mIvPlayAll.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Select-all checkbox: checked selects every adapter item, unchecked clears them.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mSeriseResAdapter.setSelectAll(b);
    }

    /**
     * Opens the more-menu for one row, storing its index for the menu callbacks.
     */
    @Override
    public void onMore(int position) {
        currentItem = position;
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);

        if (mSeriseResAdapter.isMutiSelect()) {
            menuDialog.setItem(R.array.bottom_more_multi);
        } else {
            // In single mode the item's collection state is fetched first; getResByIdSuccess then
            // picks the labels and shows the dialog.
            getCollState(mSeriseResAdapter.getItemAtIndex(position).getRes_id());
        }
    }

    private void getCollState(String resId) {
        mSeriseDetailPresenter.getResById(resId);
    }

    @Override
    public void OnItemClick(Object item) {

    }

    /**
     * Plays the adapter's whole list, starting at the tapped row.
     */
    @Override
    public void OnItemClick(Object item,int position) {
        String s = ((ResBean.ItemsBean) item).getRes_id();
        sendMsgWithPosition(mSeriseResAdapter.getmPerfectList(),position);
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
    public void getAudioListSuccess(List<ResBean.ItemsBean> audioBeanList) {
        // The inner adapter receives the data, but the wrapping footer adapter is notified because
        // it is the one attached to the list.
        mSeriseResAdapter.setmNavList(audioBeanList);
        mFooterRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAudioListFail(String tip) {
        showTipDialog(tip);
        // Resetting the footer to Normal lets the next bottom reach retry.
        RecyclerViewStateUtils.setFooterViewState(mRcSeriseAudioList, LoadingFooter.State.Normal);
    }

    /**
     * Fills the header from the series; text_flag 1 shows the tab row, configures the web view,
     * loads the channel page (URL prefix plus channelId) and registers the bridge handlers.
     */
    @Override
    public void getSeriesSuccess(SeriseBean seriseBean) {
        mTvChannelTitle.setText(seriseBean.getChannel_name());
        mIvSeriseImg.setImageUrl(seriseBean.getPoster());
        mTvChannelDes.setText(seriseBean.getDescr());

        text_flag = seriseBean.getText_flag();
        if (text_flag == 1) {
            mLlTable.setVisibility(View.VISIBLE);
            initWebViewSetting();
            mWebViewDetail.setWebChromeClient(new AWebChromeClient());
            mWebViewDetail.setWebViewClient(new AWebViewClient(mWebViewDetail));
            mWebViewDetail.loadUrl(URLHelper.CHANNEL_DETAIL_PREFIX + channelId.toString());

            initJs();
        } else {
            // Without rich text only the resource list stays visible.
            mLlTable.setVisibility(View.GONE);
            mRlWebView.setVisibility(View.GONE);
            mLlRes.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getSeriesFail(String tip) {
        showTip(tip, false);
    }

    /**
     * 富文本适配
     */
    class AWebViewClient extends BridgeWebViewClient {
        public AWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Replaces the page with a fixed failure message when loading fails.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.loadDataWithBaseURL(null, "网页加载失败", "text/html", "utf-8", null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    }

    class AWebChromeClient extends WebChromeClient {
        /**
         * Confirms the alert at once and returns true, so no dialog appears and the page's alert
         * call returns immediately.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            result.confirm();
            return true;
        }

        /**
         * Asks the user about the page's location request; either answer is passed to the callback
         * without keeping the grant.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(SeriseDetailActivity.this)
                    .setTitle("提示")
                    .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);//第二个参数表示允许定位，第三个参数表示不保留授权
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    }).setCancelable(false).create().show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public String getSeriseName() {
        return null;
    }

    @Override
    public String getClassify() {
        return null;
    }

    @Override
    public String getTopicName() {
        return null;
    }

    @Override
    public void collectResFail(String tip) {
        showTip("收藏失败", false);
    }

    /**
     * Shows a success tip and records the new collection id on the matching adapter item.
     */
    @Override
    public void collectResSuccess(String resId, String collectId) {
        showTip(getResources().getString(R.string.collect_success), true);
        mSeriseResAdapter.setCollectId(resId, collectId);

    }

    /**
     * Clears the item's collection id in the adapter and reports the removal through LogManager.
     */
    @Override
    public void removeCollectSuccess(String resId) {
        showTip(getResources().getString(R.string.remove_success), true);
        mSeriseResAdapter.setCollectId(resId, null);
        LogManager.initIntent().upLoadLocalUnCollect(mContext, resId);
    }

    @Override
    public void removeCollectFail(String msg) {
        showTip("删除收藏失败", true);
    }

    @Override
    public void getResDetialSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResDetialFail(String msg) {

    }

    @Override
    public void hidenBottom(Boolean isHiden) {

    }

    /**
     * initIntent puts only channelId, so for intents built by it this and getCurrentUrl return
     * null.
     */
    @Override
    public String getId() {
        return getIntent().getStringExtra("resId");
    }

    @Override
    public String getCurrentUrl() {
        return getIntent().getStringExtra("path");
    }

    @Override
    public Long getChannelId() {
        return getIntent().getLongExtra("channelId", 0L);
    }

    @Override
    public void getResByIdFail(String msg) {

    }

    /**
     * Stores the item's collection state and id for onMenu3Select, picks the collect or collected
     * labels, and shows the dialog.
     */
    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        collState = audioBean.getColl_state();
        collectId = audioBean.getCollect_id();
        if (collState == 0) {
            menuDialog.setItem(R.array.bottom_more_common1);

        } else {
            menuDialog.setItem(R.array.bottom_more_collected1);
        }
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.setStyleType(1);
        menuDialog.show();

        // The window background is cleared after show, once the dialog window exists.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Pushes the whole selection in multi-select mode, otherwise just the row at currentItem.
     */
    @Override
    public void onMenu1Select() {
        if (mSeriseResAdapter.isMutiSelect()) {
            startActivity(PushToDeviceActivity.initIntent(this, mSeriseResAdapter.getSelectItem()));
        } else {
            startActivity(PushToDeviceActivity.initIntent(this, mSeriseResAdapter.getItemAtIndex(currentItem)));
            menuDialog.dismiss();
        }
    }

    /**
     * Multi-select sends the selection to the player screen; single mode opens the resource's
     * detail page, built from the detail URL prefix plus its res_id.
     */
    @Override
    public void onMenu2Select() {
        if (mSeriseResAdapter.isMutiSelect()) {
            startActivity(AudioPalyActivity.initIntentRes(this, mSeriseResAdapter.getSelectItem()));
        } else {
            menuDialog.dismiss();
            startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX
                            + mSeriseResAdapter.getItemAtIndex(currentItem).getRes_id(),
                    mSeriseResAdapter.getItemAtIndex(currentItem).getName(),
                    mSeriseResAdapter.getItemAtIndex(currentItem).getRes_id()));
        }
    }

    /**
     * Collects or removes based on collState from the last getResByIdSuccess, using collectId for
     * removal.
     */
    @Override
    public void onMenu3Select() {
        if (collState == 0) {
            mSeriseDetailPresenter.collectionRes(mSeriseResAdapter.getItemAtIndex(currentItem));
        } else {
            mSeriseDetailPresenter.removeCollection(mSeriseResAdapter.getItemAtIndex(currentItem).getRes_id(), collectId);
        }

        menuDialog.dismiss();
    }

    /**
     * The dialog's cancel slot adds the current row after the playing song.
     */
    @Override
    public void onMenuCancelSelect() {
        PlayManager.getInstance(this).addSongNext(mSeriseResAdapter.getItemAtIndex(currentItem));
        menuDialog.dismiss();
    }

    /**
     * These player callbacks have empty bodies; the bottom bar is kept current by the polling
     * thread in startUpDateMainIcon instead.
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
    public void onShutdown() {

    }

    @Override
    public void onPlayRuleChanged(Rule rule) {


    }

    @Override
    public void onScrollChanges(int l, int t, int oldl, int oldt) {

        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        float apl = 1 - (float) t / ((float) heightPixels / (float) 5);
    }

    //富文本
    private int text_flag;

    //置空WebView
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the poller stops it from posting updates once this screen is gone.
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
        }
        // The web view is detached from its parent, loading stopped, JavaScript turned off and
        // history cleared before destroy; anything destroy throws is swallowed.
        if (mWebViewDetail != null) {
            ViewParent parent = mWebViewDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebViewDetail);
            }
            mWebViewDetail.stopLoading();
            mWebViewDetail.getSettings().setJavaScriptEnabled(false);
            mWebViewDetail.clearHistory();
            mWebViewDetail.clearView();
            mWebViewDetail.removeAllViews();
            try {
                mWebViewDetail.destroy();
            } catch (Throwable ex) {

            }
        }
    }
}
