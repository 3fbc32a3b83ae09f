/*
 * Bean for a series category: a Long id plus name, poster, description and detail URL strings,
 * with a boolean selection flag. All accessors read or write their fields directly.
 */
package com.xa.heard.model.bean;

public class SeriseTypeBean extends BaseBean{

    private Long id;
    private String classify_name;
    private String poster;
    private String descr;
    private String detail_url;
    /**
     * Defaults to false; it follows the boolean accessor pattern, so it is read with isSelect()
     * and written with setSelect().
     */
    private boolean isSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
