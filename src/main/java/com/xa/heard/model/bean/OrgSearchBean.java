/*
 * Carries a short form of an org: Long id, name, logo and area name, each with a plain getter and
 * setter. It has no area_id, so the area can only be shown, not looked up.
 */
package com.xa.heard.model.bean;

public class OrgSearchBean extends BaseBean {

    /**
     * The id is boxed and stays null until set.
     */
    private Long id;
    private String org_name;
    private String org_logo;
    private String area_name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_logo() {
        return org_logo;
    }

    public void setOrg_logo(String org_logo) {
        this.org_logo = org_logo;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
