package com.xa.heard.model.bean;

public class IndexDevicePushBean extends BaseBean {

    /**
     * A pushed resource, shaped like DeviceResentBean.ItemsBean.
     */
    public static class ItemsBean extends DeviceResentBean.ItemsBean {
    }
}
