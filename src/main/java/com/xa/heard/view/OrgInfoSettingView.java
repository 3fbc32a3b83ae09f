/*
 * Supplies the org info bean, icon path and area, and receives area lists, image upload results
 * and save results, each with a String failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.databasebean.AreaBean;

import java.util.List;

public interface OrgInfoSettingView extends AppView {
    void getAreaSuccess(List<AreaBean> beans);
    void getAreaFail(String string);

    OrgInfoBean getOrgInfo();
    String getIconPath();
    void upLoadImageSuccess(String string);
    void upLoadImageFail(String string);

    void saveOrgInfoSuccess();
    void saveOrgInfoFail(String string);

    AreaBean getArea();
}
