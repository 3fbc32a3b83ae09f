/*
 * Wraps one boxed Long id, null until setId is called.
 */
package com.xa.heard.model.bean;

public class IdBean extends BaseBean {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
