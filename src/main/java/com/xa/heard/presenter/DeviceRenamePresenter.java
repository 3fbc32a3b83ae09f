/*
 * Renames a device and binds a new device to the user's organization, reporting each outcome to
 * DeviceRenameView. Renaming reads the name from the view, puts it with the device id into a
 * one-item list and sends that list as JSON. Binding needs both the user id and the org id from
 * SPUtils. It sends the view's MAC, device mode, org id and name, and on success calls
 * deviceRename with the id the server returns. A successful bind therefore ends in a rename
 * request, and the view sees that request's result. Requests run on the io scheduler and report on
 * the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.DeviceIdBean;
import com.xa.heard.model.bean.DeviceModifyBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.DeviceRenameView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceRenamePresenter extends APresenter<DeviceApi, DeviceRenameView>{

    public static DeviceRenamePresenter newInstance(@NonNull DeviceRenameView deviceRenameView){
        DeviceRenamePresenter deviceRenamePresenter = new DeviceRenamePresenter();
        deviceRenamePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(DeviceApi.class);
        deviceRenamePresenter.mView = deviceRenameView;
        return deviceRenamePresenter;
    }

    /**
     * devcieId must be a decimal number that fits a long, as Long.parseLong throws otherwise
     * before any request is made.
     */
    public void deviceRename(String devcieId){
        String devciceName = mView.getDeviceName();
        // A null or empty name stops here with an error, before anything is sent.
        if (TextUtils.isEmpty(devciceName)){
            mView.deviceRenameFail("设备信息有误");
            return;
        }
        // The server takes a list of changes, so even one device goes as a one-item list, which
        // Gson turns into a JSON array string.
        List<DeviceModifyBean> list = new ArrayList<>();
        DeviceModifyBean temp = new DeviceModifyBean();
        temp.setDevice_id(Long.parseLong(devcieId));
        temp.setDevice_name(devciceName);
        list.add(temp);
        Gson gson = new Gson();
        String deviceInfos = gson.toJson(list);
        mView.showLoadView();
        mSubscription = mModel.setDeviceInfoModify(deviceInfos)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
            @Override
            public void onFail(String msg) {
                mView.hideLoadView();
                mView.deviceRenameFail(msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoadView();
            }

            @Override
            public void onNext(String s) {
                // The reply string from the server is not used; the view gets a fixed success
                // message.
                mView.deviceRenameSuccess("重命名成功");
            }
        });
    }


    public void bindDevice(){
        Long userId = (Long) SPUtils.get(mContext,"userId",0L);
        // A null id or the 0L default stops the bind with an error before any request.
        if (userId == null || userId == 0L){
            mView.bindDeviceFaile(mContext.getResources().getString(R.string.user_error));
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext,"orgId",0L);
        if (orgId == null || orgId == 0L){
            mView.bindDeviceFaile(getString(R.string.tips_org_error));
            return;
        }
        mView.showLoadView();
        // The MAC, device and name are read from the view at call time; the same name is sent
        // again by the rename that follows success.
        mSubscription = mModel.bindDevice(mView.getDeviceMac(),mView.getDevice().getDevice_mode(),orgId,null,mView.getDeviceName())
                .flatMap(new ResultParse<DeviceIdBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeviceIdBean>() {
            @Override
            public void onFail(String msg) {
                //绑定失败
                mView.hideLoadView();
                mView.bindDeviceFaile(msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoadView();
            }

            // On success the new device id is passed to deviceRename, which shows its own load
            // view and reports its own result.
            @Override
            public void onNext(DeviceIdBean s) {
                //绑定成功
                deviceRename(s.getDevice_id());
           }
        });
    }
}
