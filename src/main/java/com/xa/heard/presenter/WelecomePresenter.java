/*
 * Drives the welcome and login screen. login() asks for the phone-state permission through
 * PermissionUtil and, once it is granted, runs doLogin(). doLogin() checks the input, gathers
 * device details and posts them with the converted password; on success it stores the user id and
 * token fields through SPUtils. getUserInfo() needs that stored user id to fetch the profile,
 * which it caches, saves with UserDBUtils and uses to pick an organisation id. checkHasGroup()
 * reads that saved record back, so it must run after getUserInfo() has stored one. Requests run on
 * the io scheduler and deliver results on the main thread.
 */
package com.xa.heard.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.R;
import com.xa.heard.activity.CharacterSelectActivity;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.LoginBean;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.SPHelper;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.WelecomeView;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelecomePresenter extends APresenter<UserApi,WelecomeView> {

    /**
     * Builds a presenter with a Retrofit UserApi bound to Client.BaseURL.URL and the given view.
     */
    public static WelecomePresenter newInstance(@NonNull WelecomeView loginView) {
        WelecomePresenter loginPresenter = new WelecomePresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = loginView;
        return loginPresenter;
    }

    public void login(){
        try {
            // A denied permission and an exception thrown while requesting it both reach the view
            // as the same failure text.
            PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    doLogin();
                }

                @Override
                public void onRequestPermissionFailure() {
                    mView.loginFail("无法获取手机状态");
                }
            }, RxPermissions.getInstance(mContext), PermissionUtil.proRxErrorHandler(ResponseErroListener.EMPTY));
        } catch (Exception e) {
            // requestPermission declares throws Exception, so a failure to start the request ends
            // here instead of crashing.
            mView.loginFail("无法获取手机状态");
        }
    }

    public void doLogin(){
        String username = mView.getUsername();
        // An empty username stops here, so the password is never read and no request is sent.
        if(TextUtils.isEmpty(username)){
            mView.setUsernameError(getString(R.string.empty_username));
        }else {
            String password = mView.getPassword();
            // Both bounds are inclusive. For example, lengths 6 and 12 pass, while 5 or 13 set the
            // password error.
            if(password.length() < 6 || password.length() > 12){
                mView.setPasswordError(getString(R.string.password_hint));
            }else {
                String client_uuid = SecurityUtils.getDeviceUNID(mContext);
                String soft_ver = "1.0.4";
                String model = Build.MANUFACTURER;
                // The cast needs mContext to be an Activity, or it throws ClassCastException. The
                // two returned values are joined with '*', so 1080 and 1920 give "1080*1920".
                String resolution =  DeviceUtils.getRealScreenSize((Activity)mContext)[0]+"*"+ DeviceUtils.getRealScreenSize((Activity)mContext)[1];
                int osVersion = Build.VERSION.SDK_INT;
                // This is null when no location is available. Otherwise it is "[lat:lon]", so 34.2
                // and 108.9 give "[34.2:108.9]".
                String location = DeviceUtils.getLocation(mContext)==null?null:"["+DeviceUtils.getLocation(mContext).getLatitude()+":"+DeviceUtils.getLocation(mContext).getLongitude()+"]";
                String netWorkType = DeviceUtils.getNetworkTypeString(mContext);
                // The loading view is shown before the request and hidden in onFail or
                // onCompleted.
                mView.showLoadView();
                // ResultParse in flatMap turns the raw response into a LoginBean or an error that
                // AObserver passes to onFail. The resource code "AN" is the same value as
                // Common.RESOURCE.
                mSubscription = mModel.login(username,SecurityUtils.toConvertPW(password),"AN",soft_ver,client_uuid
                        ,model,resolution,osVersion+"",location,netWorkType)
                        .flatMap(new ResultParse<LoginBean>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new AObserver<LoginBean>() {
                            @Override
                            public void onFail(String msg) {
                                mView.hideLoadView();
                                mView.loginFail(msg);

                            }

                            @Override
                            public void onCompleted() {
                                mView.hideLoadView();
                            }

                            @Override
                            public void onNext(LoginBean loginBean) {
                                // All tokens are written before loginSuccess(), so the view can
                                // rely on them. USER_PW holds the converted form, not the typed
                                // password.
                                SPUtils.put(mContext,SPHelper.USER_ID,loginBean.getUser_id());
                                SPUtils.put(mContext,SPHelper.USER_PW,SecurityUtils.toConvertPW(password));
                                SPUtils.put(mContext,SPHelper.USER_ACCESS_TOKEN,loginBean.getAccess_token());
                                SPUtils.put(mContext,SPHelper.USER_EXPIRES_IN,loginBean.getExpires_in());
                                SPUtils.put(mContext,SPHelper.USER_REFRESH_TOKEN,loginBean.getRefresh_token());
                                mView.loginSuccess();

                            }
                        });
            }
        }
    }

    public void getUserInfo(){
        if(mView != null) {
            // The cast assumes a Long is stored. The default 0L means no logged-in user, which
            // stops the profile request.
            Long userId = (Long) SPUtils.get(mContext, SPHelper.USER_ID, 0L);
            if(null == userId || 0 == userId) {
                mView.setUsernameError(mContext.getString(R.string.tv_userid_error));
                return;
            }

            mView.showLoadView();
            mSubscription = mModel.getUserProtrait(userId)
                    .flatMap(new ResultParse<PortraitBean>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<PortraitBean>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.getUserInfoFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(PortraitBean portraitBean) {
                            // The phone is always written. The other fields are written only when
                            // non-null or non-empty, so values cached earlier survive missing
                            // fields.
                            SPUtils.put(mContext, SPHelper.USER_PHONE, portraitBean.getPhone());
                            if(null != portraitBean.getUsername()) {
                                SPUtils.put(mContext, SPHelper.USER_NAME, portraitBean.getUsername());
                            }
                            if(null != portraitBean.getHead_pic()) {
                                SPUtils.put(mContext, SPHelper.USER_ICON, portraitBean.getHead_pic());
                            }
                            if(!TextUtils.isEmpty(portraitBean.getArea_name())) {
                                SPUtils.put(mContext, SPHelper.USER_AREA_NAME, portraitBean.getArea_name());
                            }
                            if(!TextUtils.isEmpty(portraitBean.getArea_id())) {
                                SPUtils.put(mContext, SPHelper.USER_AREA_ID, portraitBean.getArea_id());
                            }
                            if(!TextUtils.isEmpty(portraitBean.getSex())) {
                                SPUtils.put(mContext, SPHelper.USER_SEX, portraitBean.getSex());
                            }

                            // This saved record is what checkHasGroup() later reads by user id.
                            UserDBUtils mUserDBUtils = new UserDBUtils(mContext);
                            mUserDBUtils.createOrUpdate(portraitBean);

                            // Success is reported before USER_ORG_ID is updated below, so the
                            // view's handler runs while the older org id is still stored.
                            mView.getUserInfoSuccess();
                            // With no orgs, the user is sent to character selection and no org id
                            // is written.
                            if(portraitBean.getOrgs() == null || portraitBean.getOrgs().size() < 1){
                                startActivity(CharacterSelectActivity.initIntent(mContext));
                            } else {
                                Long cacheOrgId = (Long) SPUtils.get(mContext, SPHelper.USER_ORG_ID, 0L);
                                // keep the cached org if the user still belongs to it
                                if(0 != cacheOrgId && portraitBean.getOrglist() != null) {
                                    for (OrgsBean orgBean : portraitBean.getOrglist()) {
                                        // The values are compared with longValue(), because == on
                                        // two Long objects would compare references.
                                        if(orgBean.getOrg_id().longValue() == cacheOrgId.longValue()) {
                                            SPUtils.put(mContext,SPHelper.USER_ORG_ID,cacheOrgId);
                                            // Returning here skips the fallback, so the cached org
                                            // stays selected.
                                            return;
                                        }
                                    }
                                }
                                if(portraitBean.getOrgs() != null) {
                                    // Falls back to the first entry of getOrgs(). For example,
                                    // orgs [7, 9] with no matching cached org store 7.
                                    Long orgId = portraitBean.getOrgs().get(0).getOrg_id();
                                    SPUtils.put(mContext,SPHelper.USER_ORG_ID,orgId);
                                } else if(portraitBean.getOrglist().size() >0){
                                    Long orgid = portraitBean.getOrglist().iterator().next().getOrg_id();
                                    SPUtils.put(mContext,SPHelper.USER_ORG_ID,orgid);
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Uses the given context for preferences and the database, but the presenter's own resources
     * for the error text.
     */
    public void checkHasGroup(Context context){
        Long userId = (Long) SPUtils.get(context, SPHelper.USER_ID, 0L);
        if(null == userId || 0 == userId) {
            mView.setUsernameError(getString(R.string.tv_userid_error));
        }else{
            UserDBUtils mUserDBUtils = new UserDBUtils(context);
            PortraitBean portraitBean = mUserDBUtils.getById(userId);
            // A null or empty org list sends the user to join or create a school. Otherwise the
            // user goes to the main screen.
            if(portraitBean.getOrglist() == null || portraitBean.getOrglist().size() < 1){
                mView.toCreatOrg("您尚未加入学校，请先加入学校或创建学校");
            }else{
                mView.toMain("登陆成功欢迎使用");
            }
        }
    }

}
