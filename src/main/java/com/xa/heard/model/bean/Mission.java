/*
 * Holds one mission as plain fields: an int id; name, imgurl, des, submitdes, platform, section
 * and url strings; int currentcount, totalcount, value and status; and a long expiredtime. Setters
 * store what they are given and getters return it, and no field is checked against another.
 */
package com.xa.heard.model.bean;

/**
 * expiredtime is in epoch milliseconds. status: 0 free, 1 taken, 2 submitted, 3 rejected, 4 done.
 */
public class Mission extends BaseBean {

    private int id;
    private String name;
    private String imgurl;
    private String des;
    private String submitdes;
    private String platform;
    private String section;
    private String url;
    /**
     * currentcount and totalcount are separate ints; nothing here keeps currentcount at or below
     * totalcount.
     */
    private int currentcount;
    private int totalcount;
    private int value;
    /**
     * A new Mission has status 0, which by the class comment means free. setStatus accepts any
     * int, including values outside 0 to 4.
     */
    private int status;
    /**
     * Defaults to 0, the epoch itself, so an unset mission compared with the current time reads as
     * long expired.
     */
    private long expiredtime;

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

    public String getSubmitdes() {
        return submitdes;
    }

    public void setSubmitdes(String submitdes) {
        this.submitdes = submitdes;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCurrentcount() {
        return currentcount;
    }

    public void setCurrentcount(int currentcount) {
        this.currentcount = currentcount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(long expiredtime) {
        this.expiredtime = expiredtime;
    }
}
