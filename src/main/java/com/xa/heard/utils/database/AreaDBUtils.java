/*
 * Thin wrapper around an ORMLite Dao for AreaBean rows keyed by a String id, taken from the shared
 * ADBHelper. Every method catches SQLException, prints it and returns a neutral value instead: 0
 * for counts, null for lookups and lists. release hands the helper back through OpenHelperManager
 * and clears this object's helper reference.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.AreaBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *desc:地区表工具类
 */
public class AreaDBUtils {
    private ADBHelper dbHelper;
    /**
     * ORMLite提供了DAO类对对象提供操作，
     */
    private Dao<AreaBean, String> dao = null;

    /**
     * The dao field is still null here, so the lookup always runs. If getDao throws, dao stays
     * null and later calls fail with a NullPointerException, which these methods don't catch.
     */
    public AreaDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                //dao实现对AreaBean类的操作
                dao = dbHelper.getDao(AreaBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加或更新 地区数据
     */
    public void createOrUpdate(AreaBean mAreaBean) {
        // A null bean is ignored; otherwise the row is inserted, or updated when its id already
        // exists.
        if (mAreaBean != null) {
            try {
                dao.createOrUpdate(mAreaBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加地区
     */
    public int insert(AreaBean mAreaBean) {
        // Returns the row count reported by the Dao, or 0 when the insert throws.
        int status = 0;
        try {
            status = dao.create(mAreaBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 批量添加地区
     */
    public int insert(List<AreaBean> mAreaBeanList) {
        int status = 0;
        try {
            status = dao.create(mAreaBeanList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 更新地区信息
     */
    public int update(AreaBean mAreaBeans) {
        int status = 0;
        try {
            status = dao.update(mAreaBeans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除地区
     */
    public void delete(AreaBean mAreaBean) {
        try {
            dao.delete(mAreaBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有地区
     *
     * @return addresses
     */
    public ArrayList<AreaBean> getAll() {
        ArrayList<AreaBean> addresses = null;
        try {
            addresses = (ArrayList<AreaBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 按id获取地区
     *
     * @param id 地区id
     * @return areaBean
     */
    public AreaBean getById(String id) {
        AreaBean areaBean = null;
        try {
            areaBean = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return areaBean;
    }

    /**
     * 按父级code查找
     */
    public List<AreaBean> getAreasByParent(String parent_code) {
        List<AreaBean> areaBeanList = null;
        try {
            // Matches rows whose "parent_code" column equals the argument exactly; no match gives
            // an empty list, and a failure gives null.
            areaBeanList = dao.queryForEq("parent_code", parent_code);
            if (areaBeanList == null) {
                areaBeanList = null;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return areaBeanList;
    }

    /**
     * The dao field is left set, so calls after release still reach the Dao.
     */
    public void release() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }

}
