/*
 * Pairs a ver string with a list of AreaBean rows from the database bean package. Both stay null
 * until their setters run.
 */
package com.xa.heard.model.bean;

import com.xa.heard.model.bean.databasebean.AreaBean;

import java.util.List;

public class AreaSyncBean extends BaseBean {

    private String ver;
    private List<AreaBean> items;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public List<AreaBean> getItems() {
        return items;
    }

    public void setItems(List<AreaBean> items) {
        this.items = items;
    }
}
