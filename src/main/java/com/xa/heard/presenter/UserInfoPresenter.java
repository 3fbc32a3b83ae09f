/*
 * Edits and loads the signed-in user's profile. Saving takes one of two paths. When the view's
 * icon is a local file path, the image is first uploaded to object storage using the first bucket
 * the server returns, and the upload callback re-enters submitInfo to save the profile. Otherwise
 * the name, gender, birthday and icon address are validated and sent directly. Loading the profile
 * writes its fields into shared preferences and the local user database before telling the view;
 * the user id comes from preferences under "userId", and requests run on the IO scheduler with
 * callbacks on the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.OSSUploadManager;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.UserInfoView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends APresenter<UserApi, UserInfoView> {


    public static UserInfoPresenter newInstance(@NonNull UserInfoView loginView) {
        UserInfoPresenter loginPresenter = new UserInfoPresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = loginView;
        return loginPresenter;
    }

    public void submitInfo() {
        // A path starting with "/" counts as a local file and takes the upload route. A remote or
        // empty icon goes straight to the save branch.
        if (!TextUtils.isEmpty(mView.getIconPath()) && mView.getIconPath().startsWith("/")) {
            //本地图片
            getBuckets();
        } else {
            Long userId = (Long) SPUtils.get(mContext, "userId", 0l);
            // With no stored user the save stops silently, whereas getBuckets shows an error tip
            // in the same case.
            if (userId == null || userId == 0) {
                return;
            }
            if (TextUtils.isEmpty(mView.getUsername())) {
                mView.showErrorTips(mContext.getString(R.string.user_error));
                return;
            }
            if (TextUtils.isEmpty(mView.getGander())) {
                mView.showErrorTips(mContext.getString(R.string.user_error));
                return;
            }
            if (TextUtils.isEmpty(mView.getBirthday())) {
                mView.showErrorTips(mContext.getString(R.string.user_error));
                return;
            }
            String path = "";
            if (!TextUtils.isEmpty(mView.getIconPath())) {
                path = mView.getIconPath().replace("http://", "");
            }

            // The gender text has already been checked as non-empty, so "M" is sent only when it
            // equals 男, and any other text gives "F".
            String gender = "男".endsWith(mView.getGander()) ? "M" : "F";
            String birthday = TimeUtils.getBirthday(mView.getBirthday());

            mView.showLoadView();
            mSubscription = mModel.setUserProtrait(userId, mView.getUsername(), path, gender, birthday)
                    .flatMap(new ResultParse<String>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
                        @Override
                        public void onFail(String message) {
                            mView.hideLoadView();
                            mView.submitUserInfoFail(message);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }


                        @Override
                        public void onNext(String result) {
                            mView.submitUserInfoSuccess(result);

                        }
                    });

        }

    }

    public void getBuckets() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0l);
        if (userId == null || userId == 0) {
            mView.showErrorTips(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // Asks for the storage buckets of type "img".
        mSubscription = mModel.getOSSBukect("img").flatMap(new ResultParse<List<BucketBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<BucketBean>>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.submitUserInfoFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }


                    @Override
                    public void onNext(List<BucketBean> bucketList) {
                        // Only the first bucket is used. Its name, endpoint and access domain
                        // drive the upload of the view's icon file.
                        uploadImg(userId,bucketList.get(0).getBucket_name(),bucketList.get(0).getEndpoint(),bucketList.get(0).getAccess_domain());
                    }
                });
    }


    public void uploadImg(Long userId,String buketName,String endpoint,String domain){
        // No loading view is shown here because getBuckets already showed it; this call's failure
        // or completion hides it.
        mSubscription = OSSUploadManager.initIntent().upload(buketName, endpoint, domain, mView.getIconPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.submitUserInfoFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }


                    @Override
                    public void onNext(String url) {
                        // The profile is saved with the uploaded address in place of the local file.
                        mView.upLoadUserIconSuccess(url);
                        // Re-entering submitInfo saves the profile only if the view's icon path no
                        // longer starts with "/" after upLoadUserIconSuccess; otherwise it takes
                        // the upload route again.
                        submitInfo();
                    }
                });
    }

    public void getUserInfo() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0l);
        if (userId == null || userId == 0) {
            mView.getUserInfoFail(mContext.getString(R.string.tv_userid_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getUserProtrait(userId).flatMap(new ResultParse<PortraitBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<PortraitBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.getUserInfoFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }


                    @Override
                    public void onNext(PortraitBean portraitBean) {
                        // The phone is always stored, while name and icon are stored only when
                        // non-null. Area name, area id and sex are stored only when non-empty, so
                        // a blank value keeps whatever was cached before.
                        SPUtils.put(mContext, "userPhone", portraitBean.getPhone());
                        String userName = portraitBean.getUsername();
                        if(userName != null){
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
                        UserDBUtils mUserDBUtils = new UserDBUtils(mContext);
                        // The same bean is saved or updated in the local user database before the
                        // view is told that loading succeeded.
                        mUserDBUtils.createOrUpdate(portraitBean);
                        mView.getUserInfoSuccess("");

                    }
                });
    }

}
