/*
 * Supplies the organization name, icon path, address, and the selected area and industry. It
 * receives area and industry lists, icon upload results, the new org's Long id on creation, and
 * tag, user-tag and user-tag update lists. Each result has a success callback and a String failure
 * callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.DictsBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.databasebean.AreaBean;

import java.util.List;

/**
 * 创建机构View
 */

public interface OrgCreateView extends AppView {
    String getOrgName();
    void getAreaSuccess(List<AreaBean> beans);
    void getAreaFail(String err);
    void getIndustrySuccess(List<DictsBean> beans);
    void getIndustryFail(String err);

    String  getIconPath();
    void upLoadIconSuccess(String err);
    void upLoadIconFail(String err);

    void createOrgSuccess(Long orgId);
    void createOrgFail(String err);

    String getAddress();
    AreaBean getArea();
    DictsBean getIndustry();

    void getTagsListSuccess(List<ResTopicBean> beans);
    void getTagsListFaile(String string);

    void getUserTagsListFaile(String string);

    void upDateUserTagsListFaile(String string);

    void getUserTagsListSuccess(List<ResTopicBean> beans);

    void upDateUserTagsListSuccess(List<ResTopicBean> beans);

}
