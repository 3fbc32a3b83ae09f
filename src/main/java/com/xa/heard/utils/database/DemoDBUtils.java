/*
 * Same wrapper pattern for BaseBean rows keyed by Integer, which the comments call institutions.
 * SQL failures are printed, and the methods fall back to 0 or null. The constructor gets the Dao
 * from the shared ADBHelper singleton; if that lookup fails, dao stays null.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.BaseBean;

import java.sql.SQLException;
import java.util.ArrayList;

public class DemoDBUtils {

    private ADBHelper dbHelper;
    /**
     * ORMLite提供了DAO类对对象提供操作，
     */
    private Dao<BaseBean, Integer> dao = null;

    public DemoDBUtils(Context context) {
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                //dao实现对BaseBean类的操作
                dao = dbHelper.getDao(BaseBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加或更新 机构数据
     */
    public void createOrUpdate(ArrayList<BaseBean> baseBeans) {
        // Each item is saved on its own, so a failing bean is printed and the loop goes on with
        // the next one; a null list does nothing.
        if (baseBeans != null) {
            for (int i = 0; i < baseBeans.size(); i++) {
                try {
                    dao.createOrUpdate(baseBeans.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加或更新 机构数据
     */
    public void createOrUpdate(BaseBean baseBean) {
        if (baseBean != null) {
            try {
                dao.createOrUpdate(baseBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加机构
     */
    public int insertAddress(BaseBean addressBeen) {
        // The Dao reports rows inserted, so 1 means success and 0 means the insert threw.
        int status = 0;
        try {
            status = dao.create(addressBeen);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 更新机构信息
     */
    public int updateAddress(BaseBean addressBeen) {
        int status = 0;
        try {
            status = dao.update(addressBeen);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除机构
     */
    public void deleteAddress(BaseBean addressBean) {
        try {
            dao.delete(addressBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所在机构
     *
     * @return addresses
     */
    public ArrayList<BaseBean> getAllAddresses() {
        ArrayList<BaseBean> addresses = null;
        try {
            addresses = (ArrayList<BaseBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 获取默认机构
     *
     * @return address
     */
    public BaseBean getDefaultAddress() {

        // Looks up rows whose "default" column is true and returns the first match; no match or a
        // query failure yields null. If several rows are marked, the first in query order wins.
        BaseBean address = null;
        try {
            ArrayList<BaseBean> addresses = (ArrayList<BaseBean>) dao.queryForEq("default", true);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Only the helper reference is cleared; the dao field keeps working afterwards.
     */
    public void release() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }

}
