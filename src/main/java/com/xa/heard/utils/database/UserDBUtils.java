/*
 * Keeps a user portrait and what hangs off it, namely orgs with their devices and departments, in
 * the local database. It uses an ORMLite PortraitBean DAO plus DeviceDBUtils, DeptsDBUtils and
 * OrgDBUtils. Saving a portrait replaces all device, department and org rows and rebuilds them
 * from the portrait's org lists. Reads take the user and org from the "userId" and "orgId" values
 * in SPUtils, both defaulting to 0, and walk the stored portrait's org list to the matching org's
 * devices. Database errors are caught, printed and turned into null, 0 or an empty list.
 */
package com.xa.heard.utils.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.xa.heard.model.bean.databasebean.DeptsBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.utils.SPUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserDBUtils {
    private ADBHelper dbHelper;
    private Dao<PortraitBean, Long> dao = null;
    /**
     * Needed for the helper objects built in createOrUpdate and for the SPUtils reads.
     */
    private Context mContext;

    public UserDBUtils(Context context) {
        mContext = context;
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(PortraitBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Children are written before their parents: an org's devices and departments first, then the
     * org, and the portrait last. A null portrait does nothing.
     */
    public void createOrUpdate(PortraitBean data) {
        if (data != null) {
            DeviceDBUtils deviceDBUtils = new DeviceDBUtils(mContext);
            DeptsDBUtils deptsDBUtils = new DeptsDBUtils(mContext);
            OrgDBUtils orgDBUtils = new OrgDBUtils(mContext);

            // These clears run before the org check below. So a portrait with a null or empty org
            // list empties these tables, and only the portrait itself is written.
            deviceDBUtils.deleteAll();
            deptsDBUtils.deleteAll();
            orgDBUtils.deleteAll();

            // tempDb is a copy of data that serves only as the parent reference on the copied
            // orgs. The portrait row itself is written from data.
            PortraitBean tempDb = new PortraitBean();
            tempDb.syncBean(data);

            if (data.getOrgs() != null && data.getOrgs().size() > 0) {
                List<OrgsBean> orgs = data.getOrgs();
                for (OrgsBean orgsBean : orgs) {
                    // Each source org is copied into a new OrgsBean that points to tempDb. That
                    // copy is what the org's devices and departments refer to, and it is the row
                    // that gets stored.
                    OrgsBean temOrg = new OrgsBean();
                    temOrg.syncBean(orgsBean);
                    temOrg.setPortraitBean(tempDb);

                    if (orgsBean.getDevices() != null && orgsBean.getDevices().size() > 0) {
                        List<DevicesBean> devices = orgsBean.getDevices();
                        for (DevicesBean devicesBean : devices) {
                            devicesBean.setOrgsBean(temOrg);
                            //加载设备
                            deviceDBUtils.createOrUpdate(devicesBean);
                        }

                    }
                    if (orgsBean.getDepts() != null && orgsBean.getDepts().size() > 0) {
                        List<DeptsBean> depets = orgsBean.getDepts();
                        for (DeptsBean deptsBean : depets) {
                            deptsBean.setOrgsBean(temOrg);
                            //加载部门
                            deptsDBUtils.createOrUpdate(deptsBean);
                        }

                    }
                  orgDBUtils.createOrUpdate(temOrg);


                }
            }
            try {
                // Stores the portrait after all child rows. The source org objects are not
                // written; only their copies are.
                dao.createOrUpdate(data);
            } catch (SQLException e) {
                e.printStackTrace();
            }


        }
    }

    public int insert(PortraitBean data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int update(PortraitBean data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(PortraitBean data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public ArrayList<PortraitBean> getAll() {
        ArrayList<PortraitBean> res = null;
        try {
            res = (ArrayList<PortraitBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }

    public PortraitBean getById(Long id) {
        PortraitBean res = null;
        try {
            res = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Reads the stored user id, which is 0 when none is saved, and returns that portrait or null.
     */
    public PortraitBean getCurrentPortraitBean() {
        Long id = (Long) SPUtils.get(mContext, "userId", 0L);
        return getById(id);
    }


    /**
     * Returns a new list with the devices of the org that matches the stored "orgId". For example,
     * orgId 5 with orgs 3 and 5 gives the devices of org 5. An unknown user, no orgs, no matching
     * org, an org without devices or any exception yields an empty list. Because Exception is
     * caught, a null org list also ends here.
     */
    public List<DevicesBean> getDevicesByUserId(Long uid) {
        List<DevicesBean> resuList = new ArrayList<>();
        try {
            PortraitBean tempPortrait = dao.queryForId(uid);
            if (tempPortrait != null) {
                if (tempPortrait.getOrglist().size() < 1) {
                    return resuList;
                }
                Long orgCurrent;
                orgCurrent = (Long) SPUtils.get(mContext, "orgId", 0L);
                if (tempPortrait != null && tempPortrait.getOrglist() != null) {
                    List<OrgsBean> orgsBeans = tempPortrait.getOrglist();
                    for (OrgsBean orgsBean : orgsBeans) {
                        // Compared as long values so that two Long objects holding the same number
                        // match even when they are different instances.
                        if (orgsBean.getOrg_id().longValue() == orgCurrent.longValue()) {
                            if (orgsBean.getDevicesList().size() < 1) {
                                return resuList;
                            }
                            List<DevicesBean> deviceList = new ArrayList<>(orgsBean.getDevicesList());
                            for (DevicesBean devicesBean : deviceList) {
                                resuList.add(devicesBean);
                            }
                            return resuList;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resuList;
    }

    //获取当前的机构的设备

    public List<DevicesBean> getDevicesCurretnt() {
        List<DevicesBean> res = new ArrayList<>();
        // Without a context the SPUtils read is skipped and the empty list is returned.
        if (mContext != null) {
            Long id = (Long) SPUtils.get(mContext, "userId", 0L);
            res = getDevicesByUserId(id);
        }

        return res;
    }

    /**
     * Searches the current user's devices for the first whose MAC equals machId, and returns null
     * when none does.
     */
    public DevicesBean getDevicesById(String machId) {
        DevicesBean resuList = null;
        Long id = (Long) SPUtils.get(mContext, "userId", 0L);
        List<DevicesBean> temp=getDevicesByUserId(id);
        for(int i=0;i<temp.size();i++){
            if(temp.get(i).getMac().equals(machId)){
                resuList=temp.get(i);
                return resuList;
            }
        }
        return resuList;
    }

    //获取第一个能使用的设备
    public DevicesBean getFirstUsefulDevice(Long uid) {
        List<DevicesBean> resuList = new ArrayList<>();
        try {
            PortraitBean tempPortrait = dao.queryForId(uid);
            if (tempPortrait == null || tempPortrait.getOrglist().size() < 1) {
                return null;
            }
            Long orgCurrent;
            orgCurrent = (Long) SPUtils.get(mContext, "orgId", 0L);
            if (tempPortrait != null && tempPortrait.getOrglist() != null) {
                List<OrgsBean> orgsBeans = tempPortrait.getOrglist();
                for (OrgsBean orgsBean : orgsBeans) {
                    if (orgsBean.getOrg_id().longValue() == orgCurrent.longValue()) {
                        if (orgsBean.getDevicesList().size() < 1) {
                            return null;
                        }
                        List<DevicesBean> deviceList = new ArrayList<>(orgsBean.getDevicesList());
                        for (DevicesBean devicesBean : deviceList) {
                            if (devicesBean.getOnline_state() == 1) {
                                return devicesBean;
                            }
                        }
                        return null;
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the username for this id, or null when the row is missing or the query fails.
     */
    public String getNameById(Long id) {
        PortraitBean res = null;
        String name = null;
        try {
            res = dao.queryForId(id);
            if (res != null) {
                name = res.getUsername();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void updateUser() {

    }

    public void release() {
        OpenHelperManager.releaseHelper();
        this.dbHelper = null;
    }
}
