/*
 * Persists SchoolBean rows with an ORMLite DAO obtained from the shared ADBHelper, for upsert,
 * insert, update, single and bulk delete, and a full-table query. Each operation swallows a
 * SQLException after printing it. Callers see a failure only as a 0 or null result, and void
 * methods show nothing at all.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.SchoolBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SchoolDBUtils {
    private ADBHelper dbHelper;;
    private Dao<SchoolBean, Long> dao = null;

    public SchoolDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(SchoolBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void createOrUpdate(SchoolBean data) {
        if (data != null) {
            try {
                dao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Yields ORMLite's count of created rows, or 0 when create throws.
     */
    public int insert(SchoolBean data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int update(SchoolBean data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(SchoolBean data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads all schools first, then deletes that list in one DAO call, so rows added between the
     * two steps are kept.
     */
    public void deleteAll() {
        List<SchoolBean>  alldata= getAll();
        try {
            dao.delete(alldata);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every stored school, or null if the query throws.
     */
    public ArrayList<SchoolBean> getAll() {
        ArrayList<SchoolBean> res = null;
        try {
            res = (ArrayList<SchoolBean>) dao.queryForAll();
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
