package com.xa.heard.model.bean.mqttbean;

import com.xa.heard.model.bean.BaseBean;

/**
 * @Description: 设备升级进度
 **/
public class GetUpdateRespBean extends BaseBean {

    /**
     * The progress as text, parsed with Integer.parseInt by the caller.
     */
    private String progress;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
