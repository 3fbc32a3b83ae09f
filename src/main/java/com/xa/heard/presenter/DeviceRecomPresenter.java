/*
 * Loads the resources pushed to one device of the user's organization, page by page, and gives the
 * gathered list to DeviceRecomView. Both the user id and the org id from SPUtils must be set. The
 * org id, the view's device id, start and limit go to getDevicePush. start, limit and isMoreable
 * track paging, and itemsBeanList, created in initStart, collects every page since the last
 * refresh. Requests run on the io scheduler and report back on the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.DeviceRecomView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceRecomPresenter extends APresenter<DeviceApi, DeviceRecomView> {

    private int start = 0;
    private int limit = 10;
    private boolean isMoreable = true;
    private int sort = 0;
    private List<DeviceResentBean.ItemsBean> itemsBeanList;

    public boolean isMoreable() {
        return isMoreable;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Builds the presenter with a DeviceApi model on the main base URL and the given view.
     */
    public static DeviceRecomPresenter newInstance(@NonNull DeviceRecomView deviceRenameView){
        DeviceRecomPresenter deviceRenamePresenter = new DeviceRecomPresenter();
        deviceRenamePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(DeviceApi.class);
        deviceRenamePresenter.mView = deviceRenameView;
        return deviceRenamePresenter;
    }


    @Override
    protected void initStart() {
        super.initStart();
        itemsBeanList = new ArrayList<>();
    }

    /**
     * Resets to offset 0 and starts a new list before reloading, so old pages are not shown again;
     * the shown list stays as it is until the reply replaces it.
     */
    public void reFreshRes(){
        this.start = 0;
        itemsBeanList = new ArrayList<>();
        getDeviceLog();
    }


    /**
     * Moves the offset one page on; if the request fails, onFail steps it back by limit.
     */
    public void getResMore(){
        start += limit;
        getDeviceLog();
    }

    public void getDeviceLog(){
        final Long userId = (Long) SPUtils.get(mContext,"userId",0L);
        // A null id or the 0L default both count as not logged in, so the view gets an error and
        // no request is sent.
        if (userId ==null || userId == 0L){
            mView.deviceRecomFail(mContext.getString(R.string.user_error));
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext,"orgId",0L);
        if (orgId ==null || orgId == 0L){
            mView.deviceRecomFail(mContext.getResources().getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getDevicePush(orgId+"",mView.getDevcieId(),start,limit)
                .flatMap(new ResultParse<DeviceResentBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeviceResentBean>() {
                    @Override
                    public void onFail(String msg) {
                        // Example: a failed request at start 20 with limit 10 moves start back to
                        // 10, while at start 0 it stays 0 instead of going negative.
                        if (start >= limit) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.deviceRecomFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(DeviceResentBean deviceResentBean) {
                        // A page shorter than limit, an empty one included, marks the end of the
                        // list.
                        if (deviceResentBean.getItems().size() < limit){
                            isMoreable = false;
                        }else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(deviceResentBean.getItems());
                        // The server's start replaces the local offset for the next more request.
                        start = deviceResentBean.getStart();
                        mView.deviceRecomSuccess(itemsBeanList);
                    }
                });
  }
}
