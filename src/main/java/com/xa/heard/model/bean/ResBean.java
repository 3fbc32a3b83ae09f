/*
 * Carries one page of resources: a list of ItemsBean entries plus an int start. Each ItemsBean
 * holds one resource's display data (name, poster, description), counters, file and storage
 * details, and two UI selection flags. All members are plain getters and setters; nothing here
 * fetches, pages or checks data.
 */
package com.xa.heard.model.bean;

import java.util.List;

public class ResBean extends BaseBean {

    /**
     * getItems returns this same list, not a copy, so changes through it reach this bean. The list
     * stays null if nothing set it.
     */
    private List<ItemsBean> items;
    /**
     * A primitive int, so it reads 0 when never set, the same as a real start of 0.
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

    /**
     * duration is in seconds and create_time is UTC. select and selected are list states kept
     * apart by different screens.
     */
    public static class ItemsBean extends BaseBean {

        private String res_id;
        private String name;
        private String poster;
        private String descr;
        /**
         * For example, a value of 125 is 2 min 5 s. An absent value reads 0.
         */
        private int duration;
        /**
         * play_times, coll_state and coll_times are ints and read 0 when absent.
         */
        private int play_times;
        private int coll_state;
        private int coll_times;
        private String collect_id;
        /**
         * Unlike the int counters, comment_times is a String, so a caller must parse it before
         * doing arithmetic, and it is null when absent.
         */
        private String comment_times;
        private String create_time;
        private String eq;
        private String file_path;
        private String url;
        private String mime;
        /**
         * size is an int, so it holds at most 2,147,483,647.
         */
        private int size;
        /**
         * download_flag is a primitive int and reads 0 when absent.
         */
        private int download_flag;
        private String upload_source;
        private String bucket_name;
        private String endpoint;
        /**
         * Both flags start false on each new item.
         */
        private boolean isSelect;
        private boolean isSelected;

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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getPlay_times() {
            return play_times;
        }

        public void setPlay_times(int play_times) {
            this.play_times = play_times;
        }

        public int getColl_state() {
            return coll_state;
        }

        public void setColl_state(int coll_state) {
            this.coll_state = coll_state;
        }

        public int getColl_times() {
            return coll_times;
        }

        public void setColl_times(int coll_times) {
            this.coll_times = coll_times;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }

        public String getComment_times() {
            return comment_times;
        }

        public void setComment_times(String comment_times) {
            this.comment_times = comment_times;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEq() {
            return eq;
        }

        public void setEq(String eq) {
            this.eq = eq;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMime() {
            return mime;
        }

        public void setMime(String mime) {
            this.mime = mime;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getDownload_flag() {
            return download_flag;
        }

        public void setDownload_flag(int download_flag) {
            this.download_flag = download_flag;
        }

        public String getUpload_source() {
            return upload_source;
        }

        public void setUpload_source(String upload_source) {
            this.upload_source = upload_source;
        }

        public String getBucket_name() {
            return bucket_name;
        }

        public void setBucket_name(String bucket_name) {
            this.bucket_name = bucket_name;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        /**
         * The accessors drop the field's "is" prefix, so bean tools see these as the properties
         * "select" and "selected"; renaming them changes those names.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
