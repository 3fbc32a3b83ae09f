/*
 * Carries a work-mode change message: message id, result flag, mode string and a text timestamp,
 * each stored and returned as is by its getter and setter.
 */
package com.xa.heard.model.bean.mqttbean;

import com.xa.heard.model.bean.BaseBean;

/**
 * @Description: 更改服务器工作模式
 **/
public class ChangeModeRequestBean extends BaseBean {

    private String msg_id;
    /**
     * Primitive, so it reads false until set; an absent value cannot be told from an explicit
     * false.
     */
    private boolean ret;
    private String work_mod;
    private String timestamp;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public String getWork_mod() {
        return work_mod;
    }

    public void setWork_mod(String work_mod) {
        this.work_mod = work_mod;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
