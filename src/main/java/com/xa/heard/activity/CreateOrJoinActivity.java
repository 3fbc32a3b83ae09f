/*
 * Offers creating an organisation or joining one. An optional "org_type" extra, set only by the
 * two-argument initIntent, is forwarded to OrgListActivity when the user joins; without it the
 * one-argument list intent is used. Pressing back finishes the screen, and the matching release is
 * consumed.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.widget.dialog.TitleBarListener;

public class CreateOrJoinActivity extends AActivity implements TitleBarListener {

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, CreateOrJoinActivity.class);
        return intent;
    }
    public static Intent initIntent(Context context,String org_type) {
        Intent intent = new Intent(context, CreateOrJoinActivity.class);
        intent.putExtra("org_type",org_type);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_create_orjoin);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_join_create_family);
        mTitleBar.setTitleBarListener(this, true, false, false);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick({R.id.ll_create_org, R.id.ll_join_org})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create_org:
                startActivity(CreateOrgActivity.initIntent(mContext));
                break;
            case R.id.ll_join_org:
                // Read from the starting intent at click time. A null value means the one-argument
                // initIntent started this screen.
                String org_type=getIntent().getStringExtra("org_type");
                if(org_type==null) {
                    startActivity(OrgListActivity.initIntent(mContext));
                }else {
                    startActivity(OrgListActivity.initIntent(mContext,org_type));
                }
            break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish runs as soon as the key is pressed, and super still receives the event. onKeyUp
        // below then consumes the release, so the default back handling does not run again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
