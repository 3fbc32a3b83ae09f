/*
 * Fetches MQTT broker credentials for a set of topics and stores them in SPUtils under mqttAk,
 * mqttBroker, mqttClientId and mqttPW before running a follow-up action. The request carries the
 * platform "AN", the stored userId (0 when none is stored) and the access mode "RW".
 */
package com.xa.heard.model.manager;

import com.xa.heard.model.bean.ResultBean;

import com.xa.heard.AApplication;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.MqttTokenBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MqttTokenManager {
    public static MqttTokenManager initIntent() {
        return new MqttTokenManager();
    }


    /**
     * Stores the broker credentials for the topics, then runs then on the main thread (also when
     * none came, so that the caller can go on with what is stored).
     */
    public void updateToken(String topics, final Runnable then) {
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        UserApi service = retrofit.create(UserApi.class);

        // The stored userId must have been saved as a Long; a value of any other type makes this
        // cast throw.
        Observable<ResultBean<MqttTokenBean>> observable = service.getMqttToken("AN", (Long) SPUtils.get(AApplication.getContext(), "userId", 0L), topics, "RW");
        observable.flatMap(new ResultParse<MqttTokenBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<MqttTokenBean>() {

                    @Override
                    public void onFail(String msg) {
                        then.run();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MqttTokenBean tokenBean) {
                        SPUtils.put(AApplication.getContext(), "mqttAk", tokenBean.getAk());
                        SPUtils.put(AApplication.getContext(), "mqttBroker", tokenBean.getBroker());
                        SPUtils.put(AApplication.getContext(), "mqttClientId", tokenBean.getClient_id());
                        SPUtils.put(AApplication.getContext(), "mqttPW", tokenBean.getPassword());
                        // then runs only after all four values are written, so it can read the new
                        // credentials.
                        then.run();

                    }
                });
    }
}
