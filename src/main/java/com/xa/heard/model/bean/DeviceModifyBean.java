/*
 * Pairs a Long device_id with a device_name. The id is boxed, so it is null until set, unlike the
 * String id in DeviceIdBean.
 */
package com.xa.heard.model.bean;

public class DeviceModifyBean extends BaseBean {

    private Long device_id;
    private String device_name;

    public Long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(Long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
