/*
 * General settings screen for changing the password, toggling a play-network flag and clearing the
 * cache. The flag is an int stored under the "playNetSetting" preference. mNetFlag mirrors it, and
 * setNetView draws it as an off or on switch image. The flag and the cache size are loaded only
 * when a non-zero "userId" is stored.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.AApplication;
import com.xa.heard.R;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.UriUtil;
import com.xa.heard.utils.player.MediaPlayService;
import com.xa.heard.widget.dialog.TitleBarListener;

public class CommonActivity extends AActivity implements TitleBarListener {

    @BindView(R.id.iv_net)
    ImageView mIvNet;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    /**
     * A value of 0 shows the off image and any other value shows the on image. Clicks only ever
     * write 0 or 1.
     */
    private int mNetFlag = 0;

    /**
     * Set to "playNetSetting" in initData only when a user id is stored; the toggle saves mNetFlag
     * under this key.
     */
    private String key = "";

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, CommonActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_common);
        mTitleBar.setTitleBarListener(this, true, false, false);
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // With no user stored, neither the flag nor the cache size is loaded, so the switch image
        // and the cache text keep whatever the layout sets.
        if (userId != null && userId != 0) {
            key = "playNetSetting";
            mNetFlag = (int) SPUtils.get(this, key, 0);
            setNetView();
            refresh();
        }


    }

    private void setNetView() {
        if (mNetFlag == 0) {
            mIvNet.setImageResource(R.mipmap.btn_off);
        } else {
            mIvNet.setImageResource(R.mipmap.btn_open);
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick({R.id.ll_change_password, R.id.ll_set_play_net, R.id.ll_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_password:
                startActivity(ChangePasswordActivity.initIntent(mContext));
                break;
            case R.id.ll_set_play_net:
                // Flips between 0 and 1: a stored 0 becomes 1, and 1 becomes 0. The value is then
                // saved and the switch redrawn, so the next click starts from the saved value.
                if (mNetFlag == 0) {
                    mNetFlag = 1;
                } else {
                    mNetFlag = 0;
                }
                SPUtils.put(this, key, mNetFlag);
                setNetView();
                break;
            case R.id.ll_clear_cache:
                // After clearing, refresh reads the size again so the label shows whatever cache
                // remains. The case then runs into default, which only breaks.
                UriUtil.clearCache(mContext);
                refresh();
            default:
                break;
        }
    }

    private void doLogout() {

        // As on the character screen, the phone number survives the preference wipe, while every
        // other saved value is dropped.
        String phone= (String) SPUtils.get(mContext,"userPhone","");
        SPUtils.clear(mContext);
        SPUtils.put(mContext,"userPhone",phone);
        SysIntentUtils.clearWebViewCache(this);
        // 停止服务
        Intent intent = new Intent(this, MediaPlayService.class);
        stopService(intent);


        if (AApplication.getInstance() != null) {
            startActivity(LoginActivity.initIntentSingle(AApplication.getInstance(), true));
        }
    }

    /**
     * The label text is whatever UriUtil.getCacheSize returns for this context.
     */
    private void refresh() {
        mTvCacheSize.setText(UriUtil.getCacheSize(mContext));
    }

}
