/*
 * Local store for LogBean rows keyed by a String id, reached through an ORMLite Dao from the
 * shared ADBHelper. Each method prints SQLException and returns 0 or null rather than throwing.
 */
package com.xa.heard.utils.database;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.LogBean;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Log 数据库处理
 * 用来本地保存
 *
 */
public class LogDBUtils {

    private ADBHelper dbHelper;
    /**
     * ORMLite提供了DAO类对对象提供操作，
     */
    private Dao<LogBean, String> dao = null;
    /**
     * Saved by the constructor; none of the methods shown read it.
     */
    private Context mContext;

    public LogDBUtils(Context context) {
        mContext = context;
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                //dao实现对LogBean类的操作
                dao = dbHelper.getDao(LogBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加或更新 Log 数据
     */
    public void createOrUpdate(LogBean mLogBean) {
        // The status from createOrUpdate is written to the Android log at error level under the
        // tag "CreateOrUpdateStatus" on every save, whether the row was created or updated.
        Dao.CreateOrUpdateStatus createOrUpdateStatus;
        if (mLogBean != null) {
            try {
                createOrUpdateStatus = dao.createOrUpdate(mLogBean);
                Log.e("CreateOrUpdateStatus", createOrUpdateStatus.toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加 Log
     */
    public int insert(LogBean mLogBean) {
        int status = 0;
        try {
            status = dao.create(mLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 根据Log id更新Log相应信息
     */
    public int update(LogBean mLogBean) {
        // The row is matched by the LogBean's id; 0 means no row changed or the update threw.
        int status = 0;
        try {
            status = dao.update(mLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除 Log
     */
    public void delete(LogBean mLogBean) {
        try {
            dao.delete(mLogBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有 log
     *
     * @return mLogBeans
     */
    public ArrayList<LogBean> getAll() {
        ArrayList<LogBean> mLogBeans = null;
        try {
            mLogBeans = (ArrayList<LogBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mLogBeans;
    }

    /**
     * 按 log id 获取
     *
     * @param LogBeanId log 编号
     * @return logBean
     */
    public LogBean getById(String LogBeanId) {
        // Null when there is no row with that id or when the query failed.
        LogBean logBean = null;
        try {
            logBean = dao.queryForId(LogBeanId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return logBean;
    }


    /**
     * Clears only the helper reference; dao stays usable.
     */
    public void release() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }

    public static void updateUser() {

    }
}
