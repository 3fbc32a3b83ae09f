/*
 * Receives lists of Wi-Fi ScanResult and supplies the organization and the selected scan result.
 * It also receives device-check beans and bind messages, each with a String failure callback.
 */
package com.xa.heard.view;

import android.net.wifi.ScanResult;

import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;

import java.util.List;

public interface DeviceWifiView extends AppView {
    void getDeviceListSuccess(List<ScanResult> list);
    void getDeviceListFail(String string);

    OrgSearchBean getOrg();
    ScanResult getSelectDevice();

    void checkDeviceSuccess(DeviceCheckBean bean);
    void checkDeviceFail(String string);
    void bindDeviceSuccess(String string);
    void bindDeviceFaile(String string);
}
