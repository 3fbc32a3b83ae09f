package com.xa.heard.model.bean;

/**
 * Reply to the page's token request, serialized as {"ret": 0|1}.
 */
public class H5TokenBean extends BaseBean {

    private int ret;

    public H5TokenBean() {
    }

    public H5TokenBean(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
