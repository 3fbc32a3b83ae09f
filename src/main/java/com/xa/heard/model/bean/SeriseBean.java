/*
 * Bean for a series entry: a Long id, the channel name, poster and description strings, and four
 * int fields, click_times, coll_times, res_count and text_flag. Each accessor reads or writes its
 * field directly, with no checks or conversion.
 */
package com.xa.heard.model.bean;

public class SeriseBean extends BaseBean{

    /**
     * Boxed Long, so a bean whose id was never set returns null rather than 0.
     */
    private Long id;
    private String channel_name;
    private String poster;
    private String descr;
    /**
     * The int counters default to 0 when absent, which cannot be told apart from a real zero.
     */
    private int click_times;
    private int coll_times;
    private int res_count;
    /**
     * Stored as a plain int; this class gives it no meaning beyond the value set.
     */
    private int text_flag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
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

    public int getClick_times() {
        return click_times;
    }

    public void setClick_times(int click_times) {
        this.click_times = click_times;
    }

    public int getColl_times() {
        return coll_times;
    }

    public void setColl_times(int coll_times) {
        this.coll_times = coll_times;
    }

    public int getRes_count() {
        return res_count;
    }

    public void setRes_count(int res_count) {
        this.res_count = res_count;
    }

    public int getText_flag() {
        return text_flag;
    }

    public void setText_flag(int text_flag) {
        this.text_flag = text_flag;
    }
}
