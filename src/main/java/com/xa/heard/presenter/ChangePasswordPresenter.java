/*
 * Validates the old, new and confirmation passwords read from the view and, if all checks pass,
 * asks UserApi to change the user's password. The first failing check stops the call and reports
 * its message through passwordError. Only after all checks pass is the loading indicator shown and
 * the request sent on the IO thread, with results delivered on the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.RegularTools;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.view.ChangePasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordPresenter extends APresenter<UserApi, ChangePasswordView> {

    public static ChangePasswordPresenter newInstance(@NonNull ChangePasswordView changePasswordView) {
        ChangePasswordPresenter changePasswordPresenter = new ChangePasswordPresenter() ;
        changePasswordPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        changePasswordPresenter.mView = changePasswordView;
        return changePasswordPresenter;
    }

    public void changePassword(Long userId){
        String oldPw = mView.getOldPassword() ;
        String newPw = mView.getNewPassword() ;
        String confirmPw = mView.getConfirmPassword() ;
        // Checks run in a fixed order: old non-empty, new non-empty, new accepted by
        // RegularTools.isPassword, confirmation non-empty, then new equal to confirmation. For
        // example, an empty old password is reported even when the new one is also invalid.
        if (TextUtils.isEmpty(oldPw)){
            mView.passwordError("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPw)){
            mView.passwordError("新密码不能为空");
            return;
        }
        if (!RegularTools.isPassword(newPw)){
            mView.passwordError("新密码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(confirmPw)){
            mView.passwordError("请再次输入新密码");
            return;
        }
        if (!newPw.equals(confirmPw)){
            mView.passwordError("两次密码输入不一致");
            return;
        }
        mView.showLoadView();
        // userId must be non-null and is narrowed to int with intValue(). Both passwords pass
        // through SecurityUtils.toConvertPW before they are sent.
        mSubscription = mModel.modifyPW(userId.intValue(),
                SecurityUtils.toConvertPW(oldPw),
                SecurityUtils.toConvertPW(newPw))
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.changeFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        // The server's returned string is handed to the view's success callback as
                        // it is.
                        mView.chageSucess(s);
                    }
                });
    }
}
