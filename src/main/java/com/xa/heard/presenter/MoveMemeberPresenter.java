/*
 * Sends member changes for an organization to the server and reports each outcome to the view.
 * Each public method shows the loading view, starts one OrgApi request on the IO scheduler and
 * handles the result on the main thread, keeping the subscription in the shared mSubscription
 * field. The loading view is hidden in onFail on error and in onCompleted on success, and each
 * request has its own success and failure callbacks on the view. removeMember and removeFromOrg
 * both report through removeMemberSuccess and removeMemberFail, so the view cannot tell them apart
 * by callback.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.DeptUserBean;
import com.xa.heard.model.bean.MovetoDeptBean;
import com.xa.heard.model.bean.QuitDeptBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.MoveMemberView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoveMemeberPresenter extends APresenter<OrgApi, MoveMemberView> {
    /**
     * Wires a Retrofit OrgApi client for Client.BaseURL.URL and the given view.
     */
    public static MoveMemeberPresenter newInstance(@NonNull MoveMemberView moveMemberView) {
        MoveMemeberPresenter moveMemeberPresenter = new MoveMemeberPresenter();
        moveMemeberPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(OrgApi.class);
        moveMemeberPresenter.mView = moveMemberView;
        return moveMemeberPresenter;
    }

    /**
     * Sends the whole quit list as one JSON array string, one element per QuitDeptBean.
     */
    public void removeMember(List<QuitDeptBean> quitDeptList) {
        mView.showLoadView();
        Gson gson = new Gson();
        String str = gson.toJson(quitDeptList);
        mSubscription = mModel.removeDeptMemeber(str)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.removeMemberFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.removeMemberSuccess();
                    }
                });
    }
    //班级成员移出学校或者家庭
    public void removeFromOrg(List<QuitDeptBean> quitDeptList) {
        // Unlike removeMember, only the user ids are sent, joined by commas. Ids 5 and 9 build
        // "5,9,", and the substring drops the trailing comma to give "5,9". The list must hold at
        // least one entry: an empty list leaves str empty, and substring(0, -1) throws
        // StringIndexOutOfBoundsException after the loading view is already shown.
        mView.showLoadView();
        String str="";
        for (int i = 0; i <quitDeptList.size() ; i++) {
            str+=quitDeptList.get(i).getUser_id();
            str+=",";
        }
        str=str.substring(0,str.length()-1);
        // The org id comes from SPUtils.getOrgId, read through mContext at call time.
        mSubscription = mModel.orgQuit(SPUtils.getOrgId(mContext),str)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.removeMemberFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.removeMemberSuccess();
                    }
                });
    }

    public void changeMemeberGroup(List<MovetoDeptBean> movetoDeptList) {
        mView.showLoadView();
        Gson gson = new Gson();
        // toJson already returns a String, so toString yields the same text.
        String str = gson.toJson(movetoDeptList).toString();
        mSubscription = mModel.moveDeptMemeber(str)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.moveMemberFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.moveMemberSuccess();
                    }
                });
    }

    /**
     * Only the user id is checked. The org id is read with a default of 0 and sent as is, along
     * with the view's current org and the fixed value 1000.
     */
    public void getMemberList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null||userId==0) {
            mView.getMemberFail(mContext.getString(R.string.user_error));
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        mView.showLoadView();
        mSubscription = mModel.getDeptMember(orgId,mView.getCurrentOrg(), null, null, 1000)
                .flatMap(new ResultParse<DeptUserBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeptUserBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getMemberFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(DeptUserBean orgStructureBean) {
                        // Only the items list reaches the view; the rest of the DeptUserBean is
                        // dropped.
                        mView.getMemberSuccess(orgStructureBean.getItems());
                    }
                });
    }
}
