/*
 * Holds a group's Long id and group_name, each with a getter and setter and no other logic.
 */
package com.xa.heard.model.bean;

public class OrgResGroupBean extends BaseBean {

    private Long id;
    private String group_name;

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
}
