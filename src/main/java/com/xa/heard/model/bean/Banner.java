/*
 * Holds a url and a filepath string. It is not the com.youth.banner.Banner view that TaskFragment
 * binds; only the package tells the two apart.
 */
package com.xa.heard.model.bean;

public class Banner extends BaseBean {

    private String url;
    private String filepath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
