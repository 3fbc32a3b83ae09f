/*
 * Holds one user's account data: an int id, contact and account Strings, a long createtime and two
 * boxed counters. Each field has a plain getter and setter with no checks.
 */
package com.xa.heard.model.bean;

/**
 * createtime is in epoch milliseconds. coin and vitality stay null when the server omits them.
 */
public class User extends BaseBean {

    /**
     * A primitive int, so a missing id reads 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    private String username;
    private String phone;
    private String email;
    private String qq;
    private String address;
    private String alipayacount;
    private String alipayname;
    private String bankcardname;
    private String bankcardno;
    private String bankinit;
    private String activecode;
    /**
     * It must be a long: an int holds at most 2,147,483,647 ms, about 24.8 days. Dividing by 1000
     * gives seconds since the epoch.
     */
    private long createtime;
    /**
     * These are boxed, so null means a value is absent while 0 is a real value. Unboxing a null
     * one into an int throws NullPointerException.
     */
    private Integer coin;
    private Integer vitality;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlipayacount() {
        return alipayacount;
    }

    public void setAlipayacount(String alipayacount) {
        this.alipayacount = alipayacount;
    }

    public String getAlipayname() {
        return alipayname;
    }

    public void setAlipayname(String alipayname) {
        this.alipayname = alipayname;
    }

    public String getBankcardname() {
        return bankcardname;
    }

    public void setBankcardname(String bankcardname) {
        this.bankcardname = bankcardname;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    public String getBankinit() {
        return bankinit;
    }

    public void setBankinit(String bankinit) {
        this.bankinit = bankinit;
    }

    public String getActivecode() {
        return activecode;
    }

    public void setActivecode(String activecode) {
        this.activecode = activecode;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public Integer getVitality() {
        return vitality;
    }

    public void setVitality(Integer vitality) {
        this.vitality = vitality;
    }
}
