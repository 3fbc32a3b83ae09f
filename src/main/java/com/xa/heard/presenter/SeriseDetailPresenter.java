/*
 * Presenter for a SeriseDetialView that loads a series' details and its resource list, looks up
 * single resources, and adds or removes favourites through ResourceApi. The list is paged with
 * start, limit and sort. getSeriseListMore and reFreshSeriseList move the offset and then call
 * getSeriseList, whose callbacks keep start, moreAble and the accumulated itemsBeanList in step
 * with what the server returned. Network work runs on the RxJava IO scheduler and reports to the
 * view on the main thread, and each call replaces mSubscription.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SeriseBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.SeriseDetialView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeriseDetailPresenter extends APresenter<ResourceApi, SeriseDetialView> {

    /**
     * All rows loaded so far, across pages. The list is created in initStart, cleared only by
     * reFreshSeriseList, and handed to the view whole after each page.
     */
    private List<ResBean.ItemsBean> itemsBeanList;
    private int start = 0;
    /**
     * Page size. With 1000, any page shorter than 1000 rows ends paging.
     */
    private int limit = 1000;
    /**
     * Sent with every list request and never changed anywhere in this class.
     */
    private int sort = 0;
    private boolean moreAble = true;

    public static SeriseDetailPresenter newInstance(@NonNull SeriseDetialView seriseDetialView) {
        SeriseDetailPresenter seriseDetailPresenter = new SeriseDetailPresenter();
        seriseDetailPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        seriseDetailPresenter.mView = seriseDetialView;
        return seriseDetailPresenter;
    }

    @Override
    protected void initStart() {
        super.initStart();
        itemsBeanList = new ArrayList<>();
    }

    public int getStart() {
        return start;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isMoreable() {
        return moreAble;
    }

    public void getSeriseList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // null is tested first, so the comparison with 0 never unboxes a null. A missing id fails
        // through getAudioListFail and leaves start untouched.
        if (userId == null || userId == 0) {
            mView.getAudioListFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // Classify, topic name and channel id are read from the view at call time and sent with
        // the current start, limit and sort.
        mSubscription = mModel.getResSeriseList(userId, mView.getClassify(), mView.getTopicName(),mView.getChannelId(), start, limit, sort)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String msg) {
                        // Undoes the step taken by getSeriseListMore. A failed request at start
                        // 1000 goes back to 0, while a failure at 0 stays at 0, so a retry asks
                        // for the same page.
                        if (start >= limit) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.getAudioListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        // A short page means the end has been reached. For example, 40 items with
                        // limit 1000 sets moreAble to false, while a full 1000 sets it to true.
                        if (resBean.getItems().size() < limit) {
                            moreAble = false;
                        } else {
                            moreAble = true;
                        }
                        // The offset is taken from the server's response, not kept from the
                        // request, so the next getSeriseListMore adds limit to whatever start the
                        // server reported.
                        start = resBean.getStart();
                        itemsBeanList.addAll(resBean.getItems());
                        // The view receives the whole accumulated list, not just this page.
                        mView.getAudioListSuccess(itemsBeanList);
                    }
                });
    }

    public void getSeriseDetial() {
        mView.showLoadView();
        // Details are fetched for whatever channel id the view reports at call time.
        mSubscription = mModel.getResSeriseDetial(mView.getChannelId())
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<SeriseBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getSeriesFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(SeriseBean seriseBean) {
                        mView.getSeriesSuccess(seriseBean);
                    }
                });
    }
    public void getResById(String resId){
        mView.showLoadView();
        mSubscription = mModel.getResById(resId)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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

    public void collectionRes(ResBean.ItemsBean res) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.collectResFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }

        mSubscription = mModel.collectRes("R", res.getRes_id(), res.getName(),0)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                        // Carries the resource id from the argument and the collect id returned by
                        // the server. removeCollection and removeCollectRes later take that
                        // collect id.
                        mView.collectResSuccess(res.getRes_id(),s.getCollect_id());
                    }
                });
    }
    public void getSeriseListMore() {
        // Advances by one page before loading. If that load fails, onFail in getSeriseList steps
        // start back again.
        start = start + limit;
        this.getSeriseList();
    }

    public void reFreshSeriseList() {
        // Clears the held rows before reloading, so the new first page is not appended to the old
        // rows.
        start = 0;
        itemsBeanList.clear();
        this.getSeriseList();
    }
    public void removeCollection(String resId,String collectId) {
        // Unlike removeCollectRes, this reads no userId and reports the resId argument on success
        // rather than the server's reply.
        mSubscription = mModel.removeCollect(collectId)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.removeCollectFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.removeCollectSuccess(resId);
                    }
                });
    }
    public void removeCollectRes(String collectId) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.removeCollectFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }

        mSubscription = mModel.removeCollect(collectId)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.removeCollectFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        // The server's reply string is passed on here, not a resource id as in
                        // removeCollection.
                        mView.removeCollectSuccess(s);
                    }
                });
    }
}
