/*
 * Carries one page of series-like entries: a list of ItemsBean plus an int start. Each ItemsBean
 * holds a Long id, channel_name, poster, descr and an int res_count. All members are plain getters
 * and setters with no checks.
 */
package com.xa.heard.model.bean;

import java.util.List;

public class SeriseListBean extends BaseBean {

    /**
     * getItems returns this list itself, so changes through it reach this bean; it is null until
     * set.
     */
    private List<ItemsBean> items;
    /**
     * start is a primitive int and reads 0 when not set.
     */
    private int start;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public static class ItemsBean extends BaseBean {

        private Long id;
        private String channel_name;
        private String poster;
        private String descr;
        /**
         * res_count reads 0 when absent, the same as a series with no resources.
         */
        private int res_count;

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

        public int getRes_count() {
            return res_count;
        }

        public void setRes_count(int res_count) {
            this.res_count = res_count;
        }
    }
}
