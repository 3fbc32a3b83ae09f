/*
 * Holds one org's details as plain fields: a Long id, and Strings for name, logo, area id and
 * name, address, industry, phone, email and a qrcode value. Each field has a getter and setter
 * named after its snake_case field, such as getOrg_name. No setter checks or changes its input,
 * and no two fields are kept in step.
 */
package com.xa.heard.model.bean;

public class OrgInfoBean extends BaseBean {

    /**
     * The id is a boxed Long, so it reads null rather than 0 until something sets it.
     */
    private Long id;
    private String org_name;
    private String org_logo;
    /**
     * area_id is a String, the same type as the key of AreaBean, so it can look up an AreaBean
     * without conversion. setArea_id does not update area_name, so a caller that changes one must
     * also set the other.
     */
    private String area_id;
    private String area_name;
    private String address;
    private String industry;
    private String tel;
    private String email;
    private String qrcode;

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

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
