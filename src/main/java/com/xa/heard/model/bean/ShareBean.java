/*
 * Holds a single url String with its getter and setter.
 */
package com.xa.heard.model.bean;

public class ShareBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
