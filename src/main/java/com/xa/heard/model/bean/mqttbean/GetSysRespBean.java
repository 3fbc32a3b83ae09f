/*
 * Carries a system status snapshot: message id, uptime, CPU load as text, memory and disk totals
 * with used amounts, and a timestamp. Setters store values unchecked, so nothing keeps used at or
 * below total.
 */
package com.xa.heard.model.bean.mqttbean;

import com.xa.heard.model.bean.BaseBean;

/**
 * @Description: 获取系统状态
 **/
public class GetSysRespBean extends BaseBean {

    private String msg_id;
    /**
     * Ints default to 0, so an unset uptime or size reads as zero.
     */
    private int uptime;
    /**
     * Kept as a String, unlike the numeric fields, so callers must parse it before doing
     * arithmetic.
     */
    private String cpu_load;
    private int mem_total;
    private int mem_used;
    private int disk_total;
    private int disk_used;
    /**
     * Declared long here but String in the other two beans, so moving a value between them needs
     * conversion.
     */
    private long timestamp;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getUptime() {
        return uptime;
    }

    public void setUptime(int uptime) {
        this.uptime = uptime;
    }

    public String getCpu_load() {
        return cpu_load;
    }

    public void setCpu_load(String cpu_load) {
        this.cpu_load = cpu_load;
    }

    public int getMem_total() {
        return mem_total;
    }

    public void setMem_total(int mem_total) {
        this.mem_total = mem_total;
    }

    public int getMem_used() {
        return mem_used;
    }

    public void setMem_used(int mem_used) {
        this.mem_used = mem_used;
    }

    public int getDisk_total() {
        return disk_total;
    }

    public void setDisk_total(int disk_total) {
        this.disk_total = disk_total;
    }

    public int getDisk_used() {
        return disk_used;
    }

    public void setDisk_used(int disk_used) {
        this.disk_used = disk_used;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
