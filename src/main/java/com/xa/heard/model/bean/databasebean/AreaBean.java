package com.xa.heard.model.bean.databasebean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.BaseBean;

/**
 * An area from user/v1/area_sync or area_list, stored in table "areabean". parent_code holds the
 * parent's area_id; provinces have parent_code "0".
 */
@DatabaseTable(tableName = "areabean")
public class AreaBean extends BaseBean {

    @DatabaseField(columnName = "area_id", id = true)
    private String area_id;

    @DatabaseField(columnName = "parent_code")
    private String parent_code;

    @DatabaseField(columnName = "area_name")
    private String area_name;

    @DatabaseField(columnName = "area_code")
    private String area_code;

    /**
     * 1 for a province.
     */
    @DatabaseField(columnName = "area_level")
    private int area_level;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public int getArea_level() {
        return area_level;
    }

    public void setArea_level(int area_level) {
        this.area_level = area_level;
    }

    /**
     * Spinners show an item through toString, so this is the area name.
     */
    @Override
    public String toString() {
        return area_name;
    }
}
