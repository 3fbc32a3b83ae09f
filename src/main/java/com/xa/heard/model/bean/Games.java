/*
 * Holds three strings, name, imgurl and url, stored and returned unchanged, each null until its
 * setter runs.
 */
package com.xa.heard.model.bean;

public class Games extends BaseBean {

    private String name;
    private String imgurl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
