/*
 * A plain bean for a notification message: its text, a description, the auditer, the audit time
 * and a status code, each with a getter and setter and no logic.
 */
package com.xa.heard.model.bean;

/**
 * audittime is in epoch milliseconds.
 */
public class tnotifymsg extends BaseBean {

    private String msg;
    private String des;
    private String auditer;
    private long audittime;
    /**
     * An int status code; it stays 0 until set.
     */
    private int statue;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAuditer() {
        return auditer;
    }

    public void setAuditer(String auditer) {
        this.auditer = auditer;
    }

    public long getAudittime() {
        return audittime;
    }

    public void setAudittime(long audittime) {
        this.audittime = audittime;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }
}
