/*
 * Shows the current organization's details, lets an admin open per-field edit screens, and lets
 * any member quit the organization after confirming. Data flows through OrgInfoPresenter: initData
 * asks it for the details, it calls back getDetailSuccess or getDetailFail, and the activity then
 * reads the presenter's cached OrgInfoBean to fill the views. Edit screens are started for a
 * result, and a successful return triggers a fresh fetch. Edit icons are shown only when the
 * locally stored user record marks the user as admin of the current organization.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.QCRBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.presenter.OrgInfoPresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.OrgInfoView;
import com.xa.heard.widget.dialog.TitleBarListener;

public class OrgInfoActivity extends AActivity implements OrgInfoView, TitleBarListener {

    @BindView(R.id.org_icon)
    TextView mOrgIcon;
    @BindView(R.id.iv_org_icon)
    ImageView mIvOrgIcon;
    @BindView(R.id.iv_edit_org_icon)
    ImageView mIvEditIcon;
    @BindView(R.id.org_name)
    TextView mOrgName;//机构名称
    @BindView(R.id.iv_edit_name)
    ImageView mIvEditName;
    @BindView(R.id.org_qcr)
    TextView mOrgQcr;//机构二维码
    @BindView(R.id.iv_edit_area)
    ImageView mIvEditArea;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_edit_phone)
    ImageView mIvEditPhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.iv_edit_email)
    ImageView mIvEditEmail;
    @BindView(R.id.tv_org_address)
    TextView mTvOrgAddress;
    @BindView(R.id.iv_edit_address)
    ImageView mIvEditAddress;
    @BindView(R.id.tv_org_area)
    TextView mTvOrgArea;
    @BindView(R.id.iv_edit_industry)
    ImageView mIvEditIndustry;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_exit_org)
    TextView mTvExitOrg;
    @BindView(R.id.et_org_name)
    TextView mEtOrgName;
    @BindView(R.id.tv_manager)
    TextView mTvManager;

    /**
     * Added as a fragment in initView and used for the whole activity lifetime; it holds the
     * OrgInfoBean that getDetailSuccess, the click handlers and the QR code screen read.
     */
    private OrgInfoPresenter mOrgInfoPresenter;


    /**
     * Plain explicit intent with no extras; the organization shown comes from stored preferences,
     * not from the intent.
     */
    public static Intent initIntent(Context act) {
        Intent intent = new Intent(act, OrgInfoActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_org_info);
        // Views must be bound before any presenter callback can write to them.
        ButterKnife.bind(this);
        //创建presenter
        mOrgInfoPresenter = OrgInfoPresenter.newInstance(this);
        // The presenter is created and added here so it exists before initData calls getOrgDetail;
        // a fragment commit is applied asynchronously by the framework.
        getSupportFragmentManager().beginTransaction().add(mOrgInfoPresenter, "OrgInfoPresenter").commit();
        mOrgInfoPresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("");
        mTitleBar.setRightText(R.string.tv_btn_change);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // Starts the detail request; the result arrives through getDetailSuccess or getDetailFail,
        // with showLoadView and hideLoadView around it.
        mOrgInfoPresenter.getOrgDetail();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Opens the organization switcher and finishes this screen, so going back does not return
        // to the old organization's details.
        startActivity(ChangeOrgActivity.initIntent(mContext));
        finish();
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
    public void getDetailSuccess(User infoBean) {
        OrgInfoBean org = mOrgInfoPresenter.getmOrgInfoBean();
        mTvPhone.setText(org.getTel());
        mTvEmail.setText(org.getEmail());
        mTvOrgAddress.setText(org.getAddress());
        mTvOrgArea.setText(org.getArea_name());
        ImageLoadUtils.loadRoundIcon(mContext, org.getOrg_logo(), mIvOrgIcon);
        // Runs after the fields are filled, so edit icons track the admin flag on every refresh.
        setAdminView(isAdmin());
    }


    @Override
    public void activewSuccess() {

    }

    @Override
    public void activeFail(String tip) {
    }

    @Override
    public void getDetailFail(String tip) {
        showTip(tip, false);

    }

    @Override
    public void exitOrgSuccess() {
        // Shows the success tip, then closes this screen.
        showTip(getString(R.string.tv_exit_success), true);
        finish();
    }

    @Override
    public void exitOrgFail(String tip) {
        Log.e("tip", tip);
        showTip(tip, false);
    }

    @Override
    public void toJoinOrg() {
        // Replaces this screen with the create-or-join flow.
        startActivity(CreateOrJoinActivity.initIntent(mContext));
        finish();
    }

    /**
     * 选取行业
     */
    public void toChoseIndustry(View view) {

    }


    /**
     * One handler for every clickable row, routed by view id in the switch below.
     */
    @OnClick({2131296689, 2131297089, 2131297034, 2131296686, 2131296536, 2131296538, 2131296685, 2131296684,
            2131296660, 2131296659, 2131297038})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_edit_email:
                // The same code serves as the field type passed to the edit screen and as the
                // request code, so onActivityResult can match the returning screen; 3117 is email,
                // 3118 phone, 3119 address, 3120 area and 3122 icon.
                startActivityForResult(OrgInfoSettingActivity.initIntent(mContext, 3117, mOrgInfoPresenter.getmOrgInfoBean()), 3117);
                break;
            case R.id.ll_edit_phone:
                startActivityForResult(OrgInfoSettingActivity.initIntent(mContext, 3118, mOrgInfoPresenter.getmOrgInfoBean()), 3118);
                break;
            case R.id.ll_org_address:
                startActivityForResult(OrgInfoSettingActivity.initIntent(mContext, 3119, mOrgInfoPresenter.getmOrgInfoBean()), 3119);
                break;
            case R.id.ll_org_area:
                startActivityForResult(OrgInfoSettingActivity.initIntent(mContext, 3120, mOrgInfoPresenter.getmOrgInfoBean()), 3120);
                break;
            case R.id.ll_org_icon:
                startActivityForResult(OrgInfoSettingActivity.initIntent(mContext, 3122, mOrgInfoPresenter.getmOrgInfoBean()), 3122);
                break;
            // Quitting needs confirmation; only the positive button calls quitOrg, whose outcome
            // comes back through exitOrgSuccess or exitOrgFail.
            case R.id.tv_exit_org:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.tips);
                builder.setMessage("您确定要退出该学校/家庭吗?");
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mOrgInfoPresenter.quitOrg();

                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel just closes the dialog and leaves the membership unchanged.
                        dialogInterface.cancel();
                    }
                });
                builder.show();
                break;
            case R.id.ll_org_qcr:

                // The QR code screen gets a QCRBean copied from the cached organization bean, so
                // it shows whatever the last successful fetch returned.
                QCRBean temp = new QCRBean();
                OrgInfoBean tempOrg = mOrgInfoPresenter.getmOrgInfoBean();
                temp.setArea_name(tempOrg.getArea_name());
                temp.setQrcode_data(tempOrg.getQrcode());
                temp.setOrg_logo(tempOrg.getOrg_logo());
                temp.setOrg_id(tempOrg.getId());
                startActivity(OrgQcrActivity.initIntent(mContext, temp));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes; a cancelled edit leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3117:
                    // Each handled code re-fetches the whole organization instead of patching a
                    // single field, so every view reflects the server state after any edit.
                    mOrgInfoPresenter.getOrgDetail();
                    break;
                case 3118:
                    mOrgInfoPresenter.getOrgDetail();
                    break;
                case 3119:
                    mOrgInfoPresenter.getOrgDetail();
                    break;
                case 3120:
                    mOrgInfoPresenter.getOrgDetail();
                    break;
                case 3121:
                    mOrgInfoPresenter.getOrgDetail();
                    break;
                case 3122:
                    mOrgInfoPresenter.getOrgDetail();
                    break;
            }
        }
    }

    /**
     * Toggles only the edit icons; INVISIBLE keeps their layout space so rows don't shift between
     * admin and non-admin users.
     */
    private void setAdminView(boolean admin) {
        if (admin) {
            mIvEditAddress.setVisibility(View.VISIBLE);
            mIvEditArea.setVisibility(View.VISIBLE);
            mIvEditEmail.setVisibility(View.VISIBLE);
            mIvEditIcon.setVisibility(View.VISIBLE);
            mIvEditIndustry.setVisibility(View.VISIBLE);
            mIvEditName.setVisibility(View.VISIBLE);
            mIvEditPhone.setVisibility(View.VISIBLE);
        } else {
            mIvEditAddress.setVisibility(View.INVISIBLE);
            mIvEditArea.setVisibility(View.INVISIBLE);
            mIvEditEmail.setVisibility(View.INVISIBLE);
            mIvEditIcon.setVisibility(View.INVISIBLE);
            mIvEditIndustry.setVisibility(View.INVISIBLE);
            mIvEditName.setVisibility(View.INVISIBLE);
            mIvEditPhone.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the user record from the local database by the stored user id and scans its
     * organization list for the stored organization id. For example, with entries {org 5, flag 0}
     * and {org 7, flag 1} and current org 7, it sets the name from org 7 and returns true. With a
     * null user, a null list or no match it returns false and leaves the name unchanged.
     */
    private boolean isAdmin() {
        boolean isAdmin = false;
        UserDBUtils tmep = new UserDBUtils(mContext);
        PortraitBean user = tmep.getById(SPUtils.getUserId(mContext));
        if (user != null && user.getOrglist() != null) {
            for (OrgsBean orgsBean : user.getOrglist()) {
                // longValue compares the numbers; comparing boxed Long objects with == would
                // compare references and can fail for equal values.
                if (orgsBean.getOrg_id().longValue() == SPUtils.getOrgId(mContext).longValue()) {
                    mTvOrgName.setText(orgsBean.getOrg_name());
                    // Only an admin flag of exactly 1 counts as admin; any other value gives
                    // false.
                    if (orgsBean.getAdmin_flag() == 1) {
                        isAdmin = true;
                    } else {
                        isAdmin = false;
                    }
                    // Stops at the first matching entry, so a later duplicate entry for the same
                    // organization is ignored.
                    break;
                }
            }
        }
        return isAdmin;
    }
}
