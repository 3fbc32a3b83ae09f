/*
 * Handles settings actions for one device shown in DeviceSettingView: an update request over MQTT
 * and unbinding over HTTP. updateHard sends the "update_hard" command to the device's IP through
 * MqttManager and passes each progress answer to refreshView, which shows it as a number.
 * unbindDevice checks the user id from SPUtils and asks DeviceApi to unbind the view's device. The
 * HTTP model is kept in mDeviceM rather than mModel, and the unbind subscription is not stored in
 * mSubscription.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.mqttbean.GetUpdateRespBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.MqttManager;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.DeviceSettingView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceSettingPresenter extends APresenter<DeviceApi, DeviceSettingView> {

    /**
     * Holds the DeviceApi built in newInstance; this presenter leaves mModel unset.
     */
    private DeviceApi mDeviceM;
    public static DeviceSettingPresenter newInstance(@NonNull DeviceSettingView settingView){
        DeviceSettingPresenter mainPresenter = new DeviceSettingPresenter();
        mainPresenter.mView = settingView;
        mainPresenter.mDeviceM = Client.newRetrofit(Client.BaseURL.URL).create(DeviceApi.class);
        return mainPresenter;
    }


    /**
     * Asks the speaker server to update the speaker; its progress comes back until it reaches 100.
     */
    public void updateHard() {
        mView.showLoadView();
        MqttManager.getInstance().send("update_hard", mView.getDevice().getDevice_ip(), null, GetUpdateRespBean.class, new MqttManager.Callback<GetUpdateRespBean>() {
            @Override
            public void onAnswer(GetUpdateRespBean answer) {
                // The load view stays up until a progress of exactly "100" arrives, and every
                // answer, that one included, still goes to refreshView.
                if ("100".equals(answer.getProgress())) {
                    mView.hideLoadView();
                }
                refreshView(answer);
            }

            @Override
            public void onFail(String msg) {
                mView.hideLoadView();
                mView.settingFail(msg);
            }
        });
    }



    public void unbindDevice(){
       Long userId = (Long) SPUtils.get(mContext,"userId",0L);
       // A null id or the 0L default means no user, so the view gets an error and no request is
       // sent.
       if (userId == null || userId == 0L){
           mView.unbingingFail(mContext.getString(R.string.user_error));
           return;
       }
       mView.showLoadView();
       // The device's id is sent as a string, together with the user id.
       mDeviceM.unbindDevice(mView.getDevice().getId()+"",userId)
               .flatMap(new ResultParse<String>())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribeOn(Schedulers.io())
               .subscribe(new AObserver<String>() {
                   @Override
                   public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.unbingingFail(msg);
                   }

                   @Override
                   public void onCompleted() {
                       mView.hideLoadView();
                   }

                   @Override
                   public void onNext(String s) {
                         mView.unbindingSuccess();
                   }
               });
    }


    /**
     * Progress arrives as a string and is parsed to an int, and a non-numeric value throws
     * NumberFormatException.
     */
    public void refreshView(GetUpdateRespBean updateRespBean) {
        mView.setUpdateProgress(Integer.parseInt(updateRespBean.getProgress()));
    }
}
