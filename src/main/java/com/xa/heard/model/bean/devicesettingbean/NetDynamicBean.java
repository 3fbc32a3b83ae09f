/*
 * Holds network setting values as a plain bean whose msg_id, mode, net_type and dns start with
 * fixed defaults. A new instance carries these until a setter replaces them. The timestamp starts
 * null and must be set by the caller.
 */
package com.xa.heard.model.bean.devicesettingbean;

import com.xa.heard.model.bean.BaseBean;

public class NetDynamicBean extends BaseBean {
    /**
     * These defaults apply only at construction, and the setters accept any value, including null.
     */
    private String msg_id = "1111";
    private String mode = "ethernet";
    private String net_type = "dhcp";
    private String dns = "8.8.8.8";
    private String timestamp;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
