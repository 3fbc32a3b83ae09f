/*
 * Maps one device row of the devicebean table through ORMLite annotations, keyed by a Long id, and
 * links it to its owning OrgsBean through a foreign column. Fields marked with DatabaseField are
 * written and read by ORMLite. The selection flag, task text, poster, vol and playSate fields
 * carry no annotation, so they live only in memory on a given instance. OrgsBean.syncList sets the
 * owner reference, which lets the org's devicesList foreign collection find these rows later.
 */
package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

@DatabaseTable(tableName = "devicebean")
public class DevicesBean extends BaseBean {

    /**
     * Identity column for ORMLite: DAO lookups, updates and deletes by id use this value, so it
     * must be set before such calls, and it is null on a fresh instance.
     */
    @DatabaseField(columnName = "id", id = true)
    private Long id;

    @DatabaseField(columnName = "device_name")
    private String device_name;

    @DatabaseField(columnName = "dept_id")
    private String dept_id;

    @DatabaseField(columnName = "device_model")
    private String device_model;

    @DatabaseField(columnName = "net_type")
    private String net_type;

    @DatabaseField(columnName = "device_ip")
    private String device_ip;

    @DatabaseField(columnName = "mac")
    private String mac;

    /**
     * The int columns default to 0 on a new instance, so an unset disk, run time, online or open
     * value is stored as 0 rather than as null.
     */
    @DatabaseField(columnName = "disk_space")
    private int disk_space;

    @DatabaseField(columnName = "disk_space_used")
    private int disk_space_used;

    @DatabaseField(columnName = "run_time")
    private int run_time;

    @DatabaseField(columnName = "online_state")
    private int online_state;

    @DatabaseField(columnName = "open_flag")
    private int open_flag;

    @DatabaseField(columnName = "word_mod")
    private String word_mod;

    @DatabaseField(columnName = "auth_type")
    private String auth_type;

    @DatabaseField(columnName = "server_mac")
    private String server_mac;

    @DatabaseField(columnName = "server_model")
    private String server_model;

    /**
     * Not annotated, so ORMLite neither saves nor loads it, and a device read back from the
     * database starts with false here.
     */
    private boolean isSelected;

    /**
     * The task text, poster, vol and playSate fields below are in-memory only as well, and they
     * start as null or 0 after a query.
     */
    private String taskDes;

    private String taskPoster;

    private int vol;

    private int playSate;
    /**
     * ORMLite stores only the org's id column (org_id) in this table, under a column named from
     * this field plus _id. After a query the OrgsBean object holds just that id unless it is
     * refreshed.
     */
    @DatabaseField(foreign = true)
    private OrgsBean orgsBean;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDisk_space() {
        return disk_space;
    }

    public void setDisk_space(int disk_space) {
        this.disk_space = disk_space;
    }

    public int getDisk_space_used() {
        return disk_space_used;
    }

    public void setDisk_space_used(int disk_space_used) {
        this.disk_space_used = disk_space_used;
    }

    public int getRun_time() {
        return run_time;
    }

    public void setRun_time(int run_time) {
        this.run_time = run_time;
    }

    public int getOnline_state() {
        return online_state;
    }

    public void setOnline_state(int online_state) {
        this.online_state = online_state;
    }

    public int getOpen_flag() {
        return open_flag;
    }

    public void setOpen_flag(int open_flag) {
        this.open_flag = open_flag;
    }

    public String getWord_mod() {
        return word_mod;
    }

    public void setWord_mod(String word_mod) {
        this.word_mod = word_mod;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getServer_mac() {
        return server_mac;
    }

    public void setServer_mac(String server_mac) {
        this.server_mac = server_mac;
    }

    public String getServer_model() {
        return server_model;
    }

    public void setServer_model(String server_model) {
        this.server_model = server_model;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * When the device came from a query, this may return an OrgsBean whose fields other than
     * org_id are unset, since only the foreign id is read.
     */
    public OrgsBean getOrgsBean() {
        return orgsBean;
    }

    public void setOrgsBean(OrgsBean orgsBean) {
        this.orgsBean = orgsBean;
    }

    public int getPlaySate() {
        return playSate;
    }

    public void setPlaySate(int playSate) {
        this.playSate = playSate;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public String getTaskPoster() {
        return taskPoster;
    }

    public void setTaskPoster(String taskPoster) {
        this.taskPoster = taskPoster;
    }
}
