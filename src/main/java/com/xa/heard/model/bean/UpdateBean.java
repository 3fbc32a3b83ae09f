/*
 * Holds one update check: a version_code, a download_url, an update_log text and an int
 * forced_flag. Each field has a plain getter and setter, and nothing here compares versions or
 * starts a download.
 */
package com.xa.heard.model.bean;

/**
 * version_code is a numeric String. forced_flag 1 means the update cannot be put off.
 */
public class UpdateBean extends BaseBean {

    /**
     * Compare versions as numbers, not text: as Strings "10" sorts before "9", but 10 is greater
     * than 9.
     */
    private String version_code;
    private String download_url;
    private String update_log;
    /**
     * When absent, this reads 0, which is not 1, so the update is treated as one that can be put
     * off.
     */
    private int forced_flag;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public int getForced_flag() {
        return forced_flag;
    }

    public void setForced_flag(int forced_flag) {
        this.forced_flag = forced_flag;
    }
}
