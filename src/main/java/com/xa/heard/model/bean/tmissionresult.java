/*
 * A plain bean with a name, an image address, a description and an int value, each with a getter
 * and setter, and no logic of its own.
 */
package com.xa.heard.model.bean;

public class tmissionresult extends BaseBean {

    private String name;
    private String imgurl;
    private String des;
    private int value;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
