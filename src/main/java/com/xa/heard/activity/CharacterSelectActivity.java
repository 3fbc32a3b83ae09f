/*
 * Lets a user choose between joining as a family or as a school. The choice passes "famliy" to
 * CreateOrJoinActivity or "school" to OrgListActivity as the org_type. The left title icon is
 * hidden and the back key is consumed on release. The right "quit" text logs the user out and
 * opens the login screen.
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
import com.xa.heard.AApplication;
import com.xa.heard.R;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.widget.dialog.TitleBarListener;

public class CharacterSelectActivity extends AActivity implements TitleBarListener {

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, CharacterSelectActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_character_select);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_select_character);
        mTitleBar.setTitleBarListener(this, false, false, true);
        mTitleBar.setLeftImageHidden();
        mTitleBar.setRightText(R.string.tv_quit);
        mTitleBar.setRightTextC(R.color.colorPrimary2);
    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {
        doLogout();
    }

    private void doLogout() {

        // The phone number is read before clear wipes every preference, then written back. The
        // login screen can still offer it while every other saved value, "userId" included, is
        // gone.
        String phone= (String) SPUtils.get(mContext,"userPhone","");
        SPUtils.clear(mContext);
        SPUtils.put(mContext,"userPhone",phone);
        SysIntentUtils.clearWebViewCache(mContext);
        // 停止服务
        Intent intent = new Intent(mContext, MediaPlayService.class);
        // The service is stopped through the activity returned by SysIntentUtils.getActivity()
        // rather than through this one. Playback is then also stopped through PlayManager.
        SysIntentUtils.getActivity().stopService(intent);
        PlayManager.getInstance(mContext).stop();
        if (AApplication.getInstance() != null) {
            startActivity(LoginActivity.initIntentSingle(AApplication.getInstance(), true));
        }
    }

    @OnClick({R.id.tv_to_school, R.id.tv_to_family})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_family:
                startActivity(CreateOrJoinActivity.initIntent(mContext,"famliy"));
                break;
            case R.id.tv_to_school:
                startActivity(OrgListActivity.initIntent(mContext,"school"));
                break;
            default:
                break;
        }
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
