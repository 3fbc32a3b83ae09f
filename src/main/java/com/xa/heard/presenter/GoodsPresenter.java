/*
 * Loads a goods list and submits a goods exchange for the signed-in user, and GoodsView receives
 * the loading state and the results. Both requests first read the stored "userId" preference and
 * stop with userInforError when it is absent or zero. Otherwise the DeviceApi call runs on the io
 * scheduler and its callbacks arrive on the Android main thread. Each call replaces mSubscription,
 * so that field holds only the most recent request.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.Goods;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.GoodsView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsPresenter extends APresenter<DeviceApi, GoodsView> {
    public static GoodsPresenter newInstance(@NonNull GoodsView deviceWifiView) {
        GoodsPresenter bindDevicePresenter = new GoodsPresenter();
        // The Retrofit-backed DeviceApi becomes mModel and the view is set next; both must be in
        // place before any request method runs.
        bindDevicePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(DeviceApi.class);
        bindDevicePresenter.mView = deviceWifiView;
        return bindDevicePresenter;
    }

    //获取商品列表
    public void getGoodsList() {
        Long orgId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (orgId == null || orgId == 0) {
            mView.userInforError();
            return;
        }
        mView.showLoadView();
        // Fixed arguments 1 and 10 are sent, and the list the server returns goes to
        // bindDeviceSuccess unchanged.
        mSubscription = mModel.getGoodsList(1, 10)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<Goods>>() {
                    @Override
                    public void onFail(String msg) {
                        // hideLoadView is called in both onFail and onCompleted, so the loader
                        // closes however the request ends.
                        mView.hideLoadView();
                        mView.bindDeviceFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<Goods> applyBean) {
                        mView.bindDeviceSuccess(applyBean);
                    }
                });
    }

    //兑换奖品
    public void exchangeGoods(int taskid, String phone, String address) {
        // The stored Long id is narrowed to int for the exchange call; a missing preference gives
        // the 0 default, which the check below catches.
        int userId = ((Long) SPUtils.get(mContext, "userId", 0L)).intValue();
        if (userId == 0) {
            mView.userInforError();
        } else if (taskid == 0) {
            mView.bindDeviceFaile("获取任务信息失败");
        } else {
            mView.showLoadView();
            // Arguments go in the order userId, taskid, address, phone, which differs from this
            // method's phone-then-address parameters.
            mSubscription = mModel.exchangeGoods(userId, taskid, address, phone)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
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
                        public void onNext(String portraitBean) {
                            mView.deviceRenameSuccess(portraitBean);
                        }
                    });
        }
    }
}
