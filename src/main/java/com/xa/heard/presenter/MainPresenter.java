/*
 * Loads the signed-in user's profile, caches it, picks the active organization and then fetches
 * that organization's devices. getUserInfo reads the user id from SPUtils and fetches the profile
 * on an IO thread. On the main thread it copies fields into SPUtils and the user database, then
 * chooses an org id. The chosen id is stored in SPUtils under "orgId", and getDeviceList reads it
 * together with "userId", so getDeviceList does nothing until an org id has been stored. Both
 * network calls assign the shared mSubscription field, so the device request replaces the profile
 * request's reference.
 */
package com.xa.heard.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.bean.databasebean.SchoolBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.SchoolDBUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.MainView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends APresenter<UserApi, MainView> {
    /**
     * Wires a Retrofit UserApi client for Client.BaseURL.URL and the given view; mContext, which
     * every other method reads, is not assigned here.
     */
    public static MainPresenter newInstance(@NonNull MainView mainView) {
        MainPresenter loginPresenter = new MainPresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = mainView;
        return loginPresenter;
    }

    public void getUserInfo() {
        // A missing or zero user id counts as signed out: the view is asked to log in again and no
        // request is made.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null||userId==0) {
            mView.reLogin(mContext.getString(R.string.tv_userid_error));
            return;
        }
        // ResultParse unwraps the server response into a PortraitBean; the request runs on the IO
        // scheduler and the callbacks run on the main thread, where the view may be touched.
        mSubscription = mModel.getUserProtrait(userId)
                .flatMap(new ResultParse<PortraitBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<PortraitBean>() {

                    // Failure and completion are both ignored, so the view gets no callback when
                    // the profile request fails.
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PortraitBean portraitBean) {
                        Log.i("getUserInfo", "onNext: "+new Gson().toJson(portraitBean));
                        // The phone is stored unconditionally, username and head picture only when
                        // non-null, and area name, area id and sex only when non-empty, so an
                        // absent field keeps whatever value was cached before.
                        SPUtils.put(mContext, "userPhone", portraitBean.getPhone());
                        String userName = portraitBean.getUsername();
                        if (userName != null) {
                            SPUtils.put(mContext, "userName", portraitBean.getUsername());
                        }
                        String icon = portraitBean.getHead_pic();
                        if (icon != null) {
                            SPUtils.put(mContext, "userIcon", icon);
                        }
                        String areaName = portraitBean.getArea_name();
                        if (!TextUtils.isEmpty(areaName)) {
                            SPUtils.put(mContext, "areaName", portraitBean.getArea_name());
                        }
                        String areaId = portraitBean.getArea_id();
                        if (!TextUtils.isEmpty(areaId)) {
                            SPUtils.put(mContext, "areaId", portraitBean.getArea_id());
                        }
                        String sex = portraitBean.getSex();
                        if (!TextUtils.isEmpty(sex)) {
                            SPUtils.put(mContext, "sex", portraitBean.getSex());
                        }

                        // The profile is saved to the user database before the view hears of
                        // success, and the org selection below reads it back through getById
                        // rather than using the network copy.
                        UserDBUtils mUserDBUtils=new UserDBUtils(mContext);
                        mUserDBUtils.createOrUpdate(portraitBean);
                        mView.getUserSuccess("");
                        // This check uses the network copy's orgs; a missing or empty list sends
                        // the user to join or create a school or family, and no org id is stored
                        // and no device list is loaded.
                        if (portraitBean.getOrgs() == null || portraitBean.getOrgs().size() < 1) {
                            mView.toCreatOrg("您尚未加入学校或者家庭，请先加入或创建学校或家庭");
                        } else {
                            PortraitBean byId = mUserDBUtils.getById(portraitBean.getUser_id());
                            ArrayList<SchoolBean> tempSchool;
                            SchoolDBUtils temp=new SchoolDBUtils(mContext);
                            // Preferred org: a stored school whose school_id equals one of the
                            // user's orglist org ids and whose id equals the user id; the scan
                            // runs only when the first stored school has a nonzero school_id. For
                            // example, orglist ids 3 and 7 plus a stored school with school_id 7
                            // and id equal to the user stores orgId 7.
                            tempSchool=temp.getAll();
                            if (tempSchool!=null&&tempSchool.size()>0) {
                                if (tempSchool.get(0).getSchool_id()!=0) {
                                    if (byId.getOrglist()!=null) {
                                        for (OrgsBean orgsBean : byId.getOrglist()) {
                                            for (int i = 0; i < tempSchool.size(); i++) {
                                                if (orgsBean.getOrg_id().longValue()==tempSchool.get(i).getSchool_id().longValue()&&byId.getUser_id().longValue()==tempSchool.get(i).getId().longValue()) {
                                                    SPUtils.put(mContext, "orgId", tempSchool.get(i).getSchool_id());
                                                    getDeviceList();
                                                    // Returning here skips the fallback below, so the
                                                    // device list is requested only once.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            // Fallback when no stored school matched: the first entry of orgs, or,
                            // when orgs is null, the first org from orglist's iterator. When both
                            // are null, nothing is stored and no device list is requested.
                            if (byId.getOrgs() != null) {
                                Long orgId = byId.getOrgs().get(0).getOrg_id();
                                SPUtils.put(mContext, "orgId", orgId);
                                getDeviceList();
                            }else if(byId.getOrglist()!=null&&byId.getOrglist().size()>0){
                                Long orgId = byId.getOrglist().iterator().next().getOrg_id();
                                SPUtils.put(mContext, "orgId", orgId);
                                getDeviceList();
                            }
                        }
                    }
                });
    }

    private void initMqttTopic(PortraitBean portraitBean){
        List<String> temp = new ArrayList<>();
        if (portraitBean.getOrglist()!=null) {
            for (OrgsBean orgsBean : portraitBean.getOrglist()) {
                for (DevicesBean devicesBean : orgsBean.getDevicesList()) {
                    temp.add(devicesBean.getMac());
                }
            }
        }
    }

    /**
     * Routes using the local user record only, reading the user id through the given context
     * rather than mContext. A missing record, or one with a non-empty orglist, leads to toMain;
     * only a stored record with a null or empty orglist leads to toCreatOrg. It tests orglist,
     * whereas getUserInfo tests orgs.
     */
    public void checkHasGroup(Context context) {
        Long userId = (Long) SPUtils.get(context, "userId", 0L);
        if (userId==null||userId==0) {
            Log.e("重新登陆checkHasGroup", "~~~~~~~" );
            mView.reLogin(getString(R.string.tv_userid_error));
            return;
        }
        UserDBUtils mUserDBUtils=new UserDBUtils(context);
        PortraitBean portraitBean = mUserDBUtils.getById(userId);
        if (portraitBean != null && (portraitBean.getOrglist() == null || portraitBean.getOrglist().size() < 1)) {
            mView.toCreatOrg("您尚未加入学校或者家庭，请先加入或创建学校或家庭");
        } else {
            mView.toMain("登陆成功欢迎使用");
        }
    }

    /**
     * Forwards the play-status message to the view unchanged.
     */
    public void refreshView(GetPlayStatusRespBean devicePlayStatus) {
        mView.reFreshDevicePlay(devicePlayStatus);
    }

    /**
     * Returns silently when either id is missing or zero; getUserInfo stores orgId right before
     * calling this.
     */
    public void getDeviceList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null||userId==0) {
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0) {
            return;
        }
        mSubscription = mModel.searchDevice(orgId, userId, null, null)
                .flatMap(new ResultParse<DeviceListBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeviceListBean>() {

                    // As in getUserInfo, a failure leaves the view untouched and the stored
                    // device_online_id unchanged.
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DeviceListBean s) {

                        List<String> temp = new ArrayList<>();
                        if (s != null) {
                            for (DevicesBean orgsBean : s.getItems()) {
                                temp.add(orgsBean.getDevice_ip());
                            }
                        }
                        // Every device whose online_state is 1 writes device_online_id, so when
                        // several are online the last one in the list wins. The value is the
                        // server MAC with dashes removed, an underscore, then the server model:
                        // MAC AA-BB-CC with model M1 gives AABBCC_M1.
                        for (int i = 0; s != null && i < s.getItems().size(); i++) {
                            if (s.getItems().get(i).getOnline_state() == 1) {
                                SPUtils.put(mContext,"device_online_id",s.getItems().get(i).getServer_mac().replace("-","")+"_"+s.getItems().get(i).getServer_model());
                            }
                        }
                    }
                });
    }
}
