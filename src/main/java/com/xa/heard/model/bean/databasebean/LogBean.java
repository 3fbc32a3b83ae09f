/*
 * Describes one user behaviour log record as an ORMLite entity, and offers iniDefault to build a
 * record already filled from device state and stored preferences. iniDefault fills the location,
 * software version, network type, a time string and the user id. It leaves the trace, behaviour
 * type, object, content and create time for the caller to set before the record is stored or sent.
 * The user_id column is the table identity, so two records with the same user id address the same
 * row.
 */
package com.xa.heard.model.bean.databasebean;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.TimeUtils;

@DatabaseTable(tableName = "areabean")
public class LogBean extends BaseBean {

    /**
     * Marked as the id column, so ORMLite uses the user id string as the row key.
     */
    @DatabaseField(columnName = "user_id", id = true)
    private String user_id;

    @DatabaseField(columnName = "trace_id")
    private String trace_id;

    @DatabaseField(columnName = "bhv_type")
    private String bhv_type;

    @DatabaseField(columnName = "obj_type")
    private String obj_type;

    @DatabaseField(columnName = "bhv_obj")
    private String bhv_obj;

    /**
     * Count carried with the behaviour, which iniDefault sets to 0 explicitly.
     */
    @DatabaseField(columnName = "bhv_amount")
    private int bhv_amount;

    @DatabaseField(columnName = "bhv_time")
    private String bhv_time;

    @DatabaseField(columnName = "bhv_content")
    private String bhv_content;

    @DatabaseField(columnName = "position")
    private String position;

    @DatabaseField(columnName = "soft_ver")
    private String soft_ver;

    @DatabaseField(columnName = "net_type")
    private String net_type;

    @DatabaseField(columnName = "create_time")
    private Long create_time;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBhv_type() {
        return bhv_type;
    }

    public void setBhv_type(String bhv_type) {
        this.bhv_type = bhv_type;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public String getBhv_obj() {
        return bhv_obj;
    }

    public void setBhv_obj(String bhv_obj) {
        this.bhv_obj = bhv_obj;
    }

    public int getBhv_amount() {
        return bhv_amount;
    }

    public void setBhv_amount(int bhv_amount) {
        this.bhv_amount = bhv_amount;
    }

    public String getBhv_time() {
        return bhv_time;
    }

    public void setBhv_time(String bhv_time) {
        this.bhv_time = bhv_time;
    }

    public String getBhv_content() {
        return bhv_content;
    }

    public void setBhv_content(String bhv_content) {
        this.bhv_content = bhv_content;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSoft_ver() {
        return soft_ver;
    }

    public void setSoft_ver(String soft_ver) {
        this.soft_ver = soft_ver;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    /**
     * Each call reads fresh values, so two records built at different moments may differ in
     * location, network type and time.
     */
    public static LogBean iniDefault(Context context) {
        // The location is fetched three times, once for the null check and once for each
        // coordinate. When present it is written as "[lat:lng]", so latitude 34.2 and longitude
        // 108.9 give "[34.2:108.9]". When absent, the position stays null.
        String position = DeviceUtils.getLocation(context) == null ? null : "[" + DeviceUtils.getLocation(context).getLatitude() + ":" + DeviceUtils.getLocation(context).getLongitude() + "]";
        String soft_ver = "1.0.4";
        String net_type = DeviceUtils.getNetworkTypeString(context);
        // The time string comes from TimeUtils.Local2UTC when the record is built, not when it is
        // later saved.
        String bhv_time = TimeUtils.Local2UTC();
        // The stored userId is read with 0L as the default argument and becomes a string by
        // concatenation, so a long 42 gives "42".
        String user_id = SPUtils.get(context,"userId",0L)+"";
        LogBean logBean = new LogBean();
        logBean.setPosition(position);
        logBean.setSoft_ver(soft_ver);
        logBean.setNet_type(net_type);
        logBean.setBhv_time(bhv_time);
        logBean.setUser_id(user_id);
        logBean.setBhv_amount(0);
        return logBean;
    }
}
