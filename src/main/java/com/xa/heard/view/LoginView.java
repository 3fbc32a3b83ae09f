/*
 * Supplies the username and password and receives field error messages, the toCreatOrg and toMain
 * Strings, and login success or a failure tip.
 */
package com.xa.heard.view;

/**
 * 登录View
 */




public interface LoginView extends AppView {
    String getUsername();

    String getPassword();

    void setPasswordError(String char_sequence);
    void setUsernameError(String char_sequence);
    void toCreatOrg(String char_sequence);
    void toMain(String char_sequence);

    void loginSuccess();
    void loginFail(String tips);
}
