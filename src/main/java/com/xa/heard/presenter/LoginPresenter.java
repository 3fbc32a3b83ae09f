/*
 * Signs a user in and loads their profile, storing the results in shared preferences and a local
 * database, and routes LoginView either to the main screen or to joining an organisation. login
 * first asks for the phone-state permission and runs doLogin only once it is granted. doLogin
 * validates the input, sends the converted password and saves the returned id. getUserInfo later
 * reads that id, fetches the portrait, caches its fields and chooses the active orgId.
 * checkHasGroup makes the same routing decision offline, from the database copy that getUserInfo
 * writes.
 */
package com.xa.heard.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdBean;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.RegularTools;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.LoginView;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends APresenter<UserApi, LoginView> {
    public static LoginPresenter newInstance(@NonNull LoginView loginView) {
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = loginView;
        return loginPresenter;
    }

    public void login() {
        try {
            // The permission result comes back through this callback, and doLogin runs only on
            // success.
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
            // Any exception thrown while setting up the permission request is shown with the same
            // message as a refusal.
            mView.loginFail("无法获取手机状态");
        }
    }

    public void doLogin() { //判断是否是合法用户
        String username = mView.getUsername();
        if (TextUtils.isEmpty(username)) {
            // Validation happens before showLoadView, so invalid input never shows the loader or
            // sends a request.
            mView.setUsernameError(getString(R.string.empty_username));
            return;
        }
        String password = mView.getPassword();
        // RegularTools.isPassword decides the accepted format; a rejected password shows the
        // password hint as the error.
        if (!RegularTools.isPassword(password)) {
            mView.setPasswordError(getString(R.string.password_hint));
            return;
        }
        mView.showLoadView();
        // The converted form, not the raw password, is both sent to the server and stored later
        // under "userPW".
        String pass = SecurityUtils.toConvertPW(password);
        mSubscription = mModel.loginApp(username, pass)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdBean>() {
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
                    public void onNext(IdBean loginBean) {
                        //登陆成功 ~ 设置用户信息
                        SPUtils.put(mContext, "userId", loginBean.getId());
                        // The entered username is stored under "userPhone", next to the converted
                        // password and the returned id.
                        SPUtils.put(mContext, "userPW", pass);
                        SPUtils.put(mContext, "userPhone", username);
                        mView.loginSuccess();
                    }
                });
    }

    public void getUserInfo() {
        // Depends on doLogin having saved "userId"; until then the 0 default produces an error
        // instead of a request.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.setUsernameError(mContext.getString(R.string.tv_userid_error));
        } else {
            mView.showLoadView();
            mSubscription = mModel.getUserProtrait(userId)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<PortraitBean>() {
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
                        public void onNext(PortraitBean portraitBean) {
                            /*保存手机号*/
                            SPUtils.put(mContext, "userPhone", portraitBean.getPhone());
                            /*用户名头像*/
                            String name = portraitBean.getUsername();
                            // The name and head picture are saved whenever they are not null,
                            // while the area and sex below must be non-empty, so an empty name
                            // overwrites the stored one but an empty area does not.
                            if (name!= null) {
                                SPUtils.put(mContext, "userName", portraitBean.getUsername());
                            }
                            String icon = portraitBean.getHead_pic();
                            if (icon!=null) {
                                SPUtils.put(mContext, "userIcon", icon);
                            }
                            String area_name = portraitBean.getArea_name();
                            if (!TextUtils.isEmpty(area_name)) {
                                SPUtils.put(mContext, "areaName", portraitBean.getArea_name());
                            }
                            String area_id = portraitBean.getArea_id();
                            if (!TextUtils.isEmpty(area_id)) {
                                SPUtils.put(mContext, "areaId", portraitBean.getArea_id());
                            }
                            String sex = portraitBean.getSex();
                            if (!TextUtils.isEmpty(sex)) {
                                SPUtils.put(mContext, "sex", portraitBean.getSex());
                            }

                            //修改本地数据库~~
                            UserDBUtils mUserDBUtils = new UserDBUtils(mContext);
                            // The whole portrait is written to the local database, which
                            // checkHasGroup reads later.
                            mUserDBUtils.createOrUpdate(portraitBean);

                            //判断是否有群组信息，
                            mView.loginSuccess();
                            // loginSuccess has already been called at this point, whatever the
                            // check finds; the routing then depends on getOrgs having at least one
                            // entry.
                            if (portraitBean.getOrgs() != null && portraitBean.getOrgs().size() >= 1) {
                                mView.toMain("登陆成功欢迎使用");
                                Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
                                // A stored orgId is kept only if it appears in getOrglist, and the
                                // early return skips the fallback below.
                                if (orgId != 0 && portraitBean.getOrglist() != null) {//本地有用户默认信息
                                    for (OrgsBean orgsBean : portraitBean.getOrglist()) {
                                        //若本地信息在列表中
                                        if (orgsBean.getOrg_id().longValue() == orgId.longValue()) {
                                            SPUtils.put(mContext, "orgId", orgId);
                                            return;
                                        }
                                    }
                                }
                                //若本地信息失效
                                if (portraitBean.getOrgs() != null) {
                                    // Otherwise the first entry of getOrgs becomes the active org;
                                    // for example, a stored orgId 5 that is absent from the list,
                                    // with a first org id of 7, leaves 7 stored.
                                    Long orgId1 = portraitBean.getOrgs().get(0).getOrg_id();
                                    SPUtils.put(mContext, "orgId", orgId1);
                                } else {
                                    if (portraitBean.getOrglist().size() > 0) {
                                        Long orgId1 = portraitBean.getOrglist().iterator().next().getOrg_id();
                                        SPUtils.put(mContext, "orgId", orgId1);
                                    }
                                }


                            } else {
                                mView.toCreatOrg("您尚未加入学校或者家庭，请先加入或创建学校或家庭");
                            }
                        }
                    });
        }
    }

    //查询本地校验是否已加入学校或家庭
    public void checkHasGroup(Context context) {
        // Reads preferences with the context passed in rather than mContext.
        Long userId = (Long) SPUtils.get(context, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.setUsernameError(getString(R.string.tv_userid_error));
        } else {
            UserDBUtils mUserDBUtils = new UserDBUtils(context);
            // Uses only the cached database profile, with no network call; the routing checks
            // getOrglist, whereas getUserInfo checks getOrgs.
            PortraitBean portraitBean = mUserDBUtils.getById(userId);
            //判断是否有群组信息，
            if (portraitBean.getOrglist() != null && portraitBean.getOrglist().size() >= 1) {
                mView.toMain("登陆成功欢迎使用");
            } else {
                mView.toCreatOrg("您尚未加入学校或者家庭，请先加入或创建学校或家庭");
            }
        }
    }
}
