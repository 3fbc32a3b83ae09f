/*
 * Sends add-favourite and remove-favourite requests for a resource to the server and reports the
 * outcome through a CollCallBack. Each call builds a fresh Retrofit service and unwraps the
 * ResultBean response with ResultParse. It runs the request on the io scheduler and delivers the
 * result on the Android main thread. A null callback is allowed, and the result is then dropped.
 */
package com.xa.heard.model.manager;

import com.xa.heard.model.bean.ResultBean;

import android.content.Context;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectResManager {
    public static CollectResManager initIntent() {
        return new CollectResManager();
    }

    /**
     * Posts the collect request with the fixed type "R", the resource id and name, and 0 as the
     * last argument. On success the callback receives the server-assigned collect id, which is the
     * value removeColl later takes.
     */
    public void collRes(Context context, String id, String name, final CollCallBack callBack) {
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        ResourceApi service = retrofit.create(ResourceApi.class);
        Observable<ResultBean<IdCollectBean>> observable = service.collectRes("R", id, name, 0);
        // The order of observeOn and subscribeOn does not matter here: subscribeOn moves the
        // network call to io wherever it sits, and observeOn switches callback delivery to the
        // main thread.
        observable.flatMap(new ResultParse<IdCollectBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdCollectBean>() {
                    @Override
                    public void onFail(String msg) {
                        if (callBack != null)
                            callBack.onFail(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(IdCollectBean bean) {
                        if (callBack != null)
                            callBack.onSuccess(bean.getCollect_id());
                    }
                });
    }

    /**
     * Removes a favourite by the collect id that collRes returned. The server's string payload is
     * not passed on, so onSuccess always receives null from this request.
     */
    public void removeColl(Context context, String collectId, final CollCallBack callBack) {
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        ResourceApi service = retrofit.create(ResourceApi.class);
        Observable<ResultBean<String>> observable = service.removeCollect(collectId);
        observable.flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        if (callBack != null)
                            callBack.onFail(msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String result) {
                        if (callBack != null)
                            callBack.onSuccess(null);
                    }
                });
    }
    /**
     * Shared by both requests: onSuccess carries the new collect id after collRes and null after
     * removeColl.
     */
    public interface CollCallBack {
        void onSuccess(String id);

        void onFail(String msg);
    }
}
