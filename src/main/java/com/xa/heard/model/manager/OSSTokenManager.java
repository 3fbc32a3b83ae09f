/*
 * Obtains temporary OSS credentials for the current user and writes access_key_id,
 * access_key_secret, expiration and security_token to SPUtils. getOssToken returns a cold
 * Observable whose doOnNext does the storing, so nothing is requested or saved until something
 * subscribes. updateOssToken is that subscription when the caller needs no result.
 */
package com.xa.heard.model.manager;

import com.xa.heard.model.bean.ResultBean;

import com.xa.heard.AApplication;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.OSSSSTBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;

import retrofit2.Retrofit;
import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OSSTokenManager {
    public static OSSTokenManager initIntent() {
        return new OSSTokenManager();
    }

    /**
     * Both subscription and delivery stay on io, so the stores happen off the main thread. The
     * value and any failure are ignored here, so the previously stored credentials stay in place
     * when a request fails.
     */
    public void updateOssToken() {
        getOssToken()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<OSSSSTBean>() {

                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OSSSSTBean osssstBean) {
                    }
                });
    }

    /**
     * The temporary OSS credentials (read and write on the log, img and vod buckets), stored as
     * they arrive.
     */
    public Observable<OSSSSTBean> getOssToken() {
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        UserApi service = retrofit.create(UserApi.class);
        // The request sends "AN", the stored userId (default 0L, and it must be stored as a Long),
        // the three bucket names as one comma-separated string, and the mode "RW".
        Observable<ResultBean<OSSSSTBean>> observable = service.getOSSSts("AN", (Long) SPUtils.get(AApplication.getContext(), "userId", 0L), "log-test-bukect,img-test-bukect,vod-test-bukect", "RW");
        return observable.flatMap(new ResultParse<OSSSSTBean>())
                .doOnNext(new Action1<OSSSSTBean>() {
                    @Override
                    public void call(OSSSSTBean osssstBean) {
                        SPUtils.put(AApplication.getContext(), "access_key_id", osssstBean.getAccess_key_id());
                        SPUtils.put(AApplication.getContext(), "access_key_secret", osssstBean.getAccess_key_secret());
                        SPUtils.put(AApplication.getContext(), "expiration", osssstBean.getExpiration());
                        SPUtils.put(AApplication.getContext(), "security_token", osssstBean.getSecurity_token());
                    }
                });
    }
}
