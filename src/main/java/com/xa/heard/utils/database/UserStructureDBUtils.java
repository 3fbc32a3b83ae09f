/*
 * Saves and reads the user entries of the org structure, stored as UserStructureBean rows, with an
 * ORMLite DAO from the shared ADBHelper. OrgStructureDBUtils calls createOrUpdate here for each
 * user of a department. A SQLException in any method is printed and answered with 0, null or
 * nothing.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.UserStructureBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class UserStructureDBUtils {
    private ADBHelper dbHelper;;
    private Dao<UserStructureBean, Long> dao = null;
    private final Context mContext;

    public UserStructureDBUtils(Context context) {
        mContext = context;
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(UserStructureBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the user, or rewrites the row with the same id. Null input is ignored, which lets
     * callers pass list items without checking them.
     */
    public void createOrUpdate(UserStructureBean data) {
        if (data != null) {
            try {
                dao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public int insert(UserStructureBean data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gives ORMLite's count of updated rows; 0 means no row had that id or the update threw.
     */
    public int update(UserStructureBean data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(UserStructureBean data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns all stored users, or null after a failed query.
     */
    public ArrayList<UserStructureBean> getAll() {
        ArrayList<UserStructureBean> res = null;
        try {
            res = (ArrayList<UserStructureBean>) dao.queryForAll();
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
