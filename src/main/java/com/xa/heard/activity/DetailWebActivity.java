/*
 * Shows a web page in a JavaScript-bridge WebView, plus a collapsible mini audio player bar that
 * mirrors the shared PlayManager state. The intent extras "path", "title" and "resId" drive the
 * screen. initData loads the path, registers bridge handlers and asks WebViewPresenter to
 * checkBottom, whose hidenBottom callback either hides the resource action row or fetches resource
 * details. The action row (collect, share, play, push) works only when resId is present and goes
 * through the two presenters, which answer through the PlayView and WebActivityView callbacks. A
 * background thread polls the current song once a second to refresh the bar, and onDestroy
 * interrupts it and tears the WebView down.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.xa.heard.model.bean.H5TokenBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.presenter.AudioPlayPresenter;
import com.xa.heard.presenter.WebViewPresenter;
import com.xa.heard.utils.AESUtil;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.view.PlayView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.view.WebActivityView;
import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own view for both presenters, as the SendMessageCommunitor target of the play
 * button, and as the title bar listener.
 */
public class DetailWebActivity extends AActivity implements PlayView, PlayManager.Callback, SendMessageCommunitor, WebActivityView, TitleBarListener {


    @BindView(R.id.wb_audio_detail)
    BridgeWebView mWbAudioDetail;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    /**
     * Filled from resource details in getResDetialSuccess; empty until that callback arrives.
     */
    private String shareName = "";
    private String shareTitle = "";
    private String shareImg = "";
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.iv_del)
    ImageView mIvDeleted;
    @BindView(R.id.bottom_play)
    LinearLayout mBottomPlay;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rl_web_view)
    RelativeLayout mRlWebView;
    @BindView(R.id.ll_bottom_web)
    LinearLayout mLlBottomWeb;
    /**
     * Target of the play button in the action row; initView sets it from mContext by cast, which
     * needs mContext to implement SendMessageCommunitor, as this class does.
     */
    private SendMessageCommunitor sendMessage;
    /**
     * Spin applied to mIvIcon while audio plays; isAnimationStart records whether it is running so
     * the poller and click handlers don't restart it.
     */
    private Animation animation;
    private boolean isAnimationStart;
    /**
     * True while a song is playing or paused and the bar may be shown; swipe gestures in
     * dispatchTouchEvent are ignored while it is false.
     */
    private boolean isMusicPlayOrPause;
    private AudioPlayPresenter mAudioPlayPresenter;
    private WebViewPresenter mWebViewPresenter;
    private String mPath;
    private String mTitle;
    private float ComparedY;
    private float ComparedX;
    /**
     * Touch coordinates: x1/y1 come from ACTION_DOWN and x2/y2 from the matching ACTION_UP.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Slide-in and slide-out animations for mBottomPlay, built in initView.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Tracks whether a swipe hid the bar, so a swipe can hide it only when shown and show it only
     * when hidden.
     */
    private boolean isBottomPlayGone = false;
    /**
     * Poller started by startUpDateMainIcon; kept so a second poller is not started and so
     * onDestroy can interrupt it.
     */
    private Thread mUpdateIconThread;

    /**
     * Without "resId" the action row ignores clicks and getId returns null.
     */
    public static Intent initIntent(Context mContext, String path) {
        Intent intent = new Intent(mContext, DetailWebActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    public static Intent initIntent(Context mContext, String path, String title) {
        Intent intent = new Intent(mContext, DetailWebActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * The only overload that sets "resId", which onViewClicked, getId and the presenters need for
     * collect, share, play and push.
     */
    public static Intent initIntent(Context mContext, String path, String title, String resId) {
        Intent intent = new Intent(mContext, DetailWebActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        intent.putExtra("resId", resId);
        return intent;
    }

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist. WebViewPresenter
     * is committed as a tagged fragment, and both animations are built once here for reuse.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_detial_web);
        ButterKnife.bind(this);
        mWebViewPresenter = WebViewPresenter.newInstance(this);
        mWebViewPresenter.setmContext(this);
        mAudioPlayPresenter = AudioPlayPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mWebViewPresenter, "WebViewPresenter").commit();
        sendMessage = (SendMessageCommunitor) mContext;
        animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // Starts one full own-height below its resting place and slides up to it over 300 ms, so
        // the bar rises into view.
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        //设置Animation对象
        mShowAction.setDuration(300);
        // Mirror of mShowAction: slides from the resting place down by the bar's own height.
        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f
        );
        //设置Animation对象
        mHiddenAction.setDuration(300);

    }

    /**
     * The bar is shown when PlayManager reports any of its three active states; the delete button
     * starts hidden.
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
     * Playback state can change on other screens, so the bar, the control icon and the flags are
     * re-synced here each time the activity returns to the foreground.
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
            // Nothing is playing or paused, so playback is stopped outright and swipes can no
            // longer reveal the bar.
            PlayManager.getInstance(this).stop();
            isMusicPlayOrPause = false;
            mBottomPlay.setVisibility(View.GONE);
        }
        // Runs after the block above and overrides its delete-button choice: delete shows only
        // when not actively playing, paired with the play icon.
        if (PlayManager.getInstance(this).isPlay()) {
            mIvDeleted.setVisibility(View.GONE);
            mIvControl.setImageResource(R.drawable.icon_stop);
        } else {
            mIvDeleted.setVisibility(View.VISIBLE);
            mIvControl.setImageResource(R.drawable.icon_play);
        }
        mIvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a non-WIFI network with the "playNetSetting" preference at 0 (its default
                // when unset), the user must confirm first. Confirming stores 1, so later taps
                // skip the dialog.
                if (!"WIFI".equals(DeviceUtils.getNetworkTypeString(DetailWebActivity.this)) && (int) SPUtils.get(DetailWebActivity.this, "playNetSetting", 0) == 0) {
                    new AlertDialog.Builder(DetailWebActivity.this)
                            .setTitle("提示")
                            .setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After dispatch, the icon, delete button and spin are set
                                    // from the real isPlay() result instead of being assumed.
                                    PlayManager.getInstance(DetailWebActivity.this).dispatch();
                                    SPUtils.put(DetailWebActivity.this, "playNetSetting", 1);
                                    if (PlayManager.getInstance(DetailWebActivity.this).isPlay()) {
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
                    // Same re-sync as the confirmed-dialog path, without any prompt.
                    PlayManager.getInstance(v.getContext()).dispatch();
                    if (PlayManager.getInstance(DetailWebActivity.this).isPlay()) {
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
            public void onClick(View v) {
                startActivity(AudioPalyActivity.initIntent(DetailWebActivity.this));
            }
        });
        // Dismissing the bar also stops playback and clears isMusicPlayOrPause, so swipes won't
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
     * Watches every touch before child views get it and always passes the event on, so the WebView
     * still scrolls. A net vertical move over 50 px between down and up toggles the bar. Example:
     * down at y=800 and up at y=700 gives y1-y2=100, so the bar hides; down at 700 and up at 800
     * shows it again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//滑动使用 ACTION_DOWN  ACTION_UP  ACTION_MOVE
            x1 = ev.getX();
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();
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

    /**
     * After the base class handles the id, the bar is put in its playing look right away without
     * waiting for PlayManager.
     */
    @Override
    public void sendMessage(String id) {
        super.sendMessage(id);
        mIvDeleted.setVisibility(View.GONE);
        mIvControl.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Wraps the single returned item as a one-song playlist for PlayManager. It starts the spin
     * and the poller, stops any current playback, and then dispatches, so dispatch begins from a
     * stopped state.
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

    /**
     * The alive check keeps only one poller at a time. A finished or interrupted thread fails it,
     * so a new one is created.
     */
    private void startUpDateMainIcon() {
        PlayManager.getInstance(this);
        if (mUpdateIconThread != null && mUpdateIconThread.isAlive()) {
            return;
        }
        mUpdateIconThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each second it reads the current song. It touches the UI only when that song has
                // a poster and the activity from SysIntentUtils.getActivity() is a
                // DetailWebActivity, posting through runOnUiThread because views can't be changed
                // from this thread.
                while (!Thread.currentThread().isInterrupted()) {
                    final Song temp = PlayManager.getInstance(getApplicationContext()).getCurrentSong();
                    if (temp != null && temp.getFile_poster() != null) {
                        if (SysIntentUtils.getActivity() instanceof DetailWebActivity) {
                            SysIntentUtils.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The spin starts once when playback begins, guarded by
                                    // isAnimationStart, and is cleared on pause. Title, poster and
                                    // formatted duration are refreshed on every tick.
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
                    }
                    // An interrupt, usually from onDestroy, most often lands during this sleep;
                    // returning ends the thread.
                    try {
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
     * WebView settings and clients must be set before loadUrl so the first page gets them.
     * checkBottom later answers through hidenBottom, which decides whether the action row appears.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mPath = getIntent().getStringExtra("path");
        mTitle = getIntent().getStringExtra("title");
        initWebViewSetting();
        mWbAudioDetail.setWebChromeClient(new AWebChromeClient());
        mWbAudioDetail.setWebViewClient(new AWebViewClient(mWbAudioDetail));
        mWbAudioDetail.loadUrl(mPath);
        initJs();
        mWebViewPresenter.checkBottom();
        initDefaultTitleBar(mTitle);
        mTitleBar.setTitleBarListener(this, true, false, true);
    }

    /**
     * JavaScript and DOM storage are needed by the bridge pages. Zoom is enabled with on-screen
     * controls shown, and the page is fitted to the screen width.
     */
    private void initWebViewSetting() {
        WebSettings mWebSettings = mWbAudioDetail.getSettings();
        mWbAudioDetail.setVerticalScrollbarOverlay(true);    // 设置垂直滚动
        mWebSettings.setJavaScriptEnabled(true);            //支持js
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);            //数据库
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);            //支持缩放
        mWebSettings.setDisplayZoomControls(true);
        // Fallback for bridge messages sent without a registered handler name.
        mWbAudioDetail.setDefaultHandler(new DefaultHandler());
    }

    private void initJs() {
        // Expects JSON with a "sign" field. The AES-decoded text must begin with a 13-digit
        // millisecond timestamp. TimeUtils.isH5Exprise on that value picks the reply: ret 0 when
        // it returns true, ret 1 otherwise. Bad JSON, a short string or a non-numeric prefix
        // throws, is printed, and no reply is sent.
        mWbAudioDetail.registerHandler("getTokenFunc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String sign = jsonObject.getString("sign");
                    sign = AESUtil.AesEcbDecode(sign, "AES_KEY_16_CHARS");
                    Long serverMils = Long.parseLong(sign.substring(0, 13));
                    if (TimeUtils.isH5Exprise(serverMils)) {
                        H5TokenBean callBackBean = new H5TokenBean(0);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String result = gson.toJson(callBackBean);
                        function.onCallBack(result);
                    } else {
                        H5TokenBean callBackBean = new H5TokenBean(1);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String result = gson.toJson(callBackBean);
                        function.onCallBack(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // "res_id" is required, or a JSONException is thrown and nothing happens; "res_name" is
        // optional and defaults to an empty title. The page gets ret 1 first, then a new
        // DetailWebActivity opens for that resource and this one finishes, so the stack does not
        // grow with each jump.
        mWbAudioDetail.registerHandler("jumpResDetailFunc", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String sign = "";
                    String resId = jsonObject.getString("res_id");
                    if (jsonObject.has("res_name")) {
                        sign = jsonObject.getString("res_name");
                    }
                    H5TokenBean callBackBean = new H5TokenBean();
                    callBackBean.setRet(1);
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String result = gson.toJson(callBackBean);
                    function.onCallBack(result);
                    startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX + resId, sign, resId));
                    DetailWebActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Echo handler: returns the received data with "fromgandroid" appended.
        mWbAudioDetail.registerHandler("getBlogNameFromObjC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(data + "fromgandroid");
            }
        });
    }

    /**
     * resId is read from the intent on each click. When it is null or empty, all four buttons do
     * nothing. Share waits for getShareUrlSuccess, collect for the collect callbacks, and play
     * goes through sendMessage.
     */
    @OnClick({R.id.ll_collection, R.id.ll_play, R.id.ll_push, R.id.ll_share})
    public void onViewClicked(View view) {
        String resId = getIntent().getStringExtra("resId");
        if (!TextUtils.isEmpty(resId)) {
            switch (view.getId()) {
                case R.id.ll_collection:
                    mWebViewPresenter.collectionRes();
                    break;
                case R.id.ll_share:
                    mAudioPlayPresenter.getShareUrlById(getIntent().getStringExtra("resId"));
                    break;
                case R.id.ll_play:
                    sendMessage.sendMessage(resId);
                    break;
                case R.id.ll_push:
                    startActivity(PushToDeviceActivity.initIntent(mContext, resId));
                    break;
            }
        }
    }

    /**
     * The title bar back arrow just closes the screen.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * Hands the server-supplied share URL to the system share chooser as plain text.
     */
    @Override
    public void getShareUrlSuccess(ShareBean shareBean) {
        showShare(shareBean.getUrl());
    }

    private void showShare(String url) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "分享"));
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
     * The selected state of mLlCollection shows whether the resource is collected; the success
     * callbacks flip it and the failure callbacks leave it alone.
     */
    @Override
    public void collectSuccess(String msg) {
        showTip(getString(R.string.collect_success), true);
        mLlCollection.setSelected(true);
    }

    @Override
    public void collectFail(String msg) {
        showTip(msg, false);
    }

    @Override
    public void removeCollectSuccess(String msg) {
        showTip(getString(R.string.remove_success), true);
        mLlCollection.setSelected(false);
    }

    @Override
    public void removeCollectFail(String msg) {
        showTip(msg, false);
    }

    /**
     * WebActivityView callback, separate from the PlayView getResDetailSuccess above despite the
     * near-identical name. A non-empty collect_id means the resource is already collected.
     */
    @Override
    public void getResDetialSuccess(ResBean.ItemsBean audioBean) {
        this.shareName = audioBean.getName();
        this.shareTitle = audioBean.getDescr();
        this.shareImg = audioBean.getPoster();
        if (TextUtils.isEmpty(audioBean.getCollect_id())) {
            mLlCollection.setSelected(false);
        } else {
            mLlCollection.setSelected(true);
        }
    }

    /**
     * true: the page has no resource context, so the action row is removed and the web container's
     * margins are zeroed to fill the freed space. The title and back icon are also set. false: the
     * row stays, the title is blanked, and getResById fetches details that arrive in
     * getResDetialSuccess.
     */
    @Override
    public void hidenBottom(Boolean b) {
        if (b) {
            mTitleBar.setTitle(mTitle);
            mTitleBar.setLeftImage(R.drawable.nav_btn_back_black);
            // The cast needs mRlWebView's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams) mRlWebView.getLayoutParams();
            temp.setMargins(0, 0, 0, 0);
            mRlWebView.setLayoutParams(temp);
            mLlBottomWeb.setVisibility(View.GONE);
        } else {
            mLlBottomWeb.setVisibility(View.VISIBLE);
            mTitleBar.setTitle("");
            mWebViewPresenter.getResById();
        }
    }

    @Override
    public void getResDetialFail(String msg) {
        showTip(msg, false);
    }

    /**
     * Read by the presenters. Both return the launch extras, not whatever the WebView has since
     * navigated to.
     */
    @Override
    public String getId() {
        return getIntent().getStringExtra("resId");
    }

    @Override
    public String getCurrentUrl() {
        return getIntent().getStringExtra("path");
    }

    /**
     * The poller is interrupted first so it stops posting UI work. The WebView is detached from
     * its parent before being stopped, cleared and destroyed, and errors from destroy are
     * swallowed so teardown continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUpdateIconThread != null) {
            mUpdateIconThread.interrupt();
        }
        if (mWbAudioDetail != null) {
            ViewParent parent = mWbAudioDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWbAudioDetail);
            }
            mWbAudioDetail.stopLoading();
            mWbAudioDetail.getSettings().setJavaScriptEnabled(false);
            mWbAudioDetail.clearHistory();
            mWbAudioDetail.clearView();
            mWbAudioDetail.removeAllViews();
            try {
                mWbAudioDetail.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * Extends BridgeWebViewClient so the library keeps catching bridge messages. Each override
     * defers to it, and only onReceivedError adds behaviour.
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
         * Replaces the failed page with a short plain error text and no base URL.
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

    /**
     * Handles JavaScript alerts and location requests from the page.
     */
    class AWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //注意必须要在返回true时加上result.confirm()和result.cancel()
            result.confirm();
            // Returning true means no system dialog appears, and the alert has already been
            // confirmed, so the page's script goes on at once.
            return true;
        }

        /**
         * Asks the user each time. The last argument, false, tells WebView not to remember the
         * answer, so the same origin is prompted again on later requests.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(DetailWebActivity.this)
                    .setTitle("提示")
                    .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    }).setCancelable(false).create().show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
