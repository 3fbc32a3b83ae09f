package com.xa.heard.model.bean;

/**
 * One coin record of /blogmanager/trade/getTradeList: what it was for, the coins and when
 * (createtime, epoch milliseconds).
 */
public class trade extends BaseBean {

    private String des;
    private int coin;
    private long createtime;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
