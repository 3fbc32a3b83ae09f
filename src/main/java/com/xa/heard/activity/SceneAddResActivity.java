/*
 * Shows an add-resource screen on the join-organization layout, with a title bar whose right side
 * reads save. Both title bar handlers are empty, so taps on either side do nothing here.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.widget.dialog.TitleBarListener;

public class SceneAddResActivity extends AActivity implements TitleBarListener {

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, SceneAddResActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_join_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_add_res);
        // This activity is the listener for the title bar's side buttons, so taps on them land in
        // onLeftClick and onRightClick below.
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightText(R.string.tv_save);

    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

}
