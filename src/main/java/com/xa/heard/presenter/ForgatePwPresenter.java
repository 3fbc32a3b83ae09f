/*
 * Runs the forgotten-password flow against UserApi: sending a reset SMS code, checking that code
 * and setting a new password. Each method shows the load view, reads the username and, where
 * needed, the code and password from ForgatPWView. It reports the string result to the view's
 * matching success or fail callback. The SMS and check calls both send the device id from
 * SecurityUtils and the reset business value from Common. Requests run on the io scheduler,
 * results arrive on the main thread, and the latest subscription is kept in mSubscription.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.Common;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.view.ForgatPWView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgatePwPresenter extends APresenter<UserApi,ForgatPWView>{

    public static ForgatePwPresenter newInstance(@NonNull ForgatPWView forgatePWView){
        ForgatePwPresenter loginPresenter = new ForgatePwPresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = forgatePWView;
        return loginPresenter;
    }


    /**
     * The password goes through SecurityUtils.toConvertPW before it is sent, along with the
     * username and the code entered in the view.
     */
    public void resetPW(){
        mView.showLoadView();
        mSubscription = mModel.restPw(mView.getUsername(),SecurityUtils.toConvertPW(mView.getPassword()),mView.getVilidateCode())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    // The load view is hidden both here and in onCompleted, so it goes away
                    // whether the request fails or finishes.
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.resetPwFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.resetPwSuccess(s);
                    }
                });
    }

    /**
     * Asks for a reset code to be sent for the username; the reply string goes to
     * sendMessageSuccess.
     */
    public void sendMessage(){
        mView.showLoadView();
        mSubscription = mModel.sendRestSMS(mView.getUsername(),SecurityUtils.getDeviceUNID(getContext()),Common.VCODE_BUSSINESS.RESET_BUSS.getValue())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.sendMessageFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.sendMessageSuccess(s);
                    }
                });
    }


    /**
     * Checks the entered code against the username, device id and reset business value as its own
     * request; resetPW sends the code again itself.
     */
    public void vildateCode(){
        mView.showLoadView();
        mSubscription = mModel.checkMessage(mView.getUsername(),SecurityUtils.getDeviceUNID(getContext()),Common.VCODE_BUSSINESS.RESET_BUSS.getValue(),mView.getVilidateCode())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.checkMessageFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.checkMessageSuccess(s);
                    }
                });
    }
}
