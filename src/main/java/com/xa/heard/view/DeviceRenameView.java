/*
 * Supplies the device mac, name, and checked and online device beans, and receives rename and bind
 * results. Bind success carries a Mission, and a user-info error has its own no-argument callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;

public interface DeviceRenameView extends AppView {
    String getDeviceMac();

    String getDeviceName();

    void deviceRenameSuccess(String string);

    void deviceRenameFail(String string);

    void bindDeviceSuccess(Mission mission);

    void bindDeviceFaile(String string);

    DeviceCheckBean getDevice();

    DevicesBean getOnlineDevice();

    void userInforError();
}
