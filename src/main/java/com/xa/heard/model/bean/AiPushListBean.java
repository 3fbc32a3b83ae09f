/*
 * Holds one list of ResBean.ItemsBean, null until setItems is called. The getter returns that same
 * list.
 */
package com.xa.heard.model.bean;

import java.util.List;

public class AiPushListBean extends BaseBean {

    private List<ResBean.ItemsBean> items;

    public List<ResBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ResBean.ItemsBean> items) {
        this.items = items;
    }
}
