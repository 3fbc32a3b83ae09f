/*
 * ORMLite access for DeptsBean rows keyed by Long, obtained from the shared ADBHelper. SQL errors
 * are printed and replaced by 0 or null. deleteAll builds on getAll, so it removes exactly the
 * rows that query returned.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.DeptsBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class DeptsDBUtils {

    private ADBHelper dbHelper;
    /**
     * ORMLite提供了DAO类对对象提供操作，
     */
    private Dao<DeptsBean, Long> dao = null;

    /**
     * If getDao fails, dao remains null and later calls throw a NullPointerException, which is not
     * caught here.
     */
    public DeptsDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                //dao实现对DeptsBean类的操作
                dao = dbHelper.getDao(DeptsBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加或更新 部门数据
     */
    public void createOrUpdate(DeptsBean dept) {
        // A null department is ignored; otherwise the row is inserted, or updated when its id
        // already exists.
        if (dept != null) {
            try {
                dao.createOrUpdate(dept);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加部门机构
     *
     * @param dept
     * @return
     */
    public int insert(DeptsBean dept) {
        int status = 0;
        try {
            status = dao.create(dept);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 更新部门信息
     *
     * @param dept
     * @return
     */
    public int update(DeptsBean dept) {
        int status = 0;
        try {
            status = dao.update(dept);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除部门
     */
    public void delete(DeptsBean dept) {
        try {
            dao.delete(dept);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除所有
     */
    public void deleteAll() {
        // Reads every row through getAll and then deletes that whole collection by id in a single
        // Dao call.
        try {
            dao.delete(getAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取所有部门
     *
     * @return depts
     */
    public ArrayList<DeptsBean> getAll() {
        ArrayList<DeptsBean> depts = null;
        try {
            depts = (ArrayList<DeptsBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return depts;
    }

    /**
     * Clears only the helper reference; dao stays usable.
     */
    public void release() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }

}
