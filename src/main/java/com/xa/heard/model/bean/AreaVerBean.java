/*
 * Carries an area data version string together with its list of AreaBean records; the OrmLite
 * annotation maps the class to the table named areabean.
 */
package com.xa.heard.model.bean;

import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.databasebean.AreaBean;

import java.util.List;

@DatabaseTable(tableName = "areabean")
public class AreaVerBean extends BaseBean {

    private String areaVer;
    /**
     * The setter stores the given list reference as is.
     */
    private List<AreaBean> RECORDS;

    public String getAreaVer() {
        return areaVer;
    }

    public void setAreaVer(String areaVer) {
        this.areaVer = areaVer;
    }

    public List<AreaBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(List<AreaBean> RECORDS) {
        this.RECORDS = RECORDS;
    }


}
