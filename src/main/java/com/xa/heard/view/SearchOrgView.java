/*
 * Contract for searching and joining organizations and managing topic tags. getKeyWrods and
 * getApplyWrods supply the search and apply texts. Search, apply, join, tag load, and user tag
 * load and update each report through a success and failure pair.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.ResTopicBean;

import java.util.List;

public interface SearchOrgView extends AppView{
    void searchListSuccess(List<OrgSearchBean> item);
    void searchListFail(String errMsg);
    void applySuccess(String msg);
    void applyFail(String errMsg);
    String getKeyWrods();
    String getApplyWrods();
    void joinSuccess(String msg);
    void joinFail(String errMsg);
    void getTagsListSuccess(List<ResTopicBean> items);
    void getTagsListFaile(String errMsg);
    void getUserTagsListSuccess(List<ResTopicBean> item);
    void getUserTagsListFaile(String errMsg);
    void upDateUserTagsListSuccess(List<ResTopicBean> item);
    void upDateUserTagsListFaile(String errMsg);
    /**
     * These three let the caller show a general error and start or stop a join progress state.
     */
    void showErrorMsg(String errMsg);
    void showJoinLoading();
    void hidenJoinLoading();
}
