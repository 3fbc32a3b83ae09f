/*
 * Holds one organisation row for ORMLite, keyed by org_id, with a foreign portrait link and two
 * foreign collections that ORMLite fills with the departments and devices pointing back at this
 * org. The plain depts and devices lists hold children outside the database. syncList copies this
 * org into each child, so saving a child writes this org's id into its foreign column. syncBean
 * refreshes the four scalar columns from another instance.
 */
package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

import java.util.List;

@DatabaseTable(tableName = "orgsbean")
public class OrgsBean extends BaseBean {

    @DatabaseField(columnName = "org_id", id = true)
    private Long org_id;

    @DatabaseField(columnName = "org_name")
    private String org_name;

    @DatabaseField(columnName = "role_id")
    private String role_id;

    @DatabaseField(columnName = "admin_flag")
    private int admin_flag;

    /**
     * Only the portrait's id column is stored here.
     */
    @DatabaseField(foreign = true)
    private PortraitBean portraitBean;

    /**
     * ORMLite fills this when an org is read through a DAO. It stays null on an instance built
     * with new, so callers must check it before iterating.
     */
    @ForeignCollectionField
    private ForeignCollection<DeptsBean> deptsList;
    @ForeignCollectionField
    private ForeignCollection<DevicesBean> devicesList;
    /**
     * Plain lists that are not persisted; they hold children until syncList links them to this
     * org.
     */
    private List<DeptsBean> depts;
    private List<DevicesBean> devices;
    private boolean isDefault;


    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getAdmin_flag() {
        return admin_flag;
    }

    public void setAdmin_flag(int admin_flag) {
        this.admin_flag = admin_flag;
    }

    public ForeignCollection<DeptsBean> getDeptsList() {
        return deptsList;
    }

    public void setDeptsList(ForeignCollection<DeptsBean> deptsList) {
        this.deptsList = deptsList;
    }

    public ForeignCollection<DevicesBean> getDevicesList() {
        return devicesList;
    }

    public void setDevicesList(ForeignCollection<DevicesBean> devicesList) {
        this.devicesList = devicesList;
    }

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBean> depts) {
        this.depts = depts;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public PortraitBean getPortraitBean() {
        return portraitBean;
    }

    public void setPortraitBean(PortraitBean portraitBean) {
        this.portraitBean = portraitBean;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Call this after org_id is set and before saving the children, since each child's foreign
     * column takes this org's id at save time. Null or empty lists are skipped.
     */
    public void syncList(){
        if(depts != null && depts.size()>0){
            for(DeptsBean bean:depts){
                bean.setOrgsBean(this);
            }
        }
        if(devices != null && devices.size()>0){
            for(DevicesBean bean:devices){
                bean.setOrgsBean(this);
            }
        }
    }

    /**
     * Copies only the role, id, admin flag and name, so the portrait, collections, lists and
     * isDefault keep their current values. A null argument throws NullPointerException.
     */
    public void syncBean(OrgsBean bean){
        this.setRole_id(bean.getRole_id());
        this.setOrg_id(bean.getOrg_id());
        this.setAdmin_flag(bean.getAdmin_flag());
        this.setOrg_name(bean.getOrg_name());
    }

}
