/*
 * Receives a dept name or a user-info error, the toCreatOrg and toMain Strings, a reLogin String,
 * and a play-status bean to refresh from.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;

public interface MainView extends AppView {
    void getUserSuccess(String deptName);
    void getUserInfoError(String str);

    void toCreatOrg(String username);
    void toMain(String name);

    void reLogin(String str);

    void reFreshDevicePlay(GetPlayStatusRespBean bean);
}
