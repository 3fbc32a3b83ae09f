/*
 * Holds a request that joins a device to a Wi-Fi network by ssid and password, taking its address
 * from DHCP; msg_id, mode and net_type start fixed and have no setters.
 */
package com.xa.heard.model.bean.devicesettingbean;

import com.xa.heard.model.bean.BaseBean;

public class WifiDynamicBean extends BaseBean {
    private String msg_id = "1111";
    private String mode = "wifi";
    private String net_type = "dhcp";
    private String ssid;
    private String password;
    private String timestamp;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
