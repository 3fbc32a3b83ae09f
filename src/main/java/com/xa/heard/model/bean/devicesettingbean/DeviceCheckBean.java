/*
 * Carries the fields of a device check result as a plain holder with no ORMLite mapping: a message
 * id, a ret flag, and the device name, mode, MAC and timestamp.
 */
package com.xa.heard.model.bean.devicesettingbean;

import com.xa.heard.model.bean.BaseBean;

public class DeviceCheckBean extends BaseBean{
    private String msg_id;
    /**
     * Defaults to false, so an instance whose ret was never set reads as false.
     */
    private boolean ret;
    private String device_name;
    private String device_mode;
    private String device_mac;
    /**
     * Kept as a string, with no parsing or format check here.
     */
    private String timestamp;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_mode() {
        return device_mode;
    }

    public void setDevice_mode(String device_mode) {
        this.device_mode = device_mode;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
