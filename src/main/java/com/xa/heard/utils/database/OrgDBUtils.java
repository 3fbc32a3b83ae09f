/*
 * Wraps an ORMLite DAO for OrgsBean rows, taken from the shared ADBHelper, with create, update,
 * delete and query calls. Each call catches a SQLException, prints it and returns a default
 * instead of throwing. UserDBUtils uses this class to clear and refill org rows when a portrait is
 * saved.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.OrgsBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class OrgDBUtils {
    private ADBHelper dbHelper;;
    private Dao<OrgsBean, Long> dao = null;

    /**
     * The DAO is looked up once per instance from the singleton helper. A failed lookup is only
     * printed, which leaves dao null.
     */
    public OrgDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(OrgsBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts the row, or updates the row that has the same id; a null bean is ignored.
     */
    public void createOrUpdate(OrgsBean data) {
        if (data != null) {
            try {
                dao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the number of rows ORMLite created, or 0 when the insert throws.
     */
    public int insert(OrgsBean data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int update(OrgsBean data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(OrgsBean data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every row through getAll and deletes them as one collection; nothing is reported back
     * to the caller.
     */
    public void deleteAll() {
        try {
            dao.delete(getAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<OrgsBean> getAll() {
        ArrayList<OrgsBean> res = null;
        try {
            res = (ArrayList<OrgsBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }


    public void release() {
        OpenHelperManager.releaseHelper();
        this.dbHelper = null;
    }
}
