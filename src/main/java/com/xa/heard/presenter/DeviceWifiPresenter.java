/*
 * Checks a device over its local HTTP address and lists nearby Wi-Fi networks whose SSID starts
 * with "HeardLearn", handing the results to DeviceWifiView. The model uses a Retrofit client
 * without a converter, so checkDevice receives the raw body as a string and parses it with Gson
 * itself. getWifiList scans only when Wi-Fi is on. Otherwise a background thread turns Wi-Fi on,
 * polls every three seconds and calls getWifiList again. The context passed in must be an
 * Activity, since results are posted through runOnUiThread.
 */
package com.xa.heard.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.DeviceWifiView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceWifiPresenter extends APresenter<DeviceApi, DeviceWifiView>{
    public static DeviceWifiPresenter newInstance(@NonNull DeviceWifiView deviceWifiView){
        DeviceWifiPresenter deviceWifiPresenter = new DeviceWifiPresenter();
        deviceWifiPresenter.mModel = Client.newRetrofitNoConvertDevice(Client.BaseURL.DeviceUrl).create(DeviceApi.class);
        deviceWifiPresenter.mView = deviceWifiView;
        return deviceWifiPresenter;
    }

    public void checkDevice(){
        // Sends a nonce and the current UTC time; the call is cloned and the clone is enqueued, so
        // the original Call is never executed.
        Call<String>  result =  mModel.checkDevice(SecurityUtils.getNonce(), TimeUtils.Local2UTC());
        Call<String> clone = result.clone();
        clone.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Gson gson = new Gson();
                // Gson returns null for a null body, as on an error response, and that null is
                // what the view then receives.
                DeviceCheckBean repos = gson.fromJson(response.body(), DeviceCheckBean.class);
                mView.checkDeviceSuccess(repos);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mView != null)
                    mView.checkDeviceFail(t.getMessage());
            }
        });
    }
    public void getWifiList(final Context context){
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (DeviceUtils.isWifiOpen(context)) {
            // getScanResults returns the results of the last finished scan, so this list may
            // predate the scan just started.
            wifiManager.startScan();
            final List<ScanResult> wifiList = wifiManager.getScanResults();
            final List<ScanResult> heardList = new ArrayList<>();
            for (int i = 0; i < wifiList.size(); i++) {
                // Both prefixes are matched because an SSID may come back wrapped in double
                // quotes.
                if (wifiList.get(i).SSID.startsWith("HeardLearn")||wifiList.get(i).SSID.startsWith("\"HeardLearn")) {
                    heardList.add(wifiList.get(i));
                }
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time this runs on the UI thread, hence the null
                    // check.
                    if (mView != null)
                        mView.getDeviceListSuccess(heardList);
                }
            });
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each round turns Wi-Fi on if it is still off, waits 3000 ms and calls
                    // getWifiList, which scans and posts the list once Wi-Fi reports open.
                    while (!DeviceUtils.isWifiOpen(context)){
                        if (!DeviceUtils.isWifiOpen(context)) {
                            DeviceUtils.openWifi(context);
                        }
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getWifiList(context);
                    }

                }
            }).start();
        }
    }

}
