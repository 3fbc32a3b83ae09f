/*
 * Collects the old, new and confirmation passwords and hands the change to
 * ChangePasswordPresenter. The presenter reads the fields back through the ChangePasswordView
 * getters, drives the loading dialog, and reports through chageSucess, changeFail or
 * passwordError. The title bar's right text acts as the submit button, and a separate link opens
 * the forgotten-password screen.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.presenter.ChangePasswordPresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.ChangePasswordView;
import com.xa.heard.widget.dialog.TitleBarListener;

public class ChangePasswordActivity extends AActivity implements ChangePasswordView, TitleBarListener {


    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;

    private ChangePasswordPresenter mPresenter;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        mPresenter = ChangePasswordPresenter.newInstance(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_change_password);
        mTitleBar.setRightText(R.string.tv_finishl);
        mTitleBar.setTitleBarListener(this, true, false, true);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // The id is read with a default of 0, so a missing preference and a stored 0 both take the
        // first branch: they show the tip and never call the presenter.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            showTip("未获取到账号信息，请重新登录", false);
        } else {
            mPresenter.changePassword(userId);
        }
    }

    @Override
    public void chageSucess(String tip) {
        showTip(getString(R.string.tips_pw_change_success), true);
        finish();
    }

    @Override
    public void changeFail(String tip) {
        showTip(tip, false);
    }

    @Override
    public void passwordError(String tip) {
        showTip(tip, false);
    }

    @Override
    public String getOldPassword() {
        return mEtOldPassword.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mEtNewPassword.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return mEtConfirmPassword.getText().toString().trim();
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @OnClick(R.id.tv_forget_password)
    public void onViewClicked() {
        startActivity(ForgatePWActivity.initIntent(this));
    }
}
