/*
 * Serves the screen that grants members a "TASK" permission on a device. It loads the
 * organization's department structure for choosing members, sends a grant for the members the view
 * has selected, and reads back which grants already exist. Each method first checks SPUtils for a
 * signed-in user, then shows the loader and sends one OrgApi request on an io thread, with
 * callbacks on the main thread. The device id and the member selection are read from the view when
 * a request is built, so the view must have them ready before grantMember or getGrantList is
 * called.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.GrantListBean;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.OrgStructureDBUtils;
import com.xa.heard.view.PublisherAuthorView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublisherAuthorPresenter extends APresenter<OrgApi, PublisherAuthorView> {

    /**
     * Wires a Retrofit OrgApi client and the given view into a new presenter.
     */
    public static PublisherAuthorPresenter newInstance(@NonNull PublisherAuthorView publisherAuthorView) {
        PublisherAuthorPresenter publisherAuthorPresenter = new PublisherAuthorPresenter();
        publisherAuthorPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(OrgApi.class);
        publisherAuthorPresenter.mView = publisherAuthorView;
        return publisherAuthorPresenter;
    }


    public void getMemberList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.getMemberListFail(mContext.getString(R.string.user_error));
            return;
        }
        // Both ids must be present, because the department query below is keyed by the
        // organization.
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0L) {
            mView.getMemberListFail(getString(R.string.tips_org_error));
            return;
        }
        mView.showLoadView();
        // Only the organization id is sent; the four other query arguments are null.
        mSubscription = mModel.deptQuery(orgId, null, null, null, null)
                .flatMap(new ResultParse<OrgStructureBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<OrgStructureBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getMemberListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(OrgStructureBean orgStructureBean) {
                        // The view is updated before the departments are cached. Each one is
                        // created or updated in the local table, and entries missing from this
                        // reply are not removed.
                        mView.getMemberListSuccess(orgStructureBean);
                        OrgStructureDBUtils orgStructureDBUtils = new OrgStructureDBUtils(mContext);
                        for (DeptsStructureBean deptsStructureList : orgStructureBean.getDeptsStructureList()) {
                            orgStructureDBUtils.createOrUpdate(deptsStructureList);
                        }
                    }
                });

    }

    public void grantMember() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.setPublisherAuthorFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // Sends the device id and member selection the view holds at this moment, together with
        // the current user id and the "TASK" type.
        mSubscription = mModel.grantMember(mView.getDeviceId_2(), userId, mView.getMemberSelect(), "TASK")
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.setPublisherAuthorFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        // No data comes back to the view; it only learns that the grant went
                        // through.
                        mView.setPublisherAuthorSuccess();
                    }
                });

    }

    public void getGrantList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // A missing user here is reported through setPublisherAuthorFail, while a failed request
        // goes to getGrantedFail.
        if (userId == null || userId == 0L) {
            mView.setPublisherAuthorFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // Asks for the "TASK" grants on the view's current device; the two trailing arguments are
        // null.
        mSubscription = mModel.getGrantList(mView.getDeviceId_2(), "TASK", null, null)
                .flatMap(new ResultParse<GrantListBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<GrantListBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getGrantedFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(GrantListBean grantListBean) {
                        // Only the reply's items are handed on, not the whole GrantListBean.
                        mView.getGrantedSuccess(grantListBean.getItems());
                    }
                });

    }

}
