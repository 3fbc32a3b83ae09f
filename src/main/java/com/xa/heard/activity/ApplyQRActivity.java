/*
 * Screen shown after a QR scan that lets the user view an organization and ask to join it.
 * initView reads the scanned text; codes with the app's own prefix are Base64-decoded and, when
 * they name an organization, its id is parsed and its details are requested, while other text is
 * shown as is. Three presenters, each added as a fragment, do the network work and answer through
 * the view callbacks. Joining leads either to a topic-selection popup or to the main screen, and
 * the refresh button rechecks whether the user now has an organization.
 */
package com.xa.heard.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.presenter.OrgInfoPresenter;
import com.xa.heard.presenter.SearchOrgPresenter;
import com.xa.heard.presenter.UserInfoPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.OrgInfoView;
import com.xa.heard.view.SearchOrgView;
import com.xa.heard.view.UserInfoView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.filterpopup.UserFilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ApplyQRActivity extends AActivity implements SearchOrgView, OrgInfoView, UserInfoView, TitleBarListener, UserFilterPopupWindow.UserFilterPopupWindowListener {
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;
    @BindView(R.id.btn_apply_join)
    Button mBtnApplyJoin;
    private SearchOrgPresenter mSearchOrgPresenter;
    private OrgInfoPresenter mOrgInfoPresenter;
    private UserInfoPresenter mUserInfoPresenter;
    private String orgIdStr;
    private String result;
    private Long org_id;
    private List<String> topicList;
    private List<ResTopicBean> mResTopicBean;
    private OrgSearchBean orgSearchBean;
    private UserFilterPopupWindow pw;
    /**
     * Loaded from preferences in getTagsListSuccess; true once the topic popup has been offered
     * before.
     */
    private boolean isShowTopic;
    /**
     * Base64-decoded payload of an app QR code; it stays null for any other scanned text.
     */
    private String decode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_qr);
        ButterKnife.bind(this);
        // Created up front because the tag callbacks fill its lists before joinSuccess may show
        // it.
        pw = new UserFilterPopupWindow(this);
        mSearchOrgPresenter = SearchOrgPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mSearchOrgPresenter, "SearchOrgPresenter").commit();
        mOrgInfoPresenter = OrgInfoPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mOrgInfoPresenter, "OrgInfoPresenter").commit();
        mUserInfoPresenter = UserInfoPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mUserInfoPresenter, "mUserInfoPresenter").commit();


        //判断是否识别成功
        result = getIntent().getStringExtra("org_info");
        //以应用二维码地址开头的二维码
        if (result.startsWith("http://www.app.example/qrcode/")) {
            // Base64.decode throws IllegalArgumentException on malformed input, and Long.parseLong
            // throws NumberFormatException, a subclass of it, so both end in this catch. Decoded
            // text that starts with neither prefix requests nothing and leaves the screen as laid
            // out.
            try {
            //截取最后的字符串
            String str1 = result.substring(result.lastIndexOf("/") + 1);
            //解码
            decode = new String(Base64.decode(str1.getBytes(), Base64.DEFAULT));
            //用户加入机构的二维码
            if (decode.startsWith("ORG_JOIN")) {
                //根据特定字符串 获取orgid
                String[] strArray = decode.split("\\.");
                // For an "ORG_JOIN" code the decoded text is split on dots and the third part is
                // the id, e.g. "ORG_JOIN.x.42" gives 42. Fewer than three parts or a non-numeric
                // part is caught below, and the raw text is shown as for other codes.
                orgIdStr = strArray[2];
                Log.i("onActivityResult", "str: " + orgIdStr);
                // Both branches store org_id and request details, but only the "ORG." path of the
                // apply button sends org_id itself.
                org_id = Long.parseLong(orgIdStr);
                //请求机构详情
                mOrgInfoPresenter.getOrgDetail(org_id);
            } else if (decode.startsWith("ORG")) {//机构详情的二维码
                //根据特定字符串 获取orgid
                String[] strArray = decode.split("\\.");
                // For an "ORG" code the id is the second dot-separated part, e.g. "ORG.42" gives
                // 42. This branch runs only when the ORG_JOIN test above failed, which matters
                // because every "ORG_JOIN" text also starts with "ORG".
                orgIdStr = strArray[1];
                org_id = Long.parseLong(orgIdStr);
                //请求机构详情
                mOrgInfoPresenter.getOrgDetail(org_id);
            }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                // On a decoding or parsing failure the organization panel is hidden and the raw
                // scanned text is shown, the same view used for foreign codes.
                mLlContent.setVisibility(View.GONE);
                mTvResult.setVisibility(View.VISIBLE);
                mTvResult.setText(result);
            }
            //第三方的二维码
        } else {
            // Text without the app prefix is never decoded, so decode stays null on this path.
            mLlContent.setVisibility(View.GONE);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(result);
        }


    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_scan_apply);
        mTitleBar.setBackgroundC(R.color.white);
        mTitleBar.setTitleBarListener(this, true, false, false);

        // These requests feed the topic popup; the tag callbacks below fill its lists, and
        // getTagsListSuccess also stores the list that joinSuccess checks.
        mSearchOrgPresenter.getTopics();
        mSearchOrgPresenter.getUserAllTags();
    }




    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void searchListSuccess(List<OrgSearchBean> result) {

    }

    @Override
    public void searchListFail(String tip) {

    }


    @Override
    public String getKeyWrods() {
        return null;
    }

    @Override
    public String getApplyWrods() {
        return null;
    }

    @Override
    public void showErrorMsg(String error) {
        showTip(error, false);
    }

    @Override
    public void applySuccess(String tips) {
        showTip(tips, true);

    }

    @Override
    public void applyFail(String tips) {
        // A failed apply is shown as a pending application: the hint says it awaits administrator
        // review, and the apply button is swapped for refresh so the user can check again later.
        mTvHint.setText("您已提交申请，等待管理员审核。");
        mBtnApplyJoin.setVisibility(View.GONE);
        mBtnRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void joinSuccess(String tips) {
        showTip("加入成功", true);
        //如果标签为空并且未显示过标签设置 那么弹出标签设置
        if (mResTopicBean != null && mResTopicBean.size() == 0 && !isShowTopic) {
            pw.setmUserFilterPopupWindowListener(this);
            // Shown just below the status bar by offsetting y by its height.
            pw.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0, DensityUtils.getStatusBarHeight(this));
            SPUtils.put(mContext, "showTopic", true);
        } else {
            startActivity(MainActivity.initIntent(mContext));
            finish();
        }
    }

    @Override
    public void joinFail(String error) {
        showTip(error, false);
    }

    @Override
    public void showJoinLoading() {
        showLoadingDialog();
    }

    @Override
    public void hidenJoinLoading() {
        hideLoadingDialog();
    }


    @OnClick({R.id.btn_refresh, R.id.btn_apply_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // getUserInfoSuccess moves on to MainActivity if the user now belongs to an
                // organization.
                mUserInfoPresenter.getUserInfo();
                break;
            case R.id.btn_apply_join:
                // The prefixes here include the dot. An ORG_JOIN code sends the whole scanned
                // text, an ORG code sends the parsed id plus the text, and decoded text matching
                // neither sends nothing.
                if (decode.startsWith("ORG_JOIN.")) {
                    mSearchOrgPresenter.joinOrg(result);
                } else if (decode.startsWith("ORG.")) {
                    mSearchOrgPresenter.joinOrg(org_id, result);
                }
                break;
        }
    }

    @Override
    public void exitOrgSuccess() {
        // Fills the header from the organization bean held by mOrgInfoPresenter.
        OrgInfoBean org = mOrgInfoPresenter.getmOrgInfoBean();
        tvName.setText(org.getOrg_name());
        tvAddress.setText(org.getAddress());
        ImageLoadUtils.loadRoundIcon(mContext, org.getOrg_logo(), imgIcon);
    }

    @Override
    public void exitOrgFail(String tip) {

    }

    @Override
    public void toJoinOrg() {

    }


    @Override
    public void getUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {
        pw.setResTopicList(resTopicBeanList);

    }

    @Override
    public void getTagsListFaile(String tip) {

    }


    @Override
    public void getTagsListSuccess(List<ResTopicBean> resTopicBeanList) {
        //true:已经显示过  false:没显示过
        isShowTopic = (boolean) SPUtils.get(this, "showTopic", false);
        // Stored for joinSuccess, which takes an empty list as the cue to offer topic selection.
        mResTopicBean = resTopicBeanList;
        topicList = new ArrayList<>();
        // Collects topic names in first-seen order without duplicates, e.g. names a, b, a give [a,
        // b]. The contains check makes this quadratic in the list size.
        for (int i = 0; i < resTopicBeanList.size(); i++) {
            if (!topicList.contains(resTopicBeanList.get(i).getTopic_name())) {
                topicList.add(resTopicBeanList.get(i).getTopic_name());
            }
        }


        pw.setTopicList(topicList);
    }

    @Override
    public void getUserTagsListFaile(String tip) {

    }

    @Override
    public void upDateUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void upDateUserTagsListFaile(String tip) {

    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public String getGander() {
        return null;
    }

    @Override
    public String getBirthday() {
        return null;
    }

    @Override
    public String getIconPath() {
        return null;
    }

    @Override
    public void upLoadUserIconSuccess(String iconUrl) {

    }

    @Override
    public void submitUserInfoSuccess(String tips) {

    }

    @Override
    public void submitUserInfoFail(String tips) {

    }

    @Override
    public void getUserInfoSuccess(String tips) {
        //查询数据库 获取组织列表
        UserDBUtils userDBUtils = new UserDBUtils(mContext);
        // The user id comes from preferences with 0 as the default, and the cast requires it to
        // have been stored as a Long.
        PortraitBean portraitBean = userDBUtils.getById((Long) SPUtils.get(mContext, "userId", 0L));
        //如果用户有组织列表,进入首页
        if (portraitBean.getOrglist().size() > 0) {
            startActivity(MainActivity.initIntent(mContext));
            finish();
        }
    }

    @Override
    public void getUserInfoFail(String tips) {

    }

    @Override
    public void showErrorTips(String tips) {

    }

    @Override
    public void getDetailSuccess(User infoBean) {

    }

    @Override
    public void getDetailFail(String tip) {

    }

    @Override
    public void activewSuccess() {

    }

    @Override
    public void activeFail(String tip) {

    }

    @Override
    public void onFilterSelect(List<String> filterKey) {

    }
}
