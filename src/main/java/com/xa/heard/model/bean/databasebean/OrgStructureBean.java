package com.xa.heard.model.bean.databasebean;

import com.xa.heard.model.bean.BaseBean;

import java.util.List;

/**
 * The reply of user/v1/dept/list and dept/query. Not a table: its items are stored one by one
 * through OrgStructureDBUtils.
 */
public class OrgStructureBean extends BaseBean {

    private int org_user_total;
    private int no_groupuser_total;
    private List<DeptsStructureBean> items;

    public int getOrg_user_total() {
        return org_user_total;
    }

    public void setOrg_user_total(int org_user_total) {
        this.org_user_total = org_user_total;
    }

    public int getNo_groupuser_total() {
        return no_groupuser_total;
    }

    public void setNo_groupuser_total(int no_groupuser_total) {
        this.no_groupuser_total = no_groupuser_total;
    }

    /**
     * Returns the list itself, so callers may add to it.
     */
    public List<DeptsStructureBean> getItems() {
        return items;
    }

    public void setItems(List<DeptsStructureBean> items) {
        this.items = items;
    }

    /**
     * The same list as getItems.
     */
    public List<DeptsStructureBean> getDeptsStructureList() {
        return items;
    }
}
