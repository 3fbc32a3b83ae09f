/*
 * Shows an organisation's QR code screen: the QR payload and expiry arrive in the launching
 * intent, while the organisation's name and address are fetched through an OrgInfoPresenter that
 * reports back via the OrgInfoView callbacks. The layout and the presenter are set up in initView,
 * and initData then fills the title bar, draws the QR bitmap and starts the detail request. The
 * activity and the presenter share the callbacks, with loading dialogs shown and hidden on the
 * presenter's signal.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.QCRBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.presenter.OrgInfoPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.QcrUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.OrgInfoView;

public class OrgQcrActivity extends AActivity implements OrgInfoView {
    @BindView(R.id.iv_org_icon)
    ImageView mIvOrgIcon;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_org_address)
    TextView mTvOrgAddress;
    @BindView(R.id.iv_qcr)
    ImageView mIvQcr;
    @BindView(R.id.tv_expires_tips)
    TextView mTvExpiresTips;
    @BindView(R.id.tv_qcr_tips)
    TextView mTvQcrTips;

    private OrgInfoPresenter mOrgInfoPresenter;

    /**
     * Callers should start this screen through this intent, because initData reads the bean back
     * under the same "qcrBean" key.
     */
    public static Intent initIntent(Context context, QCRBean qcr) {
        Intent intent = new Intent(context, OrgQcrActivity.class);
        intent.putExtra("qcrBean", qcr);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_org_qcr);
        ButterKnife.bind(this);

        mOrgInfoPresenter = OrgInfoPresenter.newInstance(OrgQcrActivity.this);
        // The presenter is attached as a tag-only fragment with no container, so it lives
        // alongside the activity without showing any view.
        getSupportFragmentManager().beginTransaction()
                .add(mOrgInfoPresenter, "OrgInfoPresenter")
                .commit();
        // The presenter gets this activity as its context right after it is attached.
        mOrgInfoPresenter.setmContext(OrgQcrActivity.this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_org_qcr);
        mTitleBar.setTitleTextC(R.color.white);
        mTitleBar.setLeftImage(R.drawable.nav_btn_back_white);
        mTitleBar.setBackgroundC(R.color.bg_qcr);

        // The 200 dp size is turned into pixels for this screen and used as both width and height,
        // so the QR bitmap is square.
        int qcrInt = DensityUtils.dp2px(mContext, 200);

        QCRBean qcrBean = (QCRBean) getIntent().getSerializableExtra("qcrBean");

        // With empty QR data no bitmap is set, and the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(qcrBean.getQrcode_data())) {
            mIvQcr.setImageBitmap(QcrUtils.create2DCoderBitmap(qcrBean.getQrcode_data(), qcrInt, qcrInt));
        }

        // With no expiry value, both the expiry line and the QR tip line are hidden rather than
        // left blank.
        if (!TextUtils.isEmpty(qcrBean.getExpires_in())) {
            mTvExpiresTips.setText("过期时间：" + TimeUtils.utc2Local(qcrBean.getExpires_in()));
        } else {
            mTvExpiresTips.setVisibility(View.GONE);
            mTvQcrTips.setVisibility(View.GONE);
        }

        // The result comes back through getDetailSuccess or getDetailFail, with showLoadView and
        // hideLoadView bracketing the request.
        mOrgInfoPresenter.getOrgDetail();
    }

    /**
     * The organisation's name and address come from its detail, which the QR data does not carry.
     */
    @Override
    public void getDetailSuccess(User user) {
        // The name and address come from the bean the presenter holds, not from the user argument.
        mTvOrgName.setText(mOrgInfoPresenter.getmOrgInfoBean().getOrg_name());
        mTvOrgAddress.setText(mOrgInfoPresenter.getmOrgInfoBean().getAddress());
    }

    @Override
    public void getDetailFail(String info) {
        showTip(info, false);
    }

    /**
     * This screen takes no action for the exit, activation or join results.
     */
    @Override
    public void exitOrgSuccess() {

    }

    @Override
    public void exitOrgFail(String info) {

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
    public void activewSuccess() {

    }

    @Override
    public void activeFail(String info) {

    }

    @Override
    public void toJoinOrg() {

    }
}
