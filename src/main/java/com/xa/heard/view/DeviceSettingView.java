/*
 * Supplies the device and receives setting and unbinding results, plus an int update progress
 * value.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.databasebean.DevicesBean;

public interface DeviceSettingView extends AppView {
    DevicesBean getDevice();
    void settingSuccess();
    void settingFail(String string);
    void unbindingSuccess();
    void unbingingFail(String string);

    void setUpdateProgress(int progress);
}
