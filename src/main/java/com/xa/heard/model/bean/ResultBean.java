package com.xa.heard.model.bean;

/**
 * The server envelope {ret, data, msg, code}. data is meaningful only when ret is true; otherwise
 * msg and code describe the failure (code is a String such as "40005").
 */
public class ResultBean<T> extends BaseBean {

    private boolean ret;
    private T data;
    private String msg;
    private String code;

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
