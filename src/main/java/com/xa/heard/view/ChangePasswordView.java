/*
 * Supplies the old, new and confirmation passwords and receives String messages for failure,
 * success and a password error.
 */
package com.xa.heard.view;

/**
 * 修改密码View
 */

public interface ChangePasswordView extends AppView {
    String getNewPassword();

    String getOldPassword();

    String getConfirmPassword();

    void changeFail(String char_sequence);

    void chageSucess(String char_sequence);

    void passwordError(String char_sequence);
}
