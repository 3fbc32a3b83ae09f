/*
 * Screen contract that receives a device list bean with a mac string, a String on failure, and a
 * play-status response bean.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;

/**
 * 所有设备View
 */

public interface AllDeviceView extends AppView {
    void getDeviceListSuccess(DeviceListBean bean,String mac);

    void getDeviceListFail(String char_sequence);

    void getSysSuccess(GetPlayStatusRespBean bean);
}
