/*
 * Groups two entry types and holds no state of its own. NavBean carries type, data, name and pic
 * strings. PerfectBean carries the same four plus a Long id and an int click_times, but it does
 * not extend NavBean, so the two are not interchangeable.
 */
package com.xa.heard.model.bean;

public class IndexResourceBean extends BaseBean {

    /**
     * All four fields are Strings read back unchanged; nothing here parses type or data.
     */
    public static class NavBean extends BaseBean {

        private String type;
        private String data;
        private String name;
        private String pic;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    public static class PerfectBean extends BaseBean {

        private Long id;
        private String type;
        private String data;
        private String name;
        private String pic;
        /**
         * click_times is a primitive int, so it reads 0 until set, and the setter accepts any
         * value, negatives included. id, being a boxed Long, reads null instead.
         */
        private int click_times;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getClick_times() {
            return click_times;
        }

        public void setClick_times(int click_times) {
            this.click_times = click_times;
        }
    }
}
