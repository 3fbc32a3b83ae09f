/*
 * Screen that starts a firmware update check for one device, which arrives as a serialized
 * "device" extra. initView binds the views and, only when that extra exists, shows a fixed icon
 * and version label and attaches DeviceSettingPresenter as a fragment. A tap on the check row asks
 * the presenter for updateHard. Progress returns through setUpdateProgress, and the loading
 * callbacks map to the base class's loading dialog.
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
import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.presenter.DeviceSettingPresenter;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.DeviceSettingView;
import com.xa.heard.widget.dialog.TitleBarListener;

public class DeviceUpdateHardActivity extends AActivity implements DeviceSettingView, TitleBarListener {


    @BindView(R.id.img_device)
    ImageView mImgDevice;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private DeviceSettingPresenter mDeviceSettingPresenter;

    /**
     * Without a "device" extra, initView shows the error tip and creates no presenter, so the
     * check row does nothing.
     */
    public static Intent initIntent(Context mContext) {
        Intent newIntent = new Intent(mContext, DeviceUpdateHardActivity.class);
        return newIntent;
    }

    public static Intent initIntent(Context mContext, DevicesBean devicesBean) {
        Intent newIntent = new Intent(mContext, DeviceUpdateHardActivity.class);
        // Stored under "device", the key that getDevice reads back.
        newIntent.putExtra("device",devicesBean);
        return newIntent;
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_update);
        ButterKnife.bind(this);
        // The presenter is created only when a "device" extra was supplied. onViewClicked checks it
        // before use.
        if(getDevice() == null){
            showTip("设备信息获取错误",false);
        }else {

                ImageLoadUtils.loadCircleIcon(mContext, R.mipmap.ic_launcher, mImgDevice);
                // The version label is a fixed literal and is not read from the device.
                mTvVersion.setText("当前版本:1.0.0");

            // The presenter gets its context before it is added as a fragment under a fixed tag.
            mDeviceSettingPresenter = DeviceSettingPresenter.newInstance(this);
            mDeviceSettingPresenter.setmContext(mContext);
            getSupportFragmentManager().beginTransaction().add(mDeviceSettingPresenter,"DeviceSettingPresenter").commit();

        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_check_hard_update);
        // The first flag enables the left button, which onLeftClick uses to close the screen.
        mTitleBar.setTitleBarListener(this, true, false, false);
    }


    @OnClick(R.id.ll_check_hard)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_hard:
                if (mDeviceSettingPresenter != null) {
                    mDeviceSettingPresenter.updateHard();
                }
                break;
        }
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void settingSuccess() {

    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void settingFail(String tips) {

    }

    @Override
    public void setUpdateProgress(int progress) {
        // Only a value of exactly 100 reacts. Every smaller progress value is ignored.
        if(progress == 100){
            showTipDialog("升级成功");
        }
    }

    @Override
    public DevicesBean getDevice() {
        // The extra is read again on every call and is null when the intent carries no "device"
        // extra.
        DevicesBean device = (DevicesBean) getIntent().getSerializableExtra("device");
        return device;
    }

    @Override
    public void unbindingSuccess() {

    }

    @Override
    public void unbingingFail(String tips) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }
}
