/*
 * Holds a Long user_id and three token strings, access_token, expires_in and refresh_token, each
 * stored and returned unchanged.
 */
package com.xa.heard.model.bean;

/**
 * expires_in is kept as a String, the same as the stored "expiresIn".
 */
public class LoginBean extends BaseBean {

    /**
     * user_id is boxed, so it reads null until set, and unboxing it then throws
     * NullPointerException.
     */
    private Long user_id;
    private String access_token;
    private String expires_in;
    private String refresh_token;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
