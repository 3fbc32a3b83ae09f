package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

/**
 * A member of a group in the org structure, also stored in table "userstructurebean". id is the
 * primary key, so the caller must set it.
 */
@DatabaseTable(tableName = "userstructurebean")
public class UserStructureBean extends BaseBean {

    @DatabaseField(columnName = "id", id = true)
    private Long id;

    @DatabaseField(columnName = "user_id")
    private Long user_id;

    @DatabaseField(columnName = "username")
    private String username;

    @DatabaseField(columnName = "head_pic")
    private String head_pic;

    @DatabaseField(columnName = "auth_type")
    private String auth_type;

    /**
     * Only the group id is stored here. DeptsStructureBean.userList is built from this column.
     */
    @DatabaseField(foreign = true)
    private DeptsStructureBean depte;

    private boolean isSelected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public DeptsStructureBean getDepte() {
        return depte;
    }

    public void setDepte(DeptsStructureBean depte) {
        this.depte = depte;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
