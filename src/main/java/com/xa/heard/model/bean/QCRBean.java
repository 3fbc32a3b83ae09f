/*
 * Holds an org_id with the org's logo and area name, plus qrcode_data and expires_in Strings, each
 * with a getter and setter. The class does not read or check qrcode_data and does not track
 * expiry.
 */
package com.xa.heard.model.bean;

public class QCRBean extends BaseBean {

    private Long org_id;
    private String org_logo;
    private String area_name;
    private String qrcode_data;
    /**
     * expires_in is a String, so a caller must parse it before any arithmetic; a missing value
     * stays null, and parsing null throws.
     */
    private String expires_in;

    public Long getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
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

    public String getQrcode_data() {
        return qrcode_data;
    }

    public void setQrcode_data(String qrcode_data) {
        this.qrcode_data = qrcode_data;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
