/*
 * Supplies the current org id and receives member lists and move and remove results, each with a
 * String failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.DeptUserBean;

import java.util.List;

public interface MoveMemberView extends AppView {
    void getMemberSuccess(List<DeptUserBean.ItemsBean> beans);
    void getMemberFail(String string);

    Long getCurrentOrg();

    void moveMemberSuccess();
    void moveMemberFail(String string);

    void removeMemberSuccess();
    void removeMemberFail(String string);
}
