/*
 * Getters supply icon path, birthday, getGander value and username; callbacks report the user info
 * load, icon upload, submit results and error tips.
 */
package com.xa.heard.view;

public interface UserInfoView extends AppView {
    String getIconPath();
    String getBirthday();
    String getGander();
    String getUsername();
    void getUserInfoSuccess(String item);
    void getUserInfoFail(String errorMsg);
    void upLoadUserIconSuccess( String resUrl);
    void submitUserInfoSuccess(String errMsg);
    void submitUserInfoFail(String errMsg);
    void showErrorTips(String errMsg);

}
