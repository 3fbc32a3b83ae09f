/*
 * Stores department-structure records through an ORMLite DAO from the shared ADBHelper. When a
 * department is saved, every user listed under it is also saved, through a new
 * UserStructureDBUtils. Each user gets a back-reference to its department before it is written, so
 * the user rows are stored ahead of the department row. Every database call catches a
 * SQLException, prints it and falls back to 0 or null.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.model.bean.databasebean.UserStructureBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrgStructureDBUtils {
    private ADBHelper dbHelper;;
    private Dao<DeptsStructureBean, Long> dao = null;
    /**
     * Kept so that createOrUpdate can open a UserStructureDBUtils on the same context.
     */
    private final Context mContext;

    public OrgStructureDBUtils(Context context) {
        mContext = context;
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(DeptsStructureBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null bean writes nothing. A department with a null user list writes only the department
     * row.
     */
    public void createOrUpdate(DeptsStructureBean data) {
        if (data != null) {
            //插入机构人物
            UserStructureDBUtils userStructureDBUtils = new UserStructureDBUtils(mContext);
            if (data.getUsers() != null) {
                List<UserStructureBean> userStructureBeanList = data.getUsers();
                for (UserStructureBean itemsBean : userStructureBeanList) {
                    // Links the user to this department so that its stored row refers to it; this
                    // is set before the write, not after.
                    itemsBean.setDepte(data);
                    userStructureDBUtils.createOrUpdate(itemsBean);
                }
            }

            try {
                dao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public int insert(DeptsStructureBean data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int update(DeptsStructureBean data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(DeptsStructureBean data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public ArrayList<DeptsStructureBean> getAll() {
        ArrayList<DeptsStructureBean> res = null;
        try {
            res = (ArrayList<DeptsStructureBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Looks up one department by primary key; returns null when no row matches or the query
     * throws.
     */
    public DeptsStructureBean getById(Long id) {
        DeptsStructureBean res = null;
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
