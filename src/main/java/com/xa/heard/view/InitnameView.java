/*
 * Supplies a username and receives name-setting success or a failure String.
 */
package com.xa.heard.view;

/**
 * 新生成用户输入名称View
 */

public interface InitnameView extends AppView {
    void setNameSuccess();
    void setNameFail(String char_sequence);

    String getUsername();
}
