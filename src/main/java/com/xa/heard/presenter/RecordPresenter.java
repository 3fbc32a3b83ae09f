/*
 * Uploads a recorded video, then saves it as a resource, through three steps that must run in
 * order. getBuckets fetches the "vod" bucket list, and its onNext calls uploadVod with the first
 * bucket. uploadVod sends the file at the view's path through OSSUploadManager and keeps the
 * returned address in vodUrl. saveRes then saves the file name and the object key taken from
 * vodUrl. The loading view shown in getBuckets is hidden only when a step fails, so after a
 * successful upload it stays on until saveRes finishes or the view hides it.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.IdStringBean;
import com.xa.heard.model.bean.OSSAccessBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.OSSUploadManager;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.RecordView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordPresenter extends APresenter<ResourceApi, RecordView> {
    /**
     * The address of the last uploaded recording (access domain and object key).
     */
    private String vodUrl;


    public static RecordPresenter newInstance(@NonNull RecordView recordView) {
        RecordPresenter userInfoPresenter = new RecordPresenter();
        userInfoPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        userInfoPresenter.mView = recordView;
        return userInfoPresenter;
    }



    /**
     * 获取存储空间列表
     */
    public void getBuckets() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // A missing user ends the call without any view callback, unlike a missing organisation.
        if (userId == null || userId == 0) {
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0) {
            mView.upLoadVodFail(mContext.getString(R.string.org_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getOSSBukect("vod")
                .flatMap(new ResultParse<List<BucketBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<BucketBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.upLoadVodFail(msg);
                    }

                    // Left empty, so the loading view stays on while uploadVod runs after the
                    // bucket fetch.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<BucketBean> bukectList) {
                        // Only the first bucket of the list is used.
                        uploadVod(userId, orgId, bukectList.get(0).getBucket_name(),bukectList.get(0).getEndpoint(), bukectList.get(0).getAccess_domain());
                    }
                });
    }

    /**
     * 上传视频
     *
     * @param userId    用户ID
     * @param orgId     组织ID
     * @param bukect    空间
     * @param endPoint  endpoint
     * @param domian    域名
     */
    public void uploadVod(Long userId,  Long orgId, String bukect,String endPoint, String domian) {
        // The upload emits the uploaded object's address as a String.
        mSubscription = OSSUploadManager.initIntent().upload(bukect, endPoint, domian, mView.getVodPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.upLoadVodFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String url) {
                        // Each successful upload overwrites the address, so saveRes always uses
                        // the latest one.
                        vodUrl = url;
                        mView.upLoadVodSuccess(url);
                    }
                });
    }


    public void saveRes() {
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0) {
            mView.saveResFail(mContext.getString(R.string.org_error));
            return;
        }
        // Takes the text after the last "/": "/sdcard/rec/a.mp4" gives "a.mp4", and a path with no
        // "/" is used whole, since -1 + 1 is 0.
        String res_name = mView.getVodPath().substring(mView.getVodPath().lastIndexOf("/") + 1, mView.getVodPath().length());
        // The object key is read from the uploaded recording's address.
        OSSAccessBean temp = new OSSAccessBean(vodUrl);
        mView.showLoadView();
        // The file name is sent twice, with 0L, empty strings and a null filling the remaining
        // arguments.
        mSubscription = mModel.saveRes(orgId, 0L, res_name, temp.getObjectKey(), "",
                null, res_name, "")
                .flatMap(new ResultParse<IdStringBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdStringBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.saveResFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(IdStringBean id) {
                        mView.saveResSuccess(id);
                    }
                });
    }


}
