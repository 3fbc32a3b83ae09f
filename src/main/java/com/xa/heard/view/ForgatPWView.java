/*
 * Supplies a username, a password and a validation code, and receives String messages for sending,
 * checking and resetting, with one success and one failure callback for each step.
 */
package com.xa.heard.view;

/**
 * 忘记密码View
 */

public interface ForgatPWView extends AppView {
    String getUsername();

    void sendMessageSuccess(String char_sequence);

    void sendMessageFaile(String char_sequence);

    String getPassword();
    String getVilidateCode();

    void checkMessageSuccess(String char_sequence);
    void checkMessageFaile(String char_sequence);

    void resetPwSuccess(String char_sequence);
    void resetPwFaile(String char_sequence);
}
