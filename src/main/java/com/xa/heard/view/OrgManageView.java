/*
 * Receives the org structure bean, a QCRBean, and department create and delete results, each with
 * a String failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.QCRBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;

public interface OrgManageView extends AppView {
    void getDeptListSuccess(OrgStructureBean bean);
    void getDeptListFail(String string);

    void getQcrSuccess(QCRBean qbean);
    void getQcrFail(String qstring);

    void createDeptSuccess();
    void createDeptFail(String string);

    void deleteDeptSuccess();
    void deleteDeptFail(String string);
}
