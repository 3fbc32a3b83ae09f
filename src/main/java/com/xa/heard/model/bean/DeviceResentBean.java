/*
 * Holds a list of ItemsBean entries with an int start. Each entry has res_id, name, an int
 * duration and collect_id. IndexDevicePushBean.ItemsBean extends this entry type without adding
 * anything.
 */
package com.xa.heard.model.bean;

import java.util.List;

public class DeviceResentBean extends BaseBean {

    private List<ItemsBean> items;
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

        /**
         * res_id and collect_id are Strings, not numbers, so two ids must be compared with equals
         * rather than ==.
         */
        private String res_id;
        private String name;
        /**
         * duration is an int defaulting to 0; this class never converts it or checks its unit.
         */
        private int duration;
        private String collect_id;

        public String getRes_id() {
            return res_id;
        }

        public void setRes_id(String res_id) {
            this.res_id = res_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }
    }
}
