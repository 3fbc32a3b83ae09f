/*
 * Wraps the nested ItemsBean, a recent-play record that is also an ORMLite table row. The outer
 * class has no fields or methods of its own.
 */
package com.xa.heard.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * It only scopes the nested type; code that stores or reads plays uses ResentPlayBean.ItemsBean.
 */
public class ResentPlayBean extends BaseBean {

    /**
     * A recent play, also stored in table "resentplaybean" keyed by res_id. play_time is
     * "yyyy-MM-dd HH:mm:ss" and file_duration is in seconds.
     */
    @DatabaseTable(tableName = "resentplaybean")
    public static class ItemsBean extends BaseBean {

        /**
         * As the id column, res_id must be set before a row is stored, and one res_id can match
         * only one row. The nested class is static, so ORMLite can build rows through its implicit
         * no-argument constructor without an outer instance.
         */
        @DatabaseField(columnName = "res_id", id = true)
        private String res_id;
        @DatabaseField(columnName = "res_name")
        private String res_name;
        /**
         * The format is fixed-width and zero-padded, so sorting these strings as text gives the
         * same order as sorting by time.
         */
        @DatabaseField(columnName = "play_time")
        private String play_time;
        /**
         * The column names are fixed by columnName, so renaming a field here does not change the
         * table.
         */
        @DatabaseField(columnName = "file_duration")
        private int file_duration;
        @DatabaseField(columnName = "collect_id")
        private String collect_id;

        public String getRes_id() {
            return res_id;
        }

        public void setRes_id(String res_id) {
            this.res_id = res_id;
        }

        public String getRes_name() {
            return res_name;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public String getPlay_time() {
            return play_time;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }

        public int getFile_duration() {
            return file_duration;
        }

        public void setFile_duration(int file_duration) {
            this.file_duration = file_duration;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }
    }
}
