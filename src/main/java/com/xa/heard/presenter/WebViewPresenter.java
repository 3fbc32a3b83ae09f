/*
 * Backs a web page that shows a resource: it loads the resource by the view's id, keeps it as the
 * current item and toggles its collected state. The current item's collect id decides the toggle:
 * an empty id means add to the collection, anything else means remove. Each success writes the new
 * state back to the item, so the next toggle goes the other way. Requests run on the IO scheduler
 * with callbacks on the main thread, and checkBottom shows the bottom bar only while the page URL
 * is this resource's detail page.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.view.WebActivityView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewPresenter extends APresenter<ResourceApi, WebActivityView> {

    /**
     * Set when getResById succeeds. Until then it is null, and both collection actions fail with
     * the resource error text.
     */
    private ResBean.ItemsBean currentBean;

    public static WebViewPresenter newInstance(@NonNull WebActivityView audioPlayerView) {
        WebViewPresenter audioPlayerPresenter = new WebViewPresenter();
        audioPlayerPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        audioPlayerPresenter.mView = audioPlayerView;
        return audioPlayerPresenter;
    }


    public void collectionRes() {
        if(currentBean == null){
            mView.collectFail(mContext.getString(R.string.res_error));
            return;
        }
        if (!TextUtils.isEmpty(currentBean.getCollect_id())) {
            //移除收藏
            removeCollection();
            return;
        }
        // Adds the resource under type "R" with its id and name; the last argument is fixed at 0.
        mSubscription = mModel.collectRes("R", currentBean.getRes_id(), currentBean.getName(), 0)
                .flatMap(new ResultParse<IdCollectBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdCollectBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.collectFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(IdCollectBean idCollect) {
                        mView.collectSuccess(idCollect.getCollect_id());
                        // Stores the returned id so that the next collectionRes call removes the
                        // resource instead of adding it.
                        currentBean.setCollect_id(idCollect.getCollect_id());
                    }
                });

    }

    public void removeCollection() {
        if(currentBean == null){
            mView.collectFail(mContext.getString(R.string.res_error));
            return;
        }
        mSubscription = mModel.removeCollect(currentBean.getCollect_id()).flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.removeCollectFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String string) {
                        mView.removeCollectSuccess(string);
                        // Clearing the id makes the next collectionRes call add the resource
                        // again.
                        currentBean.setCollect_id(null);
                    }
                });
    }

    public void getResById() {
        mView.showLoadView();
        mSubscription = mModel.getResById(mView.getId())
                .flatMap(new ResultParse<ResBean.ItemsBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean.ItemsBean>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.getResDetialFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }


                    @Override
                    public void onNext(ResBean.ItemsBean audioBean) {
                        // Replaces the current item, so later collection actions apply to the most
                        // recently loaded resource.
                        currentBean = audioBean;
                        mView.getResDetialSuccess(audioBean);
                    }
                });

    }

    public boolean checkBottom() {
        // Matches when the URL starts with the detail prefix followed by the view's id. In that
        // case hidenBottom(false) shows the bar and true is returned; any other page hides the bar
        // and returns false.
        if (mView.getCurrentUrl().startsWith(URLHelper.RES_DETIAL_PREFIX + mView.getId())) {
            mView.hidenBottom(false);
            return true;
        } else {
            mView.hidenBottom(true);
            return false;
        }
    }


}
