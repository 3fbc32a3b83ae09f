/*
 * Supplies the push duration and receives push-list load and list-change results.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.AiPushListBean;

public interface PushGettingView extends AppView{
    int getPushDuration();
    void getPushListSuccess(AiPushListBean item);
    void getPushListFail(String errMsg);
    void changeListSuccess();
    void changeListFail(String errMsg);
}
