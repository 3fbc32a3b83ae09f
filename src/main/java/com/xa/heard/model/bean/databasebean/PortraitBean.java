package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's profile from user/v1/portrait_get, also stored in table "portraitbean". user_id is
 * the primary key, so the caller must set it.
 */
@DatabaseTable(tableName = "portraitbean")
public class PortraitBean extends BaseBean {

    @DatabaseField(columnName = "user_id", id = true)
    private Long user_id;

    @DatabaseField(columnName = "username")
    private String username;

    @DatabaseField(columnName = "phone")
    private String phone;

    @DatabaseField(columnName = "sex")
    private String sex;

    @DatabaseField(columnName = "birthday")
    private String birthday;

    @DatabaseField(columnName = "head_pic")
    private String head_pic;

    @DatabaseField(columnName = "area_id")
    private String area_id;

    @DatabaseField(columnName = "area_name")
    private String area_name;

    /**
     * The orgs as sent by the server. Not stored: after a query getOrgs gives the stored orgs.
     */
    private List<OrgsBean> orgs;

    /**
     * Filled by ORMLite from the OrgsBean rows whose portraitBean column equals this user_id. It is
     * null on objects built with new or parsed from JSON.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<OrgsBean> orglist;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * For a stored bean, its stored orgs (once built, the same list): removing one deletes its row.
     */
    public List<OrgsBean> getOrgs() {
        if (orgs == null && orglist != null) {
            orgs = new ArrayList<OrgsBean>(orglist) {
                @Override
                public boolean remove(Object org) {
                    return orglist.remove(org) && super.remove(org);
                }
            };
        }
        return orgs;
    }

    public void setOrgs(List<OrgsBean> orgs) {
        this.orgs = orgs;
    }

    /**
     * A copy of the stored orgs, or null when the collection was never filled by a query.
     */
    public List<OrgsBean> getOrglist() {
        return orglist == null ? null : new ArrayList<>(orglist);
    }

    /**
     * Copies the stored columns only. orgs and orglist keep their current values. A null bean
     * throws NullPointerException.
     */
    public void syncBean(PortraitBean bean) {
        this.setUser_id(bean.getUser_id());
        this.setUsername(bean.getUsername());
        this.setPhone(bean.getPhone());
        this.setSex(bean.getSex());
        this.setBirthday(bean.getBirthday());
        this.setHead_pic(bean.getHead_pic());
        this.setArea_id(bean.getArea_id());
        this.setArea_name(bean.getArea_name());
    }
}
