/*
 * Supplies the device and receives setting success or failure and a Wi-Fi ScanResult list.
 */
package com.xa.heard.view;

import android.net.wifi.ScanResult;

import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.util.List;

public interface NetSettingView extends AppView {
    DevicesBean getDevice();
    void settingSuccess();
    void settingFail(String string);

    void getWifiLiseSucc(List<ScanResult> list);
}
