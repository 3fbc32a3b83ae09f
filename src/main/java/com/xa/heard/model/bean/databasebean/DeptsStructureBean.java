package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

import java.util.List;

/**
 * A group of the org structure (user/v1/dept/list and dept/query items), also stored in table
 * "deptsstructurebean". id is the primary key, so the caller must set it.
 */
@DatabaseTable(tableName = "deptsstructurebean")
public class DeptsStructureBean extends BaseBean {

    @DatabaseField(columnName = "id", id = true)
    private Long id;

    @DatabaseField(columnName = "group_name")
    private String group_name;

    @DatabaseField(columnName = "user_count")
    private int user_count;

    /**
     * The group's users as sent by the server. Not stored; OrgStructureDBUtils saves them as
     * UserStructureBean rows pointing at this group.
     */
    private List<UserStructureBean> users;

    /**
     * Filled by ORMLite from the UserStructureBean rows whose depte column equals this id. Null on
     * objects built with new or parsed from JSON.
     */
    @ForeignCollectionField
    private ForeignCollection<UserStructureBean> userList;

    private boolean isSelected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public List<UserStructureBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserStructureBean> users) {
        this.users = users;
    }

    public ForeignCollection<UserStructureBean> getUserList() {
        return userList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
