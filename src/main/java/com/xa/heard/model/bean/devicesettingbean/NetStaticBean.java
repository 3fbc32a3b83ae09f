/*
 * Holds a request that puts a device's wired network on a static address: ip, netmask, gateway,
 * dns and a timestamp. msg_id, mode and net_type start at fixed values and have no setters, so
 * they can't be changed through this class.
 */
package com.xa.heard.model.bean.devicesettingbean;

import com.xa.heard.model.bean.BaseBean;

public class NetStaticBean extends BaseBean {
    private String msg_id = "1111";
    private String mode = "ethernet";
    private String net_type = "static";
    private String ip;
    private String netmask;
    private String gateway;
    private String dns;
    /**
     * A default Gson leaves a null timestamp out of the JSON, so MqttManager.send, given this bean
     * as body, adds the current UTC time; a timestamp that was set is kept.
     */
    private String timestamp;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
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
