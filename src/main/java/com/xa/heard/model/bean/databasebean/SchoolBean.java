package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

/**
 * The org a user picked last, stored in table "schoolbean". id is the user's id, so each user
 * has one row.
 */
@DatabaseTable(tableName = "schoolbean")
public class SchoolBean extends BaseBean {

    @DatabaseField(columnName = "id", id = true)
    private Long id;

    @DatabaseField(columnName = "school_id")
    private Long school_id;

    @DatabaseField(columnName = "school_name")
    private String school_name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Long school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
