/*
 * Renames a device passed in the "device" extra, with two paths chosen by the extra's type. A
 * DevicesBean marks an online device: the name is sent through deviceRename with the device's id.
 * Anything else is treated as an offline device: the connect tip is shown, and the button runs
 * bindDevice unless the phone is still on the device's hotspot. The presenter, a fragment with no
 * UI, reads the MAC and the new name from getDeviceMac and getDeviceName, then calls back
 * deviceRenameSuccess or deviceRenameFail.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.presenter.DeviceRenamePresenter;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.view.DeviceRenameView;

public class DeviceRenameActivity extends AActivity implements TextWatcher, DeviceRenameView {

    /**
     * A fragment with no UI, attached in initView; every rename or bind request goes through it.
     */
    DeviceRenamePresenter deviceRenamePresenter;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.ll_connect_success_tips)
    LinearLayout mLlConnectTips;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_rename);
        ButterKnife.bind(this);
        deviceRenamePresenter = DeviceRenamePresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(deviceRenamePresenter, "DeviceRenamePresenter").commit();
        mEditText.addTextChangedListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_setting);
        NetUtils.reconnect(mContext);
        // The field starts with the current name. The connect tip is visible only for offline
        // devices; INVISIBLE keeps its space in the layout for online ones.
        if (isOffLineD()) {
            mEditText.setText(getDevice().getDevice_name());
            mLlConnectTips.setVisibility(View.VISIBLE);
        } else {
            mEditText.setText(getOnlineDevice().getDevice_name());
            mLlConnectTips.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // 判断是否是离线设备重命名
        if (isOffLineD()) {
            //判断Hotspot是否链接
            ConnectivityManager manager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the Wi-Fi network is checked; while it is connected, its SSID decides whether
            // to wait.
            NetworkInfo net = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (net.isConnected()) {
                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ssid = wifiInfo.getSSID();
                // getSSID may return the name wrapped in double quotes, so both the quoted and the
                // bare prefix are accepted. A match stops the click here with a please-wait tip.
                if (ssid.startsWith("\"HeardLearn") || ssid.startsWith("HeardLearn")) {
                    showTip("正在重连wifi,请稍等...", false);
                    return;
                }
            }
            deviceRenamePresenter.bindDevice();
        } else {
            // The online device's numeric id is sent as a decimal string.
            deviceRenamePresenter.deviceRename("" + getOnlineDevice().getId().longValue());
        }
    }

    @Override
    public void userInforError() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void deviceRenameFail(String tips) {
        showTip(tips, false);
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void deviceRenameSuccess(String tips) {
        // Shows a fixed success message instead of the tips argument, opens the main screen and
        // closes this one.
        showTip("重命名成功", true);
        startActivity(MainActivity.initIntent(mContext));
        finish();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void bindDeviceFaile(String tip) {
        showTip(tip, false);
    }

    @Override
    public void bindDeviceSuccess(Mission mission) {
    }

    @Override
    public String getDeviceMac() {
        // Offline devices give their MAC through getDevice_mac, online ones through getMac.
        return isOffLineD() ? getDevice().getDevice_mac() : getOnlineDevice().getMac();
    }

    @Override
    public String getDeviceName() {
        // An empty field falls back to the current name, so a blank entry sends the existing name.
        String name = mEditText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            name = isOffLineD() ? getDevice().getDevice_name() : getOnlineDevice().getDevice_name();
        }
        return name;
    }

    /**
     * This and getOnlineDevice cast the same extra to different types, so callers pick one based
     * on isOffLineD.
     */
    @Override
    public DeviceCheckBean getDevice() {
        return (DeviceCheckBean) getIntent().getSerializableExtra("device");
    }

    @Override
    public DevicesBean getOnlineDevice() {
        return (DevicesBean) getIntent().getSerializableExtra("device");
    }

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, DeviceRenameActivity.class);
        return intent;
    }

    public static Intent initIntent(Context context, DeviceCheckBean checkBean) {
        Intent intent = new Intent(context, DeviceRenameActivity.class);
        intent.putExtra("device", checkBean);
        return intent;
    }

    public static Intent initIntent(Context context, DevicesBean deviceBean) {
        Intent intent = new Intent(context, DeviceRenameActivity.class);
        intent.putExtra("device", deviceBean);
        return intent;
    }

    /**
     * True for any extra that is not a DevicesBean, including a missing one.
     */
    private boolean isOffLineD() {
        return getIntent().getSerializableExtra("device") instanceof DevicesBean ? false : true;
    }
}
