/*
 * Carries a status report: a message id, a boolean result flag, a text timestamp and a list of
 * StatusBean entries. Each StatusBean holds endpoint fields (address, MAC, name, network
 * interfaces, online, type, version, volume) alongside task fields (hash key, name, priority,
 * user). The outer bean stores the list reference it is given and returns that same reference, so
 * changes made through either side are visible to the other.
 */
package com.xa.heard.model.bean.mqttbean;

import com.xa.heard.model.bean.BaseBean;

import java.util.List;

/**
 * @Description: 获取系统状态结果上报
 **/
public class MqttGetSysResultBean extends BaseBean {

    private String msg_id;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean ret;
    private String timestamp;
    /**
     * getStatus returns null until setStatus is called, so callers must check for null as well as
     * for an empty list.
     */
    private List<StatusBean> status;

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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing entries through it changes
     * this bean's contents.
     */
    public List<StatusBean> getStatus() {
        return status;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this bean.
     */
    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }

    /**
     * Static, so an entry can be created and filled without an outer MqttGetSysResultBean
     * instance.
     */
    public static class StatusBean {

        private String js_endpoint_address;
        private String js_endpoint_mac_addr;
        private String js_endpoint_name;
        /**
         * Held as a single String, not a list; any splitting into separate interfaces is left to
         * the caller.
         */
        private String js_endpoint_netifs;
        /**
         * Online, type, version and volume are ints that read 0 when unset, so a missing value
         * cannot be told from a real 0.
         */
        private int js_endpoint_online;
        private int js_endpoint_type;
        private int js_endpoint_version;
        private int js_endpoint_volume;
        private String js_task_hashkey;
        private String js_task_name;
        /**
         * An int defaulting to 0; the setter enforces no range.
         */
        private int js_task_priority;
        private String js_task_user;

        public String getJs_endpoint_address() {
            return js_endpoint_address;
        }

        public void setJs_endpoint_address(String js_endpoint_address) {
            this.js_endpoint_address = js_endpoint_address;
        }

        public String getJs_endpoint_mac_addr() {
            return js_endpoint_mac_addr;
        }

        public void setJs_endpoint_mac_addr(String js_endpoint_mac_addr) {
            this.js_endpoint_mac_addr = js_endpoint_mac_addr;
        }

        public String getJs_endpoint_name() {
            return js_endpoint_name;
        }

        public void setJs_endpoint_name(String js_endpoint_name) {
            this.js_endpoint_name = js_endpoint_name;
        }

        public String getJs_endpoint_netifs() {
            return js_endpoint_netifs;
        }

        public void setJs_endpoint_netifs(String js_endpoint_netifs) {
            this.js_endpoint_netifs = js_endpoint_netifs;
        }

        public int getJs_endpoint_online() {
            return js_endpoint_online;
        }

        public void setJs_endpoint_online(int js_endpoint_online) {
            this.js_endpoint_online = js_endpoint_online;
        }

        public int getJs_endpoint_type() {
            return js_endpoint_type;
        }

        public void setJs_endpoint_type(int js_endpoint_type) {
            this.js_endpoint_type = js_endpoint_type;
        }

        public int getJs_endpoint_version() {
            return js_endpoint_version;
        }

        public void setJs_endpoint_version(int js_endpoint_version) {
            this.js_endpoint_version = js_endpoint_version;
        }

        public int getJs_endpoint_volume() {
            return js_endpoint_volume;
        }

        public void setJs_endpoint_volume(int js_endpoint_volume) {
            this.js_endpoint_volume = js_endpoint_volume;
        }

        public String getJs_task_hashkey() {
            return js_task_hashkey;
        }

        public void setJs_task_hashkey(String js_task_hashkey) {
            this.js_task_hashkey = js_task_hashkey;
        }

        public String getJs_task_name() {
            return js_task_name;
        }

        public void setJs_task_name(String js_task_name) {
            this.js_task_name = js_task_name;
        }

        public int getJs_task_priority() {
            return js_task_priority;
        }

        public void setJs_task_priority(int js_task_priority) {
            this.js_task_priority = js_task_priority;
        }

        public String getJs_task_user() {
            return js_task_user;
        }

        public void setJs_task_user(String js_task_user) {
            this.js_task_user = js_task_user;
        }
    }
}
