/*
 * Fetches the home screen data (banners, games, notices, device recommendations and a single
 * resource) and adds or removes a collection entry, reporting each result to HeardView. Every
 * request follows the same chain: the HeardApi call runs on the io scheduler, goes through
 * ResultParse and is observed on the main thread. Its subscription is stored in the shared
 * mSubscription field, so each new request replaces the reference to the previous one. Banner and
 * game results are also cached in fields. The device, collect and remove calls first check the
 * stored "userId" preference and report a failure without any request when it is missing or zero.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.Banner;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.bean.Games;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.model.bean.Notice;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.HeardApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.HeardView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeardPresenter extends APresenter<HeardApi, HeardView> {
    private final static String TAG = "HeardPresenter.cls";
    /**
     * Holds the latest banner list from getRecommendResoure and is returned by
     * getmIndexResourceBean; it is null until that request emits.
     */
    private List<Banner> listBanner;
    /**
     * Set from each getPopularResoure result.
     */
    private List<Games> listGames;
    private ResBean mResBean;
    private IndexResourceBean mIndexResourceBean;


    public static HeardPresenter newInstance(@NonNull HeardView heardView) {
        HeardPresenter mainPresenter = new HeardPresenter();
        // mModel and mView are assigned here rather than in a constructor, so a usable instance
        // comes from this factory.
        mainPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(HeardApi.class);
        mainPresenter.mView = heardView;
        return mainPresenter;
    }

    private static final String SLIDERTYPE = "slider";
    private static final int SLIDELIMIT = 100;
    private static final String NAVTYPE = "nav";
    private static final int NAVLIMIT = 100;
    private static final String PERFECTTYPE = "perfect";
    private static final int PERFECTLIMIT = 3;
    private static final String INDEXRESALLTYPE = "slider,nav,perfect";
    /**
     * DEVICESTART and DEVICELIMIT are the offset and page size for getDevicePush: the first six
     * recommendations.
     */
    private static final int DEVICESTART = 0;
    private static final int DEVICELIMIT = 6;
    //综合排序
    private static final int SORT_POPULAR = 1;
    private static final int POPULARSTART = 0;
    private static final int POPULARLIMIT = 10;

    //获取轮播
    public void getRecommendResoure() {
        mView.showLoadView();
        // Start "0" and count "6" are passed as strings.
        mSubscription = mModel.getBannerIndex("0", "6")
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<Banner>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getResourceFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<Banner> banner) {
                        // The list is cached before the view is notified, so a view callback that
                        // calls getmIndexResourceBean already sees the new banners.
                        listBanner = banner;
                        mView.getResourceSuccess(banner);
                    }
                });
    }

    //获取最受欢迎
    public void getPopularResoure() {
        mView.showLoadView();
        // Requests games with start "0" and count "20".
        mSubscription = mModel.getGameList("0", "20")
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<Games>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getPopularResourceFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<Games> games) {
                        listGames = games;
                        mView.getPopularResourceSuccess(games);
                    }
                });
    }

    //获取最新资讯

    public void getNotice() {
        mView.showLoadView();
        mSubscription = mModel.getNoticeList("0", "6")
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<Notice>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getNoticeFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<Notice> games) {
                        mView.getNoticeSuccess(games);
                    }
                });
    }

    //获取设备推荐
    public void getDevicePush() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // A missing user id is reported through getResourceFail, while a missing org id below goes
        // to getDevicePushFail, so the view gets different callbacks for the two cases.
        if (userId == null || userId == 0) {
            mView.getResourceFail(mContext.getString(R.string.user_error));
        } else {
            Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
            if (orgId == null || orgId == 0) {
                mView.getDevicePushFail(mContext.getResources().getString(R.string.user_error));
                return;
            }
            mView.showLoadView();
            // The org id is sent as a string, so 42 becomes "42"; the second argument is null.
            mSubscription = mModel.getDevicePush(orgId + "", null, DEVICESTART, DEVICELIMIT)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<DeviceResentBean>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.getResourceFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(DeviceResentBean deviceResentBean) {
                            // Only the items of the DeviceResentBean are handed to the view.
                            mView.getDevicePushSuccess(deviceResentBean.getItems());
                        }
                    });
        }
    }

    /**
     * Fetches one resource by id; resId is passed through unchanged and the parsed
     * ResBean.ItemsBean goes to getResByIdSuccess.
     */
    public void getResById(String resId) {
        mView.showLoadView();
        mSubscription = mModel.getResById(resId)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean.ItemsBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getResByIdFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean.ItemsBean audioBean) {
                        mView.getResByIdSuccess(audioBean);
                    }
                });
    }

    /**
     * Returns the cached banner list, not an IndexResourceBean, and null if no banner request has
     * emitted yet.
     */
    public List<Banner> getmIndexResourceBean() {
        return listBanner;
    }

    //收藏
    public void collectionRes( final ResBean.ItemsBean res) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.collectResFail(mContext.getResources().getString(R.string.tv_userid_error));
        } else {
            // No showLoadView precedes this request; the constant "R" and 0 are sent along with
            // the resource's id and name.
            mSubscription = mModel.collectRes("R",res.getRes_id(), res.getName(),0)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<IdCollectBean>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.collectResFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(IdCollectBean s) {
                            mView.collectResSuccess(res.getRes_id(),s.getCollect_id());
                        }
                    });
        }
    }
    /**
     * Removes a collect record by the id that collectionRes reported; the user id only gates the
     * call and is not sent.
     */
    public void removeCollectRes(String collectId) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.removecollectResFail(mContext.getResources().getString(R.string.tv_userid_error));
        } else {
            mSubscription = mModel.removeCollect(collectId)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<String>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.removecollectResFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(String s) {
                            // The string the server returns is passed to removecollectSuccess as
                            // it is.
                            mView.removecollectSuccess(s);
                        }
                    });
        }
    }
}
