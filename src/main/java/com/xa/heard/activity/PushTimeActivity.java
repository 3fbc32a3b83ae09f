/*
 * Lets the user pick one of four fixed push durations and opens AiPushingActivity with it. Each
 * corner callback of the PlayTimeMenuView maps to a constant: 600, 1800, 3600 or 7200. These are
 * passed along with the isForDevice flag taken from this activity's own intent. Starting through
 * the one-argument initIntent leaves the flag unset, so it falls back to true.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.widget.PlayTimeMenuView;

/**
* 选择推送时间
*/

public class PushTimeActivity extends AActivity implements
        PlayTimeMenuView.OnTimeMenuClickListener{
    @BindView(R.id.ptm_time_select)
    PlayTimeMenuView mPtmTimeSelect;

    /**
     * 页面跳转
     *
     * @param context          上下文
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, PushTimeActivity.class);
        return intent;
    }

    /**
     * The flag is read back by isForDevice() and forwarded on every duration choice.
     */
    public static Intent initIntent(Context context, Boolean isForDevice){
        Intent intent = new Intent(context,PushTimeActivity.class);
        intent.putExtra("isForDevice",isForDevice);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ai_push);
        ButterKnife.bind(this);
        // Corner taps on the menu arrive through the four OnTimeMenuClickListener callbacks below.
        mPtmTimeSelect.setmOnTimeMenuClickListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_ai_push);
        mTitleBar.setLeftTextC(R.color.tv_tips_common);
    }



    @OnClick({R.id.ptm_time_select, R.id.view_push_left, R.id.view_push_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onLeftUpClick() {
        // The upper-left corner passes 600; the other corners pass 1800, 3600 and 7200.
        startActivity(AiPushingActivity.initIntent(mContext,600,isForDevice()));
    }

    @Override
    public void onRightUpClick() {
        startActivity(AiPushingActivity.initIntent(mContext,1800,isForDevice()));
    }

    @Override
    public void onLeftDownClick() {
        startActivity(AiPushingActivity.initIntent(mContext,3600,isForDevice()));
    }

    @Override
    public void onRightDownClick() {
        startActivity(AiPushingActivity.initIntent(mContext,7200,isForDevice()));
    }

    private boolean isForDevice() {
        // Defaults to true when the extra is absent.
        return getIntent().getBooleanExtra("isForDevice", true);
    }
}
