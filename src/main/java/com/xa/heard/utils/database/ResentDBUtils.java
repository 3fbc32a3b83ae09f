/*
 * Keeps recent-playback items, of type ResentPlayBean.ItemsBean, in the local database. It uses an
 * ORMLite DAO keyed by String ids, taken from the shared ADBHelper. Each method forwards to one
 * DAO call and turns a SQLException into a printed stack trace plus a default result of 0 or null.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.ResentPlayBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class ResentDBUtils {
    private ADBHelper dbHelper;;
    private Dao<ResentPlayBean.ItemsBean, String> dao = null;

    public ResentDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(ResentPlayBean.ItemsBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upserts by id: an item whose id already has a row replaces that row, otherwise a new row is
     * added. A null item is skipped.
     */
    public void createOrUpdate(ResentPlayBean.ItemsBean data) {
        if (data != null) {
            try {
                dao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public int insert(ResentPlayBean.ItemsBean data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns how many rows ORMLite changed, and also 0 when the call throws, so callers can't
     * tell a missing row from an error.
     */
    public int update(ResentPlayBean.ItemsBean data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(ResentPlayBean.ItemsBean data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    public ArrayList<ResentPlayBean.ItemsBean> getAll() {
        ArrayList<ResentPlayBean.ItemsBean> res = null;
        try {
            res = (ArrayList<ResentPlayBean.ItemsBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Fetches the item with this String key, or null when it is absent or the query fails.
     */
    public ResentPlayBean.ItemsBean getById(String id) {
        ResentPlayBean.ItemsBean res = null;
        try {
            res =   dao.queryForId(id);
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
