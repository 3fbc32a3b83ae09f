/*
 * Supplies a device id and name and receives recommendation items or a failure String.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.DeviceResentBean;

import java.util.List;

public interface DeviceRecomView extends AppView {
    Long getDevcieId();

    String getDeviceName();

    void deviceRecomSuccess(List<DeviceResentBean.ItemsBean> beans);

    void deviceRecomFail(String string);
}
