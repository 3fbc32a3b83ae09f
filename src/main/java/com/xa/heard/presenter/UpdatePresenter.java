/*
 * Checks the server for a newer app release and submits user feedback; both report to the about
 * screen through checkSuccess and checkFail. Requests run on the IO scheduler and deliver on the
 * main thread. The loading view is shown first and hidden on failure or completion.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.UpdateBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UpdateApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.AboutView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePresenter extends APresenter<UpdateApi, AboutView> {


    public static UpdatePresenter newInstance(@NonNull AboutView loginView) {
        UpdatePresenter loginPresenter = new UpdatePresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UpdateApi.class);
        loginPresenter.mView = loginView;
        return loginPresenter;
    }

    public void checkUpdate(Long userId) {
        mView.showLoadView();
        // The response is not passed through ResultParse, so the UpdateBean arrives exactly as the
        // service returns it. The platform code and release name are fixed strings.
        mSubscription = mModel.checkUpdate("AN", "release1.0.4", userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<UpdateBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.checkFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }


                    @Override
                    public void onNext(UpdateBean updateBean) {
                        // A null bean produces no success call, but the loading view is still
                        // hidden by onCompleted.
                        if (updateBean != null) {
                            mView.checkSuccess(updateBean.getVersion_code());
                        }

                    }
                });

    }

    public void submitComment(String comment, String phone) {
        mView.showLoadView();
        // The stored user id defaults to 0 when none is saved and is sent without a check.
        int userid = ((Long)SPUtils.get(mContext,"userId",0l)).intValue();
        mSubscription = mModel.submitComment(comment, userid, phone)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.checkFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }


                    @Override
                    public void onNext(String s) {
                        // An empty string is the success signal, reusing the update check's
                        // callback.
                        mView.checkSuccess("");
                    }
                });

    }
}
