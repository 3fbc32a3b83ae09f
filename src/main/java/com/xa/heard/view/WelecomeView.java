/*
 * Login contract: getters give credentials, setters show field errors, callbacks report login and
 * user info results, and toLogin, toCreatOrg and toMain each take a message.
 */
package com.xa.heard.view;

public interface WelecomeView extends AppView{
    String getUsername();
    String getPassword();
    void setUsernameError(String errMsg);
    void setPasswordError(String errMsg);
    void loginSuccess();
    void loginFail(String errMsg);
    void getUserInfoSuccess();
    void getUserInfoFail(String errMsg);
    void toLogin(String msg);
    void toCreatOrg(String msg);
    void toMain(String msg);
}
