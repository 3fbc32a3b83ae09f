/*
 * Backs the organization-settings screen. saveOrgInfo either sends the edited fields in one modify
 * request or, when the logo is a local path starting with "/", takes the upload route first. That
 * route fetches a bucket through OSSBucketsManager, uploads the view's icon, and then calls
 * saveOrgInfo again with the view's current info. Requests run on the io scheduler with callbacks
 * on the main thread, and each flow shows the loading view at its start. getArea and syncArea load
 * areas and refresh the local area database and its stored version.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.AreaSyncBean;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.OSSBucketsManager;
import com.xa.heard.model.manager.OSSUploadManager;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.AreaDBUtils;
import com.xa.heard.view.OrgInfoSettingView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgInfoSettingPresenter extends APresenter<OrgApi, OrgInfoSettingView> {

    public static OrgInfoSettingPresenter newInstance(@NonNull OrgInfoSettingView view) {
        OrgInfoSettingPresenter mPresenter = new OrgInfoSettingPresenter();
        mPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL)
                .create(OrgApi.class);
        mPresenter.mView = view;
        return mPresenter;
    }

    /**
     * A null argument counts as nothing changed and sends a fixed failure message without a
     * request. A logo that is null or does not start with "/" is sent as it is.
     */
    public void saveOrgInfo(OrgInfoBean temp) {
        if (temp == null) {
            mView.saveOrgInfoFail("信息未作修改");
        } else if (temp.getOrg_logo() != null && temp.getOrg_logo().startsWith("/")) {
            saveImage();
        } else {
            mView.showLoadView();
            // All nine values come from temp in this order. The String reply is ignored, and only
            // saveOrgInfoSuccess is called.
            mSubscription = mModel.modifyOrgInfo(temp.getId(), temp.getOrg_name(), temp.getOrg_logo(), temp.getArea_id(), temp.getArea_name(),
                    temp.getAddress(), temp.getIndustry(), temp.getTel(), temp.getEmail())
                    .flatMap(new ResultParse<String>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
                        @Override
                        public void onFail(String errMsg) {
                            mView.hideLoadView();
                            mView.saveOrgInfoFail(errMsg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(String s) {
                            mView.saveOrgInfoSuccess();
                        }
                    });
        }
    }

    public void saveImage() {
        mView.getOrgInfo();
        mView.showLoadView();
        // The bucket lookup goes through OSSBucketsManager with this observer instead of mModel,
        // and nothing from it is stored in mSubscription.
        OSSBucketsManager.initIntent().getBuckets("img", new AObserver<List<BucketBean>>() {
            @Override
            public void onFail(String msg) {
                mView.hideLoadView();
                mView.saveOrgInfoFail(msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoadView();
            }

            @Override
            public void onNext(List<BucketBean> bucketBeans) {
                // Any exception in this block, including a missing user id or an empty bucket list
                // at get(0), ends in upLoadImageFail with the exception's message. The user id is
                // only checked here, not sent.
                try {
                    Long userid = (Long) SPUtils.get(mContext, "userId", 0L);
                    if (userid == null || userid == 0) {
                        throw new Exception("用户信息有误");
                    }
                    uploadImg(bucketBeans.get(0).getBucket_name(), bucketBeans.get(0).getEndpoint(), bucketBeans.get(0).getAccess_domain());
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.upLoadImageFail(e.getMessage());
                }
            }
        });
    }

    public void uploadImg(String bucketName, String endPoint, String domain) {
        // The uploaded file is the view's icon path, not the logo field of the bean that was
        // passed to saveOrgInfo.
        mSubscription = OSSUploadManager.initIntent().upload(bucketName, endPoint, domain, mView.getIconPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String errMsg) {
                        mView.hideLoadView();
                        mView.upLoadImageFail(errMsg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String url) {
                        // The organisation is saved with the uploaded address as its logo.
                        mView.upLoadImageSuccess(url);
                        // saveOrgInfo reads the bean from the view again, so it saves only if
                        // upLoadImageSuccess left a logo that no longer starts with "/"; otherwise
                        // another upload starts. A null bean ends in the fixed failure message.
                        saveOrgInfo(mView.getOrgInfo());
                    }
                });
    }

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
        // The stored "areaVer" (null before any sync) is sent; the returned items are inserted and
        // only then is the new version saved.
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

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(AreaSyncBean syncBean) {
                        // If insert throws, put is never reached, and the old version is kept for
                        // the next sync.
                        AreaDBUtils areaDBUtils = new AreaDBUtils(mContext);
                        areaDBUtils.insert(syncBean.getItems());
                        SPUtils.put(mContext, "areaVer", syncBean.getVer());
                    }
                });
    }
}
