/*
 * Binds a device to the user's organisation through DeviceApi. The model is built with
 * newDeviceRetrofitForString, not the newRetrofit used by the other presenters. bindDevice
 * requires stored user and organisation ids, reporting user_error or tips_org_error through
 * bindDeviceFaile when either is missing or zero. It then calls bindDevice with orgId, 0L and
 * empty strings. On success the view hears only hideLoadView from onCompleted.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.DeviceIdBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.DeviceRenameView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RenameDevicePresenter extends APresenter<DeviceApi, DeviceRenameView> {

    public static RenameDevicePresenter newInstance(@NonNull DeviceRenameView deviceWifiView) {
        RenameDevicePresenter bindDevicePresenter = new RenameDevicePresenter();
        bindDevicePresenter.mModel = Client.newDeviceRetrofitForString(Client.BaseURL.URL).create(DeviceApi.class);
        bindDevicePresenter.mView = deviceWifiView;
        return bindDevicePresenter;
    }

    

    /**
     * 绑定设备
     */
    public void bindDevice() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.bindDeviceFaile(mContext.getResources().getString(R.string.user_error));
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0L) {
            mView.bindDeviceFaile(getString(R.string.tips_org_error));
            return;
        }

        mView.showLoadView();
        // Of the stored values only orgId is sent; userId is checked but not passed.
        mSubscription = mModel.bindDevice("", "", orgId,  0L, "")
                .flatMap(new ResultParse<DeviceIdBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeviceIdBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.bindDeviceFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(DeviceIdBean deviceId) {
                    }
                });
    }


}
