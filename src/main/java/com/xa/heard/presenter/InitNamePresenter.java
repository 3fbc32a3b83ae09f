/*
 * Sends a new display name for the stored user and reports success or failure to InitnameView.
 * rename reads the "userId" preference and fails at once when it is missing or zero. Otherwise it
 * passes the id and the view's current username to setPortait, running the call on the io
 * scheduler and delivering callbacks on the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.InitnameView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitNamePresenter extends APresenter<UserApi, InitnameView> {
    public static InitNamePresenter newInstance(@NonNull InitnameView registView) {
        InitNamePresenter loginPresenter = new InitNamePresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        loginPresenter.mView = registView;
        return loginPresenter;
    }

    //请求修改名字
    public void rename() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.setNameFail(mContext.getString(R.string.user_error));
        } else {
            mView.showLoadView();
            // The last three arguments are null, so only the id and the name carry values in this
            // request.
            mSubscription = mModel.setPortait(userId, mView.getUsername(), null, null, null)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.setNameFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(String portraitBean) {
                            // The returned string is ignored; success is signalled without data.
                            mView.setNameSuccess();
                        }
                    });
        }
    }
}
