/*
 * Pairs a user_id with a group_id, both boxed Longs that read null until set.
 */
package com.xa.heard.model.bean;

public class QuitDeptBean extends BaseBean {

    private Long user_id;
    private Long group_id;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }
}
