/*
 * Receives lists of tnotifymsg and mark-read results, each paired with a String failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.tnotifymsg;

import java.util.List;

public interface MsgNotifyView extends AppView {
    void getMessageNotifySuccess(List<tnotifymsg> beans);
    void getMessageNotifyFail(String str);

    void setMsgReadSuccess(String str);
    void setMsgReadFail(String str);
}
