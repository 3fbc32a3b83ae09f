/*
 * Shows the name and version of the device passed in the "device" extra and opens its
 * hardware-update, unbind and rename actions. initView creates the presenter, a fragment with no
 * UI, only when that extra is present; otherwise it shows an error tip, and the unbind action then
 * does nothing. Unbinding asks for confirmation first, and a successful unbind closes the screen.
 * Update progress from the presenter replaces the version text once it reaches 100.
 */
package com.xa.heard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.presenter.DeviceSettingPresenter;
import com.xa.heard.view.DeviceSettingView;

/**
 * Settings for the device passed in the "device" extra: hardware update check, unbinding and
 * renaming.
 */
public class DeviceSettingActivity extends AActivity implements DeviceSettingView {

    /**
     * Stays null when the device extra is missing, because initView returns before creating it.
     */
    private DeviceSettingPresenter mDeviceSettingPresenter;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_version)
    TextView mTvDeviceVersion;


    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        return intent;
    }

    public static Intent initIntent(Context context, DevicesBean devicesBean) {
        Intent intent = new Intent(context, DeviceSettingActivity.class);
        intent.putExtra("device", devicesBean);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_setting);
        ButterKnife.bind(this);
        // Returns before the presenter is created, so later calls that use it must check it for
        // null.
        if (getDevice() == null) {
            showTip("设备信息获取错误", false);
            return;
        }
        mDeviceSettingPresenter = DeviceSettingPresenter.newInstance(this);
        mDeviceSettingPresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mDeviceSettingPresenter, "DeviceSettingPresenter").commit();

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_setting);
        if (getDevice() != null) {
            mTvDeviceName.setText(getDevice().getDevice_name());
        }
        // The version text is fixed; setUpdateProgress replaces it when an update completes.
        mTvDeviceVersion.setText("1.0.0");
    }

    /**
     * 1.检查硬件更新
     * 2.解绑设备
     * 3.设备重命名
     */
    @OnClick({R.id.ll_device_rename, R.id.ll_check_hard, R.id.ll_unbind_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_hard:
                startActivity(DeviceUpdateHardActivity.initIntent(mContext, getDevice()));
                break;
            case R.id.ll_unbind_device:
                // The unbind request is sent only after the positive button is pressed; the
                // negative button just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认解绑设备?")
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The presenter is null when initView found no device, so the
                                // confirmation then only closes the dialog.
                                if (mDeviceSettingPresenter != null) {
                                    mDeviceSettingPresenter.unbindDevice();
                                }
                                dialog.dismiss();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_device_rename:
                // Passing a DevicesBean makes DeviceRenameActivity take its online path, renaming
                // by device id.
                startActivity(DeviceRenameActivity.initIntent(mContext, getDevice()));
                break;
            default:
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
        // Intermediate progress values leave the text unchanged; only 100 changes it.
        if (progress == 100) {
            mTvDeviceVersion.setText("升级成功");
        }
    }

    @Override
    public DevicesBean getDevice() {
        return (DevicesBean) getIntent().getSerializableExtra("device");
    }

    @Override
    public void unbindingSuccess() {
        // The screen closes because the device it shows is no longer bound.
        showTip("解绑成功", true);
        finish();
    }

    @Override
    public void unbingingFail(String tips) {
        showTip(tips, false);
    }
}
