/*
 * Supplies the device mac, name, and checked and online device beans. It receives rename results,
 * a list of Goods on bind success, a String on bind failure, and a no-argument user-info error.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.Goods;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;

import java.util.List;

public interface GoodsView extends AppView {
    String getDeviceMac();

    String getDeviceName();

    void deviceRenameSuccess(String string);

    void deviceRenameFail(String string);

    void bindDeviceSuccess(List<Goods> goods);

    void bindDeviceFaile(String string);

    DeviceCheckBean getDevice();

    DevicesBean getOnlineDevice();

    void userInforError();
}
