/*
 * Shows a service-terms screen: initIntent builds a launch intent with no extras, initView
 * inflates the layout and binds it, and initData sets the default title bar's text.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;

public class ServiceTermActivity extends AActivity {

    public static Intent initIntent(Context context){
        Intent intent = new Intent(context,ServiceTermActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_term);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("服务条款");
    }
}
