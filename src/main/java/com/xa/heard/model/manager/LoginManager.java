/*
 * Logs in again synchronously with the phone number and password stored in SPUtils, sends device
 * details along, and stores the returned user id and tokens. The request blocks on the network
 * through call.execute, so it must run off the main thread. The boolean result tells the caller
 * whether fresh tokens were saved.
 */
package com.xa.heard.model.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xa.heard.AApplication;
import com.xa.heard.model.bean.LoginBean;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;

public class LoginManager {

    public static LoginManager initIntent() {
        return new LoginManager();
    }

    /**
     * Returns false on any exception during the request or parse, on a null parse result, and when
     * the server's ret flag is false. Only a true ret writes userId, accessToken, expiresIn and
     * refreshToken. The context must be an Activity because of the screen-size cast.
     */
    public boolean login(Context mContext) {
        String username = (String) SPUtils.get(mContext, "userPhone", "");
        String password = (String) SPUtils.get(mContext, "userPW", "");
        String client_uuid = SecurityUtils.getDeviceUNID(mContext);
        // The client version is sent as this fixed string, not read from the package.
        String soft_ver = "1.0.4";
        String model = Build.MANUFACTURER;
        String resolution = DeviceUtils.getRealScreenSize((Activity) mContext)[0] + "*" + DeviceUtils.getRealScreenSize((Activity) mContext)[1];
        int osVersion = Build.VERSION.SDK_INT;
        String location;
        // Location becomes "[lat:lng]", for example "[34.2:108.9]", or null when DeviceUtils
        // returns no location.
        if (DeviceUtils.getLocation(mContext) == null) {
            location = null;
        } else {
            location = "[" + DeviceUtils.getLocation(mContext).getLatitude() + ":" + DeviceUtils.getLocation(mContext).getLongitude() + "]";
        }
        String netWorkType = DeviceUtils.getNetworkTypeString(mContext);
        // The no-token client is used because this request is the one that obtains the token.
        UserApi service = Client.newRetrofitNoToken(Client.BaseURL.URL).create(UserApi.class);
        String s;
        //当前为刷新状态，等待刷新完毕再登录
        while (TokenManager.initIntent().isRefreshing) {
            // Checks isRefreshing on the instance returned by TokenManager.initIntent every 500
            // ms. An interrupt is printed and the check repeats.
            try {
                Thread.currentThread().sleep(500);//阻断0.5秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        s = (String) SPUtils.get(AApplication.getContext(), "refreshToken", "");
        Call<String> call;

        call = service.loginBack(username, password, "AN", soft_ver, client_uuid, model, resolution, osVersion + "", location, netWorkType);
        ResultBean<LoginBean> loginResult;
        try {
            // The body is read as a String and then parsed with Gson into ResultBean<LoginBean>. A
            // null body throws here, lands in the Exception branch and gives false.
            String temp = call.execute().body().toString();
            Gson gson = new Gson();
            Type type = new TypeToken<ResultBean<LoginBean>>() {
            }.getType();
            loginResult = gson.fromJson(temp, type);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (null != loginResult) {
            if (loginResult.isRet() == true) {
                SPUtils.put(mContext, "userId", loginResult.getData().getUser_id());
                SPUtils.put(mContext, "accessToken", loginResult.getData().getAccess_token());
                SPUtils.put(mContext, "expiresIn", loginResult.getData().getExpires_in());
                SPUtils.put(mContext, "refreshToken", loginResult.getData().getRefresh_token());
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
