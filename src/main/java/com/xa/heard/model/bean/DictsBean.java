/*
 * Holds a single name string, null until setName is called.
 */
package com.xa.heard.model.bean;

public class DictsBean extends BaseBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
