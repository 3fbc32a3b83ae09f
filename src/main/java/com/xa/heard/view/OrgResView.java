/*
 * Supplies the selected group id and receives resource groups, audio items, and collect and
 * remove-collect results, each with a String failure; collect success also carries an id.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.OrgResGroupBean;
import com.xa.heard.model.bean.ResBean;

import java.util.List;

public interface OrgResView extends AppView {

    Long getSelectGroup();

    void getResGroupSuccess(List<OrgResGroupBean> beans);
    void getResGroupFail(String string);

    void getAudioListSuccess(List<ResBean.ItemsBean> beans);

    void getAudioListFail(String string);

    void removeCollSuccess(String string);

    void removeCollFail(String string);

    void collResSuccess(String string, String id);

    void collResFail(String string);
}
