package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

/**
 * A department of an org, from the depts of portrait_get. id is the primary key, so the caller
 * must set it.
 */
@DatabaseTable(tableName = "deptsbean")
public class DeptsBean extends BaseBean {

    @DatabaseField(columnName = "id", id = true)
    private Long id;

    @DatabaseField(columnName = "dept_name")
    private String dept_name;

    /**
     * Only the OrgsBean id is stored here. OrgsBean.deptsList is built from this column.
     */
    @DatabaseField(foreign = true)
    private OrgsBean orgsBean;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public OrgsBean getOrgsBean() {
        return orgsBean;
    }

    public void setOrgsBean(OrgsBean orgsBean) {
        this.orgsBean = orgsBean;
    }
}
