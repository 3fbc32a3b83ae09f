/*
 * Shows the protocol screen: a static layout under a fixed default title bar. It loads no data, so
 * its loading hooks do nothing.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.xa.heard.AActivity;
import com.xa.heard.R;

public class ProtocolActivity extends AActivity {


    public static Intent initIntent(Context context) {
        Intent intent=new Intent(context,ProtocolActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_protocol);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("用户协议");
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }
}
