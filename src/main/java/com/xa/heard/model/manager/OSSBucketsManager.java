/*
 * Requests the OSS bucket list for a given type and passes the unwrapped List<BucketBean> to the
 * caller's observer. The request runs on io and the observer is called on the Android main thread.
 * All handling of success and failure is left to that observer.
 */
package com.xa.heard.model.manager;

import com.xa.heard.model.bean.ResultBean;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;

import java.util.List;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OSSBucketsManager {
    public static OSSBucketsManager initIntent() {
        return new OSSBucketsManager();
    }

    /**
     * No state is kept: every call creates a new Retrofit client and a new subscription.
     */
    public void getBuckets(String type, AObserver<List<BucketBean>> observer) {
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        UserApi service = retrofit.create(UserApi.class);
        Observable<ResultBean<List<BucketBean>>> observable = service.getOSSBukect(type);
        observable.flatMap(new ResultParse<List<BucketBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }
}
