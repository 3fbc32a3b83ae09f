/*
 * Drives the all-devices screen. It reads the logged-in user id and organisation id from SPUtils,
 * queries the device list through the Retrofit DeviceApi, and sends mode-change commands to a
 * device over MQTT, reporting every outcome to AllDeviceView. Both requests show the loading view
 * first and hide it again on an answer, on completion or on failure. MQTT status results are
 * forwarded to the same getSysSuccess callback of the view.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.ChangeModeRequestBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.model.bean.mqttbean.MqttGetSysResultBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.MqttManager;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.AllDeviceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllDevicePresenter extends APresenter<DeviceApi, AllDeviceView> {
    /**
     * Passed unchanged with every device list. Nothing in this class assigns it, so the view
     * receives the empty string.
     */
    private String status = "";

    /**
     * Wires a DeviceApi built from the main base URL and the given view. mContext, which both
     * requests use, is not set by this factory.
     */
    public static AllDevicePresenter newInstance(@NonNull AllDeviceView allDeviceView) {
        AllDevicePresenter devicePresenter = new AllDevicePresenter();
        devicePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(DeviceApi.class);
        devicePresenter.mView = allDeviceView;
        return devicePresenter;
    }


    /**
     * Ignores the contents of the incoming system result and asks the view to refresh with a null
     * play status.
     */
    public void getOnLineDeviceStatus(MqttGetSysResultBean bean) {
        mView.getSysSuccess(null);
    }

    public void refreshView(GetPlayStatusRespBean playStatuBean) {
        mView.getSysSuccess(playStatuBean);
    }

    /**
     * Asks the speaker server to put the speaker in bluetooth mode (switch on) or back to wifi.
     */
    public void changeDeviceMode(boolean bluetooth, DevicesBean devicesBean) {
        ChangeModeRequestBean request = new ChangeModeRequestBean();
        // The boolean chooses the work_mod string: true sends "bluetooth" and false sends "wifi".
        request.setWork_mod(bluetooth ? "bluetooth" : "wifi");
        mView.showLoadView();
        // The command name change_mode and the device's IP address identify the target for
        // MqttManager. The loading view stays up until one of the callbacks fires, and onAnswer
        // only hides it without looking at the answer.
        MqttManager.getInstance().send("change_mode", devicesBean.getDevice_ip(), request, ChangeModeRequestBean.class, new MqttManager.Callback<ChangeModeRequestBean>() {
            @Override
            public void onAnswer(ChangeModeRequestBean answer) {
                mView.hideLoadView();
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoadView();
                // A null failure message falls back to a fixed Chinese text for the toast.
                Toast.makeText(mContext, msg == null ? "请求失败" : msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getDeviceList() {
        // A missing id comes back as the default 0L, so both null and 0 mean no logged-in user. In
        // that case the view gets a failure before any network call is made, and the organisation
        // id is checked the same way next.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.getDeviceListFail(mContext.getString(R.string.user_error));
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0) {
            mView.getDeviceListFail(mContext.getString(R.string.tips_org_error));
            return;
        }

        mView.showLoadView();

        // Asks for devices of grant type TASK for this organisation and user, with no name filter
        // and fixed trailing arguments 0 and 1000. ResultParse unwraps the ResultBean so onNext
        // receives the DeviceListBean. The request runs on the IO scheduler and the callbacks run
        // on the main thread.
        mSubscription = mModel.searchDevice(orgId, userId, null, "TASK",0,1000)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeviceListBean>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.getDeviceListFail(e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(DeviceListBean s) {
                        mView.getDeviceListSuccess(s, status);
                    }
                });
    }

}
