/*
 * Wraps one device_id, held here as a String while DeviceModifyBean holds it as a Long.
 */
package com.xa.heard.model.bean;

public class DeviceIdBean extends BaseBean {

    private String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
