/*
 * Renews the access token with the stored refresh token and keeps SPUtils in step with the server.
 * isRefreshing is raised at the start of updateToken and lowered on success, failure and
 * completion. It lives on the instance, so only code holding the same TokenManager sees it. A
 * failed renewal sends the user to LoginActivity unless one is already created.
 */
package com.xa.heard.model.manager;

import com.xa.heard.model.bean.ResultBean;

import android.content.Context;

import com.xa.heard.AApplication;
import com.xa.heard.activity.LoginActivity;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.TokenBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TokenManager {
    /**
     * True from the start of updateToken until one of its callbacks clears it.
     */
    public boolean isRefreshing;

    public static TokenManager initIntent() {
        return new TokenManager();
    }


    public void updateToken(Context context, final RefreshListener refreshListener) {
        isRefreshing = true;
        String client_uuid = SecurityUtils.getDeviceUNID(context);
        // The request goes through the no-token client and carries only the stored refresh token
        // and the device id.
        Retrofit retrofit = Client.newRetrofitNoToken(Client.BaseURL.URL);
        UserApi service = retrofit.create(UserApi.class);
        Observable<ResultBean<TokenBean>> observable = service.refreshToken((String) SPUtils.get(AApplication.getContext(), "refreshToken", ""), client_uuid);
        observable.flatMap(new ResultParse<TokenBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<TokenBean>() {
                    @Override
                    public void onFail(String msg) {
                        isRefreshing = false;
                        // LoginActivity.isCreated keeps a second login screen from opening. A null
                        // context skips the screen but the listener is still told.
                        if (context != null && !LoginActivity.isCreated) {
                            context.startActivity(LoginActivity.initIntent(context));
                        }
                        if (refreshListener != null)
                            refreshListener.onRefreshFail();
                    }

                    @Override
                    public void onCompleted() {
                        isRefreshing = false;
                    }

                    @Override
                    public void onNext(TokenBean tokenBean) {
                        // The refresh token is replaced as well, so the next updateToken call
                        // sends the new one. isRefreshing is cleared only after all three values
                        // are written, and then the listener is told.
                        SPUtils.put(AApplication.getContext(), "accessToken", tokenBean.getAccess_token());
                        SPUtils.put(AApplication.getContext(), "expiresIn", tokenBean.getExpires_in());
                        SPUtils.put(AApplication.getContext(), "refreshToken", tokenBean.getRefresh_token());
                        isRefreshing = false;
                        if (refreshListener != null)
                            refreshListener.onRefreshSuccess();

                    }
                });
    }

    /**
     * onRefreshFail is called after the login screen may have been started; onRefreshSuccess is
     * called after the new tokens are stored.
     */
    public interface RefreshListener {
        void onRefreshSuccess();

        void onRefreshFail();
    }
}
