package com.xa.heard.model.bean;

/**
 * One coin record of /blogmanager/trade/getTradeList: what it was for, the coins (value) and when
 * (createtime, epoch milliseconds).
 */
public class trade extends BaseBean {

    private String des;
    private int value;
    private long createtime;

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

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
