/*
 * Receives a User detail and exit and activation results, each with a String failure, plus a
 * no-argument toJoinOrg.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.User;

public interface OrgInfoView extends AppView {
    void getDetailSuccess(User user);
    void getDetailFail(String string);

    void exitOrgSuccess();
    void exitOrgFail(String string);

    void activewSuccess();
    void activeFail(String string);

    void toJoinOrg();
}
