/*
 * Drives the create-organization screen. Most public methods start one OrgApi request, run it on
 * the io scheduler and deliver callbacks on the Android main thread, showing the loading view
 * first. createOrg has two paths. If the view's icon path starts with "/", it fetches a storage
 * bucket (getBuckets), uploads the file (uploadImg), hands the uploaded address to the view and
 * then calls createOrg again. Otherwise it sends the create request directly, and on success
 * stores the new id in preferences and the local school table. The other methods load the industry
 * dictionary, areas and tags for the form, and syncArea refreshes the local area database and its
 * stored version.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.AreaSyncBean;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.DictsBean;
import com.xa.heard.model.bean.IdBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.model.bean.databasebean.SchoolBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.OSSUploadManager;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.AreaDBUtils;
import com.xa.heard.utils.database.SchoolDBUtils;
import com.xa.heard.view.OrgCreateView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgCreatePresenter extends APresenter<OrgApi, OrgCreateView> {

    /**
     * This factory is the only place the shown code sets mModel and mView, so a presenter made
     * with the plain constructor has neither and cannot run any request method.
     */
    public static OrgCreatePresenter newInstance(@NonNull OrgCreateView view) {
        OrgCreatePresenter mPresenter = new OrgCreatePresenter();
        // Each presenter builds its own Retrofit client from Client.BaseURL.URL and creates the
        // OrgApi service from it.
        mPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL)
                .create(OrgApi.class);
        mPresenter.mView = view;
        return mPresenter;
    }

    /*
    其流程为：
    1、如果机构图标以"/"开头，则修改过图标，先请求OSS存储空间。
    2、如果没有修改过，则直接创建机构。
    *
    * */
    public void createOrg() {
        // A path starting with "/" is treated as a local file still to upload. An empty path, or
        // any other value such as an address kept from an earlier upload, goes straight to the
        // create request.
        if (!TextUtils.isEmpty(mView.getIconPath()) && mView.getIconPath().startsWith("/")) {
            getBuckets();//修改过图标，点击了图片
        } else {
            // SPUtils.get returns Object, so the cast needs the stored "userId" to be a Long. A
            // missing value falls back to 0L and, like a stored 0, ends in user_error without any
            // request.
            Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
            // The null check comes first because comparing the Long with 0 unboxes it and would
            // throw on null.
            if (userid == null || userid == 0) {
                mView.createOrgFail(getString(R.string.user_error));
            } else {
                // When no phone has been stored, an empty string is sent as the phone value.
                String phoneStr = (String) SPUtils.get(mContext, "userPhone", "");
                String iconPath = "";
                if (!TextUtils.isEmpty(mView.getIconPath())) iconPath = mView.getIconPath().replace("http://", "");
                mView.showLoadView();
                // Area id and area name both come from the view's selected area, the user id is
                // sent as a decimal string, and "famliy" and the empty last value are fixed.
                // subscribeOn puts the request on the io scheduler whatever its position, and the
                // new subscription replaces whatever mSubscription held before.
                mSubscription = mModel.createOrg(mView.getOrgName(), mView.getArea().getArea_id(), mView.getArea().getArea_name(), "famliy",
                        userid + "", iconPath, mView.getAddress(), phoneStr, "")
                        .flatMap(new ResultParse<IdBean>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new AObserver<IdBean>() {
                            // Failure and completion both hide the loading view; on success onNext
                            // runs first and onCompleted hides it afterwards.
                            @Override
                            public void onFail(String errMsg) {
                                mView.hideLoadView();
                                mView.createOrgFail(errMsg);
                            }

                            @Override
                            public void onCompleted() {
                                mView.hideLoadView();
                            }

                            @Override
                            public void onNext(IdBean idBean) {
                                // The new org id is stored before the view is told, so code
                                // reacting to createOrgSuccess already finds it in preferences;
                                // it is recorded as the switch screen records a choice, so the
                                // main screen keeps it.
                                SPUtils.put(mContext, "orgId", idBean.getId());
                                // The row takes the user id as its id and the new org id as
                                // school_id. The name is read from the view again at this point,
                                // so it is the form's value when the reply arrives, not when the
                                // request was sent.
                                SchoolBean schoolBean = new SchoolBean();
                                schoolBean.setId(userid);
                                schoolBean.setSchool_id(idBean.getId());
                                schoolBean.setSchool_name(mView.getOrgName());
                                new SchoolDBUtils(mContext).createOrUpdate(schoolBean);
                                // The view is told only after both preferences and the local table
                                // hold the new id.
                                mView.createOrgSuccess(idBean.getId());
                            }
                        });
            }
        }
    }

    /**
     * Loads the "industrys" dictionary and hands the list to getIndustrySuccess; apart from the
     * request and the view callbacks it follows the same steps as getArea.
     */
    public void getIndustry() {
        mView.showLoadView();
        mSubscription = mModel.getDicts("industrys")
                .flatMap(new ResultParse<List<DictsBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<DictsBean>>() {
                    @Override
                    public void onFail(String errMsg) {
                        mView.hideLoadView();
                        mView.getIndustryFail(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<DictsBean> industry) {
                        mView.getIndustrySuccess(industry);
                    }
                });
    }

    /**
     * areaId is passed through unchanged; the returned areas go to getAreaSuccess and failures to
     * getAreaFail.
     */
    public void getArea(String areaId) {
        mView.showLoadView();
        mSubscription = mModel.getAreaList(areaId)
                .flatMap(new ResultParse<List<AreaBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<AreaBean>>() {
                    @Override
                    public void onFail(String errMsg) {
                        mView.hideLoadView();
                        mView.getAreaFail(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<AreaBean> industry) {
                        mView.getAreaSuccess(industry);
                    }
                });
    }

    /*
    同步本地地址库
    * */
    public void syncArea() {
        mView.showLoadView();
        // The stored "areaVer" is sent as the current version; it is null until a sync has saved
        // one.
        mSubscription = mModel.areaSync((String) SPUtils.get(mContext, "areaVer", null))
                .flatMap(new ResultParse<AreaSyncBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<AreaSyncBean>() {
                    @Override
                    public void onFail(String errMsg) {
                        mView.hideLoadView();
                        mView.getAreaFail(errMsg);
                    }

                    // Nothing happens on completion, because the loading view is already hidden in
                    // onNext after the database write, or in onFail.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(AreaSyncBean syncBean) {
                        // The items are inserted before the new version is saved. If insert
                        // throws, put is never reached and the old version is sent again on the
                        // next sync.
                        AreaDBUtils areaDBUtils = new AreaDBUtils(mContext);
                        areaDBUtils.insert(syncBean.getItems());
                        SPUtils.put(mContext, "areaVer", syncBean.getVer());
                        mView.hideLoadView();
                    }
                });
    }

    /*
    请求上传图片
    * */
    public void getBuckets() {
        mView.showLoadView();
        // Asks for buckets of kind "img". Only the first returned bucket is used, so the list
        // needs at least one entry.
        mSubscription = mModel.getOSSBukect("img")
                .flatMap(new ResultParse<List<BucketBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<BucketBean>>() {
                    @Override
                    public void onFail(String errMsg) {
                        mView.hideLoadView();
                        mView.upLoadIconFail(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<BucketBean> temp) {
                        // The upload is started from inside this callback, so its subscription
                        // replaces this one in mSubscription.
                        uploadImg(temp.get(0).getBucket_name(), temp.get(0).getEndpoint(), temp.get(0).getAccess_domain());
                    }
                });
    }

    /**
     * Does not show the loading view itself; when reached through getBuckets it is already
     * showing. The file sent is the view's current icon path, and OSSUploadManager emits the
     * uploaded address as a String.
     */
    public void uploadImg(final String bucketName, String endPoint, String domain) {
        mSubscription = OSSUploadManager.initIntent().upload(bucketName, endPoint, domain, mView.getIconPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String errMsg) {
                        mView.hideLoadView();
                        mView.upLoadIconFail(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String url) {
                        // The organisation is created with the uploaded address as its icon.
                        mView.upLoadIconSuccess(url);
                        // createOrg reads the icon path from the view again, so it takes the
                        // create branch only if upLoadIconSuccess left a path that no longer
                        // starts with "/"; otherwise another bucket request and upload start.
                        createOrg();
                    }
                });
    }

    /**
     * Follows the same steps as getTopics, but calls getUserAllTags with a null argument and
     * reports through the getUserTagsList callbacks.
     */
    public void getUserAllTags() {
        mView.showLoadView();
        mSubscription = mModel.getUserAllTags(null)
                .flatMap(new ResultParse<List<ResTopicBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getUserTagsListFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> topicBeen) {
                        mView.getUserTagsListSuccess(topicBeen);
                    }
                });
    }

    /**
     * Both results are also logged under "getTags": the received list as JSON built with Gson, and
     * a failure with its message.
     */
    public void getTopics() {
        mView.showLoadView();
        mSubscription = mModel.getUserTags(null)
                .flatMap(new ResultParse<List<ResTopicBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getTagsListFaile(msg);
                        Log.i("getTags", "onFail: " + msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> topicBeen) {
                        mView.getTagsListSuccess(topicBeen);
                        Log.i("getTags", "onNext: " + new Gson().toJson(topicBeen));
                    }
                });
    }

    //保存添加的标签
    public void upDateUserTags(String tid) {
        // tid is sent with a null first argument, and the reply, parsed as a list of topics, goes
        // to upDateUserTagsListSuccess.
        mView.showLoadView();
        mSubscription = mModel.updateUserTags(null, tid)
                .flatMap(new ResultParse<List<ResTopicBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.upDateUserTagsListFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> topicBeen) {
                        mView.upDateUserTagsListSuccess(topicBeen);
                    }
                });
    }
}
