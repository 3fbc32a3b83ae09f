/*
 * Screen where the user sets a name. The register button is enabled only while the name field is
 * non-empty; a tap hands off to an InitNamePresenter fragment, which reads the name through
 * getUsername and answers with setNameSuccess, which closes the screen, or setNameFail, which
 * shows the message. Loading callbacks map onto the base class dialog.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.presenter.InitNamePresenter;
import com.xa.heard.view.InitnameView;

public class InitNameActivity extends AActivity implements
        InitnameView, TextWatcher {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, InitNameActivity.class);
        return intent;
    }

    InitNamePresenter mInitNamePresenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_init_name);
        setStatuBarColor();
        ButterKnife.bind(this);
        mInitNamePresenter = InitNamePresenter.newInstance(this);
        // The presenter fragment is registered under the tag "RegistPresenter", so any lookup by
        // tag must use that string.
        getSupportFragmentManager().beginTransaction().add(mInitNamePresenter, "RegistPresenter").commit();
        mEtName.addTextChangedListener(this);
        // Disabled until afterTextChanged sees a non-empty name.
        mBtnRegist.setEnabled(false);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public String getUsername() {
        return mEtName.getText().toString();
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
    public void setNameSuccess() {
        finish();
    }

    @Override
    public void setNameFail(String msg) {
        showTip(msg, false);
    }

    @OnClick({R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                mInitNamePresenter.rename();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty only checks for null or zero length, so a name of a single space still
        // enables the button.
        if (!TextUtils.isEmpty(getUsername())) {
            mBtnRegist.setEnabled(true);
        } else {
            mBtnRegist.setEnabled(false);
        }
    }
}
