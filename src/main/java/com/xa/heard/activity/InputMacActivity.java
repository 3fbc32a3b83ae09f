/*
 * Screen with one text field for a MAC address and a title bar whose left button closes it and
 * whose right button confirms. On confirm the field text is stored in mac and a tip dialog reports
 * whether it was empty.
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

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.widget.dialog.TitleBarListener;

public class InputMacActivity extends AActivity implements TitleBarListener {
    @BindView(R.id.et_input)
    EditText mEtInput;
    /**
     * Holds the text from the last confirm; starts as an empty string.
     */
    private String mac = "";

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, InputMacActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_input_mac);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("扫码添加");
        mTitleBar.setRightText("确定");
        mTitleBar.setTitleBarListener(this, true, false, true);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        mac = mEtInput.getText().toString();
        // Only an exactly empty string counts as missing, so input made of spaces takes the other
        // branch.
        if (mac.equals("")) {
            showTipDialog("Mac地址不能为空！");
        } else {
            showTipDialog("返回");
        }
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }
}
