/*
 * Results for the grant list, the OrgStructureBean member data and the set request, each as a
 * success and failure pair, plus getDeviceId_2 and getMemberSelect, which supply the request
 * inputs.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.GrantListBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;

import java.util.List;

public interface PublisherAuthorView extends AppView{
    void getGrantedSuccess(List<GrantListBean.ItemsBean> items);
    void getGrantedFail(String errMsg);
    void getMemberListSuccess(OrgStructureBean item);
    void getMemberListFail(String errMsg);
    Long getDeviceId_2();
    String getMemberSelect();
    void setPublisherAuthorSuccess();
    void setPublisherAuthorFail(String errorMsg);
}
