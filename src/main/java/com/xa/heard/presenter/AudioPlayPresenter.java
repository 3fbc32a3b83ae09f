/*
 * Drives the play screen's network calls: loading one resource's detail, toggling the current
 * song's collect state, and fetching a share URL. Each request shows the view's loading indicator
 * and runs a Retrofit-backed Rx request on the IO scheduler. Results are delivered on the Android
 * main thread, and the indicator is hidden on completion or failure. The current song is read from
 * the view at call time. Each request replaces the subscription held in mSubscription.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.view.PlayView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioPlayPresenter extends APresenter<ResourceApi, PlayView> {
    private static final int SORT_POPULAR = 1;  // 热点排序
    private static final int POPULARSTART = 0;     //热点起始
    private static final int POPULARLIMIT = 6;     //热点数量
    private IndexResourceBean mIndexResourceBean;
    private ResBean mResBean;

    /**
     * Builds a presenter whose model is a ResourceApi created from a Retrofit instance for the
     * main base URL, and whose view is the given screen. Both must be set before any request
     * method runs, so use this instead of the bare constructor.
     */
    public static AudioPlayPresenter newInstance(@NonNull PlayView playView) {
        AudioPlayPresenter mainPresenter = new AudioPlayPresenter() ;
        mainPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        mainPresenter.mView = playView;
        return mainPresenter ;
    }

    public void getResById(String resId){
        mView.showLoadView();
        // Subscribing on IO keeps the HTTP call off the UI thread, while observeOn(mainThread)
        // lets the callbacks touch the view. The ResultParse step yields the ItemsBean type that
        // onNext receives.
        mSubscription = mModel.getResById(resId)
                .flatMap(new ResultParse<ResBean.ItemsBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean.ItemsBean>() {
                    @Override
                    public void onFail(String msg) {
                        // The indicator is hidden on both failure and completion, since either one
                        // can end the stream.
                        mView.hideLoadView();
                        mView.getResDetailFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean.ItemsBean audioBean) {
                        mView. getResDetailSuccess(audioBean);
                    }
                });

    }

    public void getResStateById(String resId) {
    }

    public void collectRes() {
        mView.showLoadView();
        // A null current song ends the call after hiding the indicator it just showed, with no
        // failure message to the view.
        Song audioBean = mView.getCurrentSong();
        if (audioBean==null){
            mView.hideLoadView();
            return;
        }
        // A song whose coll_state is 1 is treated as already collected, so the call turns into
        // removeRes. That method shows the indicator again and deletes by the song's collect id.
        if (mView.getCurrentSong().getColl_state() == 1) {
            removeRes();
            return;
        }
        // "R" and 0 are passed as fixed arguments alongside the song's id and title. On success
        // the view receives the new collect id taken from IdCollectBean.
        mSubscription = mModel.collectRes("R",audioBean.getId(), audioBean.getTitle(), 0)
                .flatMap(new ResultParse<IdCollectBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdCollectBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.collectFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(IdCollectBean s) {
                        mView.collectSuccess(s.getCollect_id());
                    }
                });
    }

    public void removeRes() {
        mView.showLoadView();
        Song audioBean = mView.getCurrentSong();
        if (audioBean==null){
            mView.hideLoadView();
            return;
        }
        // Removal uses the collect id stored on the current song, so the song must carry an id
        // from an earlier collect. onNext ignores the returned string and reports null to the
        // view.
        mSubscription = mModel.removeCollect(audioBean.getCollect_id())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.removeFail(msg);
                    }
                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }
                    @Override
                    public void onNext(String s) {
                        mView.removeSuccess(null);
                    }
                });

    }

    public void upLoadPlayLog() {
    }

    public void getShareUrlById(String resId){
        mView.showLoadView();
        // The first argument is fixed at 1. Both outcomes are also logged under the tag
        // getShareUrlSuccess.
        mSubscription = mModel.getShareUrlById(1,resId)
                .flatMap(new ResultParse<ShareBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ShareBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getShareUrlFail(msg);
                        Log.i("getShareUrlSuccess", "getShareUrlSuccess: 请求失败了！"+msg);
                    }
                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }
                    @Override
                    public void onNext(ShareBean shareBean) {
                        Log.i("getShareUrlSuccess", "getShareUrlSuccess: 请求成功了！");
                        mView. getShareUrlSuccess(shareBean);
                    }
                });
    }
}
