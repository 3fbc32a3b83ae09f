/*
 * Receives a list of trade entries and review results, each with a String failure.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.trade;

import java.util.List;

public interface MsgListView extends AppView {
    void getMessageListSuccess(List<trade> infoList);
    void getMessageListFail(String string);

    void reviewSuccess(String string);
    void reviewFail(String string);
}
