/*
 * Holds a list of DevicesBean rows from the database bean package, null until setItems runs.
 */
package com.xa.heard.model.bean;

import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.util.List;

public class DeviceListBean extends BaseBean {

    private List<DevicesBean> items;

    public List<DevicesBean> getItems() {
        return items;
    }

    public void setItems(List<DevicesBean> items) {
        this.items = items;
    }
}
