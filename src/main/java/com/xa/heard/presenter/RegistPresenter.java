/*
 * Handles phone registration with an SMS code against UserApi. sendMessgae asks for a code for the
 * view's username and this device's id. vildateCode checks the entered code under the registration
 * business value. regist submits the username, the converted password and the code. All three
 * share one pattern: show loading, unwrap the String reply with ResultParse on the io scheduler,
 * then report success or failure to RegistView on the main thread. The presenter does not enforce
 * the order of these calls, which is left to the view.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.Common;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.view.RegistView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistPresenter extends APresenter<UserApi, RegistView> {

    public static RegistPresenter newInstance(@NonNull RegistView registView) {
        RegistPresenter loginPresenter = new RegistPresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = registView;
        return loginPresenter;
    }

    public void regist() {
        mView.showLoadView();
        // The password goes through SecurityUtils.toConvertPW before it is sent.
        mSubscription = mModel.registPhone(mView.getUsername(), SecurityUtils.toConvertPW(mView.getPassword()), mView.getVilidateCode())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.registFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String result) {
                        // The reply string is ignored; only success is reported.
                        mView.registSuccess();
                    }
                });
    }


    /**
     * 发送注册短信验证码
     */
    public void sendMessgae() {
        mView.showLoadView();
        // Sends the username, the device id from SecurityUtils and the view's current code field.
        mSubscription = mModel.sendRegistSMS(mView.getUsername(),
                SecurityUtils.getDeviceUNID(getContext()), mView.getVilidateCode())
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
                    public void onNext(String result) {
                        mView.sendMessageSuccess(result);
                    }
                });

    }

    /**
     * 验证验证码
     */
    public void vildateCode() {
        mView.showLoadView();
        // REGIST_BUSS marks this check as belonging to registration.
        mSubscription = mModel.checkMessage(mView.getUsername(), SecurityUtils.getDeviceUNID(getContext()), Common.VCODE_BUSSINESS.REGIST_BUSS.getValue(), mView.getVilidateCode())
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
                    public void onNext(String result) {
                        mView.checkMessageSuccess(result);
                    }
                });
    }
}
