/*
 * Holds a goods entry: an int id, currentcount and value, alongside name, imgurl and des strings.
 */
package com.xa.heard.model.bean;

public class Goods extends BaseBean {

    /**
     * id is a primitive int, so an unset id reads 0 and cannot be told apart from a real id of 0.
     * currentcount and value default to 0 the same way.
     */
    private int id;
    private String name;
    private String imgurl;
    private String des;
    private int currentcount;
    private int value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getCurrentcount() {
        return currentcount;
    }

    public void setCurrentcount(int currentcount) {
        this.currentcount = currentcount;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
