/*
 * Drives the organization-management screen. Each public method reads the signed-in user and
 * organization ids from SPUtils, stops with a view failure callback when a needed id is missing or
 * zero, and otherwise shows the loading view and sends one OrgApi request. Requests run on the io
 * scheduler and report on the Android main thread. There the anonymous AObserver hides the loader
 * and passes the result to the matching success or failure method on OrgManageView. Each request's
 * Subscription goes into the shared mSubscription, so a later call replaces the reference to an
 * earlier one. Only getDeptList touches local storage, where it replaces the cached department
 * table.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdBean;
import com.xa.heard.model.bean.QCRBean;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.OrgStructureDBUtils;
import com.xa.heard.view.OrgManageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgManagePresenter extends APresenter<OrgApi, OrgManageView> {

    /**
     * Builds a presenter whose model is a Retrofit OrgApi client for Client.BaseURL.URL and whose
     * view is the given screen. Both fields are set here before any request method can run.
     */
    public static OrgManagePresenter newInstance(@NonNull OrgManageView orgManageView) {
        OrgManagePresenter orgManagePresenter = new OrgManagePresenter();
        orgManagePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(OrgApi.class);
        orgManagePresenter.mView = orgManageView;
        return orgManagePresenter;
    }


    public void getOrgQCR() {
        // SPUtils returns the 0L default when no user is saved, so both null and zero count as not
        // signed in and the request is never sent.
        final Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.getQcrFail(mContext.getString(R.string.user_error));
            return;
        }
        final Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0L) {
            mView.getQcrFail(mContext.getString(R.string.tips_org_error));
            return;
        }
        String qrcode_data;
        // The code payload joins the two ids with a dot, so user 42 in organization 7 gives
        // "42.7". It is sent with the "ORG_JOIN" type.
        qrcode_data = userId + "." + orgId;
        mView.showLoadView();
        // ResultParse turns the raw reply into the QCRBean that onNext receives. subscribeOn runs
        // the call on an io thread and observeOn brings the callbacks back to the main thread,
        // wherever the two sit in the chain.
        mSubscription = mModel.createOrgQCR("ORG_JOIN", qrcode_data).flatMap(new ResultParse<QCRBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<QCRBean>() {
                    // hideLoadView is called both here and in onCompleted, so the loader is
                    // cleared whichever way the stream ends.
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getQcrFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(QCRBean qcrBean) {
                        mView.getQcrSuccess(qcrBean);
                    }
                });
    }

    public void createDept(String deptName) {
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        // Without a saved organization there is nothing to create the department under, so the
        // view is told at once and no loader is shown.
        if (orgId == null || orgId == 0L) {
            mView.createDeptFail(getString(R.string.org_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.createDept(orgId, deptName, 0L)
                .flatMap(new ResultParse<IdBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.createDeptFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(IdBean idBean) {
                        // The returned IdBean is not passed on. The view only learns that creation
                        // succeeded and has to reload the list itself to show the new department.
                        mView.createDeptSuccess();
                    }
                });
    }

    public void getDeptList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.getDeptListFail(mContext.getString(R.string.user_error));
            return;
        }
        // Unlike userId, this id is sent as read, even when it is the 0L default.
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);

        mView.showLoadView();
        mSubscription = mModel.getDeptList(orgId, null, null, 100)
                .flatMap(new ResultParse<OrgStructureBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<OrgStructureBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getDeptListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(OrgStructureBean orgStructureBean) {
                        Log.i("getDeptList", "onNext: " + orgStructureBean.getItems().size());
                        // Kept locally for SetGroupActivity, equal to this list, before the view
                        // appends its ungrouped placeholder to the same list.
                        OrgStructureDBUtils depts = new OrgStructureDBUtils(mContext);
                        // All cached departments are removed first, so entries deleted on the
                        // server do not survive in the local table. The fresh items are then
                        // written one by one.
                        for (DeptsStructureBean dept : depts.getAll()) {
                            depts.delete(dept);
                        }
                        for (DeptsStructureBean dept : orgStructureBean.getItems()) {
                            depts.createOrUpdate(dept);
                        }
                        // The view is notified only after the cache is rewritten, so anything that
                        // reads the table from here on sees the same list.
                        mView.getDeptListSuccess(orgStructureBean);
                    }
                });
    }

    /**
     * Sends only the department id. The local table is left as it is until the next getDeptList
     * rewrites it.
     */
    public void deleDept(DeptsStructureBean item) {
        mView.showLoadView();
        mSubscription = mModel.deptDelete(item.getId())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.deleteDeptFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.deleteDeptSuccess();
                    }
                });
    }

}
