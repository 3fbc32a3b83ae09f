/*
 * Drives the account and settings tab. On creation it adds a headless presenter fragment that
 * fetches the signed-in user's profile. On each resume it either asks that presenter for the
 * profile or, when no stored user id and password exist, fills the header with a login prompt.
 * Profile results arrive through the view callbacks, which cache the user in a field that later
 * click handlers read when opening profile, feedback and support screens. One click handler routes
 * the rows, gating most of them on the stored login and opening dialogs for coin withdrawal,
 * account activation and logout, whose results come back through presenter callbacks that refetch
 * the profile.
 */
package com.xa.heard.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meiqia.meiqiasdk.activity.MQMessageFormActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.xa.heard.AActivity;
import com.xa.heard.AApplication;
import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.activity.AboutActivity;
import com.xa.heard.activity.AboutAppActivity;
import com.xa.heard.activity.AudioListActivity;
import com.xa.heard.activity.CommentActivity;
import com.xa.heard.activity.CommonActivity;
import com.xa.heard.activity.LoginActivity;
import com.xa.heard.activity.MsgListActivity;
import com.xa.heard.activity.MsgNotifyActivity;
import com.xa.heard.activity.OrgInfoActivity;
import com.xa.heard.activity.UserSetingActivity;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.presenter.AudioListActivityPresenter;
import com.xa.heard.presenter.OrgInfoPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.GolableService;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.view.AudioListActivityView;
import com.xa.heard.view.OrgInfoView;
import com.xa.heard.widget.dialog.AlertDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.filterpopup.UserFilterPopupWindow1;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends AFragment
        implements OrgInfoView, TitleBarListener, AudioListActivityView, UserFilterPopupWindow1.UserFilterPopupWindowListener {
    /**
     * Request code passed to requestPermissions for the storage permission and matched again in
     * onRequestPermissionsResult to resume opening the support chat.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    @BindView(R.id.tv_connector)
    TextView tv_connector;
    /**
     * Latest profile delivered by getDetailSuccess and null until the first successful fetch; read
     * by the withdrawal, activation, account settings, feedback and support handlers.
     */
    private User user;
    @BindView(R.id.ll_org_info)
    LinearLayout mLlOrgInfo;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.ll_org_manage)
    LinearLayout mLlOrgManage;
    @BindView(R.id.ll_admin_items)
    LinearLayout mLlAdminItems;
    /**
     * Headless presenter fragment added to the activity's fragment manager in initView; it runs
     * the profile, coin-exchange and activation requests and reports back through this fragment's
     * OrgInfoView callbacks.
     */
    private OrgInfoPresenter mOrgInfoPresenter;
    /**
     * Created in initData with this fragment as its view; its results arrive through the
     * AudioListActivityView callbacks such as getTagsListSuccess.
     */
    private AudioListActivityPresenter mAudioListActivityPresenter;

    @BindView(R.id.org_info)
    TextView mTvOrgInfo;
    @BindView(R.id.org_manager)
    TextView mOrgManager;
    private View view;
    /**
     * Shared field for whichever input or confirm dialog is open: withdrawal amount, activation
     * code or logout. Each opener overwrites it, and the button listeners read it back to get the
     * typed text and to dismiss it.
     */
    private AlertDialog delDialog;
    /**
     * Notice dialog shown before the withdrawal amount dialog; its confirm button opens delDialog
     * and then dismisses this one.
     */
    private AlertDialog testDialog;

    @BindView(R.id.coincount)
    TextView mTvCoinCount;
    @BindView(R.id.tv_expire_time)
    TextView mTvxpireTime;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;

    /**
     * Topic filter popup created in initView, filled by the tag callbacks and closed by the
     * back-key listener set in onResume.
     */
    private UserFilterPopupWindow1 pw;

    /**
     * Inflates the layout, builds the popup and attaches the presenter fragment with
     * commitAllowingStateLoss, so the add does not throw if the activity has already saved its
     * state. The presenter and its context must be set before setUserInfo runs, because
     * setUserInfo calls the presenter directly.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        setTitleHightTran();
        view = inflater.inflate(R.layout.fragment_setting, container, false);

        pw = new UserFilterPopupWindow1(mContext);

        mOrgInfoPresenter = OrgInfoPresenter.newInstance(this);
        getActivity().getSupportFragmentManager().beginTransaction().add(mOrgInfoPresenter,
                "OrgInfoPresenter").commitAllowingStateLoss();
        mOrgInfoPresenter.setmContext(mContext);
        return view;
    }

    /**
     * Sets up a clear title bar with only the right action enabled, makes the connector number
     * copy itself to the clipboard on tap, and fills the header through setUserInfo.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTransparentTitleBar("");
        mAudioListActivityPresenter = AudioListActivityPresenter.newInstance(this);
        mAudioListActivityPresenter.setmContext(mContext);

        mTitleBar.setTitleBarListener(this, false, false, true);
        mTitleBar.setBackgroundC(R.color.color_clear);
        mTitleBar.setBackgroundResource(R.color.color_clear);

        mTitleBar.setRightTextC(R.color.white);
        tv_connector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the shown number as plain text through the older
                // ClipboardManager.setText, then confirms it with a tip dialog.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(
                        mContext.CLIPBOARD_SERVICE); cm.setText(tv_connector.getText().toString());
                showTipDialog("已经复制号码");
            }
        });



        setUserInfo();
    }

    /**
     * Treats an updated tag list like a fresh topic list by forwarding it to getTopicListSuccess.
     */
    @Override
    public void upDateUserTagsListSuccess(List<ResTopicBean> topicBeanList) {
        getTopicListSuccess(topicBeanList);
    }

    @Override
    public void upDateUserTagsListFaile(String msg) {

    }

    /**
     * Hands the user's topic beans straight to the popup.
     */
    @Override
    public void getUserTagsListSuccess(List<ResTopicBean> topicBeanList) {
        pw.setResTopicList(topicBeanList);
    }

    @Override
    public void getUserTagsListFaile(String msg) {

    }
    /**
     * Distinct topic names built by getTagsListSuccess.
     */
    private List<String> topicList;
    @Override
    public void getTopicListSuccess(List<ResTopicBean> reItemsBeanList) {

    }

    @Override
    public void getTopicListFaile(String msg) {

    }

    /**
     * Collects topic names in first-seen order and skips duplicates with a linear contains check.
     * For example, names [A, B, A] give [A, B]. The list is rendered through onFilterSelect and
     * then handed to the popup.
     */
    @Override
    public void getTagsListSuccess(List<ResTopicBean> reItemsBeanList) {
        topicList = new ArrayList<>();
        for (int i = 0; i < reItemsBeanList.size(); i++) {
            if (!topicList.contains(reItemsBeanList.get(i).getTopic_name()))
                topicList.add(reItemsBeanList.get(i).getTopic_name());
        }

        onFilterSelect(topicList);
        pw.setTopicList(topicList);
    }

    @Override
    public void getTagsListFaile(String msg) {

    }

    /**
     * Supplies no classify value and returns null.
     */
    @Override
    public String getClassify() {
        return null;
    }

    @Override
    public String getTopicName() {
        return null;
    }

    /**
     * Reloads the header every time the tab resumes, so a login or profile change made on another
     * screen shows up on return. The root view is made focusable and given focus so it receives
     * key events. When the back key is released, the listener consumes the event only if the popup
     * is showing and closes it; otherwise it returns false and the back key reaches the activity.
     */
    @Override
    public void onResume() {
        setUserInfo();
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (pw != null && pw.isShowing()) {
                            pw.dismiss();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onLeftClick(View view) {

    }

    /**
     * The title bar's right action opens the about screen.
     */
    @Override
    public void onRightClick(View view) {
        startActivity(AboutActivity.initIntent(mContext));
    }



    /**
     * Routes each bound row click. Rows that need an account first call needLogin and show a tip
     * asking the user to tap the avatar to log in, returning before any screen opens.
     */
    @OnClick({R.id.iv_edit_info, R.id.tv_quit,R.id.iv_user_icon, R.id.ll_msg_notify, R.id.ll_common, R.id.ll_org_info,
            R.id.ll_org_manage, R.id.ll_about,R.id.ll_help_center,R.id.ll_coin_change,R.id.ll_acount_set, R.id.ll_acount_msg,R.id.ll_acount_active,R.id.ll_reflect,
            2131296882})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar is the login entry point: a logged-out user goes to the login screen, a
            // logged-in user goes to profile settings with the cached user.
            case R.id.iv_user_icon:
                if(needLogin()){
                    startActivity(LoginActivity.initIntent(mContext));
                }else {
                    startActivity(UserSetingActivity.initIntent(mContext, user));
                }
                break;
            case R.id.ll_msg_notify:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }
                startActivity(AudioListActivity.initIntent(mContext));
                break;
            // The common settings, org info, about, account settings and notification rows open
            // without a login check.
            case R.id.ll_common:
                startActivity(CommonActivity.initIntent(mContext));
                break;
            case R.id.ll_org_info:
                startActivity(OrgInfoActivity.initIntent(mContext));
                break;
            case R.id.ll_org_manage:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }
                startActivity(MsgListActivity.initIntent(mContext));
                break;
            case R.id.ll_about:
                startActivity(AboutAppActivity.initIntent(mContext));
                break;
            // Support chat goes through conversationWrapper, which may ask for storage permission
            // first.
            case R.id.ll_help_center:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }
                conversationWrapper();
                break;
            case R.id.iv_edit_info:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }
                startActivity(AboutActivity.initIntent(mContext));
                break;
            case R.id.ll_coin_change:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }

                // Two-step withdrawal: a notice dialog about fees, arrival time and failed
                // payouts, whose confirm button opens a numeric amount dialog.
                testDialog = new AlertDialog(getContext()).builder()
                        .setTitle("提示")
                        .setMsg("提现手续费：单笔1元，超过100按1%收取。提现到账时间：提现发起后48小时内到账，如果遇法定节假日向后顺延。提现失败：所填写的支付宝/银行卡无法收款，建议检查或者联系客服修改后再次申请。").setPositiveButton(
                                "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delDialog = new AlertDialog(getContext())
                                                .builder()
                        .setTitle("余额提现").setMsg("请输入要提现的数额").setEtMsg().setPositiveButton(
                                "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Parses the typed text as an int, then rejects a missing
                                        // coin balance, then zero or negatives, then amounts above
                                        // the balance, and only then asks the presenter to
                                        // exchange. With 50 coins, 60 is rejected and 30 is sent.
                                        // Any exception, such as empty or non-numeric input, shows
                                        // the positive-integer tip. The outcome returns through
                                        // exitOrgSuccess or exitOrgFail.
                                        try {
                                            int code = Integer.parseInt(delDialog.getEtText().toString());
                                            if(user.getCoin() == null){
                                                showTipDialog("您的金币不足，请修改提现数额");
                                                return;
                                            }
                                            if(code <=0) {
                                                showTipDialog("请输入大于0的对换个数");
                                                return;
                                            }
                                            if(code>user.getCoin()) {
                                                showTipDialog("您的金币不足，请修改提现数额");
                                                return;
                                            }
                                            mOrgInfoPresenter.exchangeCoin(code);

                                        } catch (Exception e) {

                                            showTipDialog("请输入大于0的正整数");
                                            return;
                                        }
                                        // Reached only after the exchange request was sent; each
                                        // rejection returns earlier, so the dialog stays open and
                                        // the user can correct the amount.
                                        delDialog.dismiss();
                                    }
                                });

                        // Restricts the input to numbers before the dialog is shown.
                        delDialog.setIsNumber();
                        delDialog.show();
                                        testDialog.dismiss();
                                    }
                                }).setNegativeButton("取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            View v) {
                                        testDialog.dismiss();
                                    }
                                });

                testDialog.show();
                break;
            case R.id.ll_acount_set:
                startActivity(UserSetingActivity.initIntent(mContext, user));
                break;
            case R.id.ll_acount_msg:
                startActivity(MsgNotifyActivity.initIntent(mContext));
                break;
            case R.id.ll_reflect:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }
                startActivity(CommentActivity.initIntent(mContext, user));
                break;
            case R.id.ll_acount_active:
                if(needLogin()){
                    showTipDialog("请先点击头像进行登录");
                    return;
                }

                // Skips the dialog when an activation code is already stored and the user's
                // createtime is earlier than the current time.
                if(!TextUtils.isEmpty(user.getActivecode()) && user.getCreatetime() < System.currentTimeMillis()){
                    showTipDialog("您的账户已经激活");
                    return;
                }


                delDialog = new AlertDialog(getContext())
                        .builder()
                        .setTitle("账户激活").setMsg("请输入激活码").setEtMsg().setPositiveButton(
                                "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rejects blank input and an account that already holds an
                                        // activation code, otherwise sends the code to the
                                        // presenter, which answers through activewSuccess or
                                        // activeFail. On any rejection or exception the dialog
                                        // stays open.
                                        try{
                                            if (TextUtils.isEmpty(delDialog.getEtText().toString())){
                                                showTipDialog("请输入正确的激活码");
                                                return;
                                            }

                                            if (!TextUtils.isEmpty(user.getActivecode())){
                                                showTipDialog("您的账户已经激活");
                                                return;
                                            }

                                            mOrgInfoPresenter.activeAcount(delDialog.getEtText().toString());
                                        }catch (Exception e){
                                            showTipDialog("请输入正确的激活码");
                                            return;
                                        }
                                        delDialog.dismiss();
                                    }
                                });

                delDialog.show();
                break;

            case R.id.tv_quit:
                delDialog = new AlertDialog(getContext()).builder()
                        .setTitle("提示").setMsg("确认退出").setPositiveButton(
                                "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Logout runs only from the confirm button; cancel just
                                        // closes the dialog.
                                        doLogout();
                                        delDialog.dismiss();
                                    }
                                }).setNegativeButton("取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delDialog.dismiss();
                                    }
                                });
                delDialog.show();
                break;
        }
    }

    /**
     * Counts the user as logged out when the stored userId is missing or 0, or the stored password
     * is empty. The defaults 0L and empty string make a fresh install count as logged out. It
     * reads preferences, not the user field, so it stays true until login has stored both values.
     */
    private boolean needLogin() {
        Long useId = (Long) SPUtils.get(mContext, "userId", 0L);

        String userPw = (String) SPUtils.get(mContext, "userPW", "");

        if(useId == null || useId == 0 || TextUtils.isEmpty(userPw)){
            return true;
        }

        return false;
    }

    /**
     * Registers this fragment for filter selections, shows the popup anchored on the title bar at
     * the status bar's height, and records the showTopic flag in preferences.
     */
    private void showPopupWindow() {
        pw.setmUserFilterPopupWindowListener(this);

        pw.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0,
                DensityUtils.getStatusBarHeight(getActivity()));

        SPUtils.put(mContext, "showTopic", true);
    }

    /**
     * Stops the background services, clears the WebView cache, stops playback and opens the login
     * screen. It also clears every preference except the stored phone number, which is read before
     * the clear and written back after it so that it survives.
     */
    private void doLogout() {
        Intent intent = new Intent(mContext, GolableService.class);
        mContext.stopService(intent);
        String userPhone = (String) SPUtils.get(mContext, "userPhone", "");
        SPUtils.clear(mContext);
        SPUtils.put(mContext, "userPhone", userPhone);

        SysIntentUtils.clearWebViewCache(mContext);
        Intent intent1_otg = new Intent(mContext, MediaPlayService.class);
        getActivity().stopService(intent1_otg);
        PlayManager.getInstance(mContext).stop();

        // The login screen is started from the application singleton's context; nothing is started
        // when that instance is null.
        if(AApplication.getInstance() != null){
            startActivity(LoginActivity.initIntentSingle(AApplication.getInstance(),true));
        }
    }

    /**
     * Turns fitsSystemWindows off while hidden and on when shown, then restores the activity's
     * primary status bar color. On API 20 and later it requests a fresh insets pass so the change
     * takes effect at once.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        if (view != null) {
            if (isHidden) {
                view.setFitsSystemWindows(false);
            } else {
                view.setFitsSystemWindows(true);
                ((AActivity) getActivity()).setStatuBarColorPri();
            }
            if (Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.KITKAT_WATCH) {
                view.requestApplyInsets();
            }
        }
        super.onHiddenChanged(isHidden);
    }
    private String phoneBefore = "";
    /**
     * Either asks the presenter for the profile, answered by getDetailSuccess or getDetailFail, or
     * when logged out resets the header to a login prompt, hides the expiry line and blanks the
     * coin count. The reset is skipped when mContext is null.
     */
    public void setUserInfo() {
        if(!needLogin()){
            mOrgInfoPresenter.getUserInfo();
        }else{
            if (mContext != null){
            mTvName.setText("点击头像进行登陆");
              mTvOrgName.setText("提醒：登陆成功后才可以领取任务");
            mTvxpireTime.setVisibility(View.GONE);
            mTvCoinCount.setText("");

            }
        }
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    /**
     * Renders the selected topics through showSelectedItem, which iterates the list, so topicList
     * must be non-null.
     */
    @Override
    public void onFilterSelect(List<String> topicList) {
        showSelectedItem(topicList);

        if (topicList == null || topicList.size() == 0) {
        } else {
        }
    }

    /**
     * Inflates one chip per topic and sizes it from the name's width measured at 12 px. A name
     * measuring 40 gives a width of dp2px(60) and a height of dp2px(30). Horizontal margins are 10
     * raw pixels, vertical ones 5 dp.
     */
    public void showSelectedItem(List<String> topicList) {
        for (int i = 0; i < topicList.size(); i++) {
            View fl = LayoutInflater.from(mContext).inflate(R.layout.item_user_filtered, null);
            TextView tmep = (TextView) fl.findViewById(R.id.tv_filter_name);
            tmep.setText(topicList.get(i));
            tmep.setTextSize(10);

            //测量text的长度
            Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setTextSize(12);
            int textWidth = (int) mTextPaint.measureText(topicList.get(i));

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    DensityUtils.dp2px(mContext, textWidth + 20), DensityUtils.dp2px(mContext, 30));

            layoutParams.setMargins(10, DensityUtils.dp2px(mContext, 5), 10, DensityUtils.dp2px(mContext, 5));

            fl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Caches the profile and fills the header with the name and phone. The expiry line shows a
     * date only when an activation code exists and createtime lies in the future; otherwise it
     * shows the non-member text. A null coin value throws inside the try, and the earlier count
     * stays on screen.
     */
    @Override
    public void getDetailSuccess(User infoBean) {
        if (infoBean != null) {
            user = infoBean;

            mTvName.setText(infoBean.getUsername());
            mTvOrgName.setText(infoBean.getPhone());
            // The avatar the profile stored ("userIcon"), as the profile screen shows it.
            String icon = (String) SPUtils.get(mContext, "userIcon", "");
            // With no stored icon, the current image is kept.
            if (!TextUtils.isEmpty(icon)) {
                ImageLoadUtils.loadCircleIcon(mContext, icon, mIvUserIcon, R.drawable.set_pic_user);
            }
            mTvxpireTime.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(infoBean.getActivecode()) && infoBean.getCreatetime() > System.currentTimeMillis()){
                mTvxpireTime.setText("会员到期时间:"+ TimeUtils.longToTime2(infoBean.getCreatetime()));
            }else {
                mTvxpireTime.setText("您还不是会员");
            }

            try{
                mTvCoinCount.setText(""+infoBean.getCoin().intValue());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a generic failure tip; the presenter's message is not used.
     */
    @Override
    public void getDetailFail(String msg) {
        showTipDialog("获取用户信息失败");
    }

    /**
     * Called after a coin exchange succeeds. It shows a withdrawal-success tip and refetches the
     * profile so the coin count updates.
     */
    @Override
    public void exitOrgSuccess() {
        showTipDialog("提现成功");
        mOrgInfoPresenter.getUserInfo();
    }

    @Override
    public void exitOrgFail(String msg) {
        showTipDialog("提现失败");
    }

    @Override
    public void toJoinOrg() {

    }

    /**
     * Looks up the stored user's portrait in the local database and finds the org matching the
     * stored org id. It returns true only when that org's admin_flag is 1. A missing portrait, a
     * null org list or no matching org each give false.
     */
    private boolean isAdmin() {
        UserDBUtils temp = new UserDBUtils(mContext);

        PortraitBean tempBean = temp.getById(SPUtils.getUserId(mContext));

        if (tempBean == null) {
            return false;
        }

        if (tempBean.getOrglist() == null) {
            return false;
        }
        for (OrgsBean org : tempBean.getOrglist()) {
            if (org.getOrg_id().longValue() == SPUtils.getOrgId(mContext).longValue()) {
                return org.getAdmin_flag() == 1;
            }
        }


        return false;
    }

    /**
     * Confirms activation and refetches the profile so the expiry line refreshes.
     */
    @Override
    public void activewSuccess() {
        showTipDialog("账户激活成功");
        mOrgInfoPresenter.getUserInfo();
    }

    /**
     * Unlike getDetailFail, shows the presenter's message as it is.
     */
    @Override
    public void activeFail(String msg) {
        showTipDialog(msg);
    }

    /**
     * Public click entry that opens support chat through the same permission check.
     */
    public void conversation(View view) {
        conversationWrapper();
    }

    /**
     * Resumes the support chat when the storage permission is granted. An empty result array, as
     * on a cancelled request, or a denial shows the SDK's no-permission message instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    MQUtils.show(getContext(), R.string.mq_sdcard_no_permission);
                }
                break;
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through the fragment's own requestPermissions, so the answer
     * returns to onRequestPermissionsResult above. When the permission is already granted, it
     * opens the chat directly.
     */
    private void conversationWrapper() {

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    /**
     * Builds the support intent with the cached user's phone as the customized id. Any exception
     * while building or starting it, for instance while user is still null, shows a toast instead
     * of ending the app.
     */
    private void conversation() {
        try {
            Intent intent = new MQIntentBuilder(getContext()).setCustomizedId(
                    user.getPhone()).build();



            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "启动客服失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the SDK's message form screen directly, without the login or permission checks.
     */
    public void leaveMessageForm(View view) {
        startActivity(new Intent(getContext(), MQMessageFormActivity.class));
    }
}
