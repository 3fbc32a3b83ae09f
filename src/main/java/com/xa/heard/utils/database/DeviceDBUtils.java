/*
 * ORMLite access for DevicesBean rows keyed by Long. This is the table ADBHelper.onUpgrade alters
 * instead of dropping, so rows written here survive version upgrades, while clearDbCache still
 * wipes them. SQL errors are printed and replaced by 0 or null.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class DeviceDBUtils {

    private ADBHelper dbHelper;
    /**
     * ORMLite提供了DAO类对对象提供操作，
     */
    private Dao<DevicesBean, Long> dao = null;

    public DeviceDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                //dao实现对DevicesBean类的操作
                dao = dbHelper.getDao(DevicesBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加或更新 设备数据
     */
    public void createOrUpdate(DevicesBean deviceBeans) {
        // A null device is ignored; otherwise the row is inserted, or updated when its id already
        // exists.
        if (deviceBeans != null) {
            try {
                dao.createOrUpdate(deviceBeans);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加设备
     * @param deviceBeans
     * @return
     */
    public int insert(DevicesBean deviceBeans) {
        int status = 0;
        try {
            status = dao.create(deviceBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 更新设备
     * @param deviceBeans
     * @return
     */
    public int update(DevicesBean deviceBeans) {
        int status = 0;
        try {
            status = dao.update(deviceBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除设备
     */
    public void delete(DevicesBean deviceBean) {
        try {
            dao.delete(deviceBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有设备
     */
    public void deleteAll(){
        // Loads all rows with getAll and deletes that collection, so any row the query returned is
        // removed.
        try {
            dao.delete(getAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有设备
     *
     * @return addresses
     */
    public ArrayList<DevicesBean> getAll() {
        // Returns null, not an empty list, when the query throws.
        ArrayList<DevicesBean> addresses = null;
        try {
            addresses = (ArrayList<DevicesBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * Clears only the helper reference; dao stays usable.
     */
    public void release() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }
}
