/*
 * Sends a device's network settings and lists nearby Wi-Fi networks for the network-setting
 * screen. configNet posts the route JSON string to the device HTTP API through Retrofit.
 * configNetMq parses the same string and sends it as a set_network message over MqttManager to the
 * view's device IP. Both end in settingSuccess or settingFail on the view. getWifiList reads the
 * system's scan results, turning Wi-Fi on first if needed.
 */
package com.xa.heard.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.MqttManager;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.view.NetSettingView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindNetPresenter extends APresenter<DeviceApi, NetSettingView> {

    public static BindNetPresenter newInstance(@NonNull NetSettingView netSettingView) {
        BindNetPresenter bindDevicePresenter = new BindNetPresenter();
        bindDevicePresenter.mView = netSettingView;
        // The model is built against the device base URL rather than the main one used by the
        // other presenters.
        bindDevicePresenter.mModel = Client.newDeviceRetrofitBody(Client.BaseURL.DeviceUrl).create(DeviceApi.class);
        return bindDevicePresenter;
    }

    /**
     * 点提交所执行的操作：请求设备网络连接
     */
    public void configNet(String route) {
        mView.showLoadView();
        // route is sent verbatim as the request body, labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        Call<String> result = mModel.setDeviceNet(body);
        // The clone is enqueued and the original Call is left unexecuted. A Retrofit Call can run
        // only once, so the clone gives a fresh one.
        Call<String> clone = result.clone();
        clone.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Gson gson = new Gson();
                // Gson returns null for a null body. That case, like a ret of false, reports
                // settingFail with an empty message.
                ResultBean repos = gson.fromJson(response.body(), ResultBean.class);
                if (repos != null && repos.isRet()) {
                    mView.settingSuccess();
                    mView.hideLoadView();
                }else {
                    mView.hideLoadView();
                    mView.settingFail("");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mView.hideLoadView();
                mView.settingFail(t.getMessage());
            }
        });
    }

    /**
     * A bound speaker's network goes through the speaker server: route's settings are sent as they
     * are; ret true → setResult.
     */
    public void configNetMq(String route) {
        mView.showLoadView();
        // Gson parses the route into a JsonObject here, so malformed JSON throws before anything
        // is sent.
        MqttManager.getInstance().send("set_network", mView.getDevice().getDevice_ip(), new Gson().fromJson(route, JsonObject.class), ResultBean.class, new MqttManager.Callback<ResultBean>() {
            @Override
            public void onAnswer(ResultBean answer) {
                mView.hideLoadView();
                setResult();
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoadView();
                mView.settingFail(msg);
            }
        });
    }

    /**
     *   获取WiFi列表，WiFi未开启时先开启
     */
    public void getWifiList(final Context context) {
        // The context is cast to Activity to post the filtering onto the UI thread, so callers
        // must pass an Activity.
        if (DeviceUtils.isWifiOpen(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
            final List<ScanResult> wifiList = wifiManager.getScanResults();
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < wifiList.size(); i++) {
                        // Entries whose SSID starts with this prefix, with or without a leading
                        // quote, are dropped. The i-- after a removal keeps the loop from skipping
                        // the element that slid into slot i. For example, removing index 0 of two
                        // items rechecks the new index 0.
                        if (wifiList.get(i).SSID.startsWith("HeardLearn")||wifiList.get(i).SSID.startsWith("\"HeardLearn")){
                            wifiList.remove(i);
                            i--;
                        }
                    }
                    mView.getWifiLiseSucc(wifiList);
                }
            });

        } else {
            // Wi-Fi is opened on a new thread, which then calls getWifiList again. Each attempt
            // starts another thread until isWifiOpen reports true.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DeviceUtils.openWifi(context);
                    getWifiList(context);
                }
            }).start();
        }
    }

    /**
     * Also the success path for configNetMq. It only tells the view that the settings succeeded.
     */
    public void setResult() {
        mView.settingSuccess();
    }
}
