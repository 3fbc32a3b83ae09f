/*
 * Reports user behaviour events to the server log endpoint. Each event method fills a LogBean from
 * LogBean.iniDefault with a behaviour type, an object and an object type, wraps it in a
 * one-element list and serialises it with Gson into a JSON array. It then hands that string to one
 * of two senders. Both senders attach the platform tag "AN", the manufacturer, the SDK level and
 * the screen resolution, subscribe on io and only log the outcome, so a failed upload is not
 * retried. Wake, play and view events go through uploadLog; collect and uncollect go through
 * collectLog, which needs an Activity context.
 */
package com.xa.heard.model.manager;

import com.xa.heard.model.bean.ResultBean;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xa.heard.AApplication;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.databasebean.LogBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.LogApi;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SecurityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogManager {
    public static LogManager initIntent() {
        return new LogManager();
    }

    /**
     * Resolution is built from the DeviceUtils screen width and height as "width*height", for
     * example 1080*1920. The OS level is sent as text, such as "28" for SDK 28. All device values
     * here come from the application context, so any Context may be passed in.
     */
    public void uploadLog(Context context, String logs) {
        String client_uuid = SecurityUtils.getDeviceUNID(AApplication.getContext());
        String model = Build.MANUFACTURER;
        String resolution = DeviceUtils.getScreenWidth(AApplication.getContext()) + "*" + DeviceUtils.getScreenHeight(AApplication.getContext());
        int osVersion = Build.VERSION.SDK_INT;
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        LogApi service = retrofit.create(LogApi.class);
        Observable<ResultBean<String>> observable = service.uploadLog("AN", model, osVersion + "", resolution, client_uuid, logs);
        // Neither callback does more than write to logcat under the tag LogManager; the caller is
        // never told the result.
        observable.flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        Log.i("LogManager", "onFail: " + msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String result) {
                        Log.i("LogManager", "onNext: onNext" + result);
                    }
                });


    }

    //唤醒事件
    public void uploadWakeLog(Context context) {
        // The object is the platform tag "AN" with object type "other", since a wake event refers
        // to no resource.
        LogBean logBean = LogBean.iniDefault(context);
        logBean.setBhv_type("active");
        logBean.setBhv_obj("AN");
        logBean.setObj_type("other");
        List<LogBean> logList = new ArrayList<>();
        logList.add(logBean);
        Gson gson = new Gson();
        // The TypeToken keeps the List<LogBean> element type for Gson. A one-event list serialises
        // as "[{...}]", the array form that all five event methods send.
        Type type = new TypeToken<List<LogBean>>() {
        }.getType();
        String logs = gson.toJson(logList, type);
        uploadLog(context, logs);
    }

    //播放
    public void upLoadLocalPlay(Context context, String id) {
        // Records playback of resource id as a "use" event with object type "res".
        LogBean logBean = LogBean.iniDefault(context);
        logBean.setBhv_obj(id);
        logBean.setBhv_type("use");
        logBean.setObj_type("res");
        List<LogBean> logList = new ArrayList<>();
        logList.add(logBean);
        Gson gson = new Gson();
        Type type = new TypeToken<List<LogBean>>() {
        }.getType();
        String logs = gson.toJson(logList, type);
        uploadLog(context, logs);
    }

    //浏览
    public void upLoadLocalGet(Context context, String id) {
        // Same shape as the play event, with behaviour type "view".
        LogBean logBean = LogBean.iniDefault(context);
        logBean.setBhv_obj(id);
        logBean.setBhv_type("view");
        logBean.setObj_type("res");
        List<LogBean> logList = new ArrayList<>();
        logList.add(logBean);
        Gson gson = new Gson();
        Type type = new TypeToken<List<LogBean>>() {
        }.getType();
        String logs = gson.toJson(logList, type);
        uploadLog(context, logs);
    }

    //收藏事件
    public void upLoadLocalCollect(Context context, String id) {
        // Collect and uncollect events differ from the others only in being sent through
        // collectLog, so the context passed here must be an Activity.
        LogBean logBean = LogBean.iniDefault(context);
        logBean.setBhv_obj(id);
        logBean.setBhv_type("collect");
        logBean.setObj_type("res");
        List<LogBean> logList = new ArrayList<>();
        logList.add(logBean);
        Gson gson = new Gson();
        Type type = new TypeToken<List<LogBean>>() {
        }.getType();
        String logs = gson.toJson(logList, type);
        collectLog(context, logs);
    }

    //取消收藏事件
    public void upLoadLocalUnCollect(Context context, String id) {
        LogBean logBean = LogBean.iniDefault(context);
        logBean.setBhv_obj(id);
        logBean.setBhv_type("uncollect");
        logBean.setObj_type("res");
        List<LogBean> logList = new ArrayList<>();
        logList.add(logBean);
        Gson gson = new Gson();
        Type type = new TypeToken<List<LogBean>>() {
        }.getType();
        String logs = gson.toJson(logList, type);
        collectLog(context, logs);
    }

    /**
     * Sends the same request as uploadLog, but the resolution comes from
     * DeviceUtils.getRealScreenSize on the context cast to Activity. Passing any other Context
     * throws ClassCastException before the request is built. Element 0 is written before element
     * 1, giving for example 1080*2340.
     */
    public void collectLog(Context context, String logs) {
        String client_uuid = SecurityUtils.getDeviceUNID(AApplication.getContext());
        String model = Build.MANUFACTURER;
        String resolution = DeviceUtils.getRealScreenSize((Activity) context)[0] + "*" + DeviceUtils.getRealScreenSize((Activity) context)[1];
        int osVersion = Build.VERSION.SDK_INT;
        Retrofit retrofit = Client.newRetrofit(Client.BaseURL.URL);
        LogApi service = retrofit.create(LogApi.class);
        Observable<ResultBean<String>> observable = service.uploadLog("AN", model, osVersion + "", resolution, client_uuid, logs);
        observable.flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        Log.i("LogManager", "onFail: " + msg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String result) {
                        Log.i("LogManager", "onNext: onNext" + result);
                    }
                });
    }
}
