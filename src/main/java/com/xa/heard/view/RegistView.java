/*
 * Registration contract: getters supply username, password and code, and callbacks report the
 * registration, password errors, and the send and check results for the message code.
 */
package com.xa.heard.view;

public interface RegistView extends AppView{
    String getUsername();
    String getPassword();
    String getVilidateCode();
     void registSuccess();
     void registFail(String errMsg);
    void setPasswordError(String errMsg);
    void sendMessageSuccess(String errMsg);
    void sendMessageFaile(String errMsg);
    void checkMessageSuccess(String errMsg);
    void checkMessageFaile(String errMsg);
}
