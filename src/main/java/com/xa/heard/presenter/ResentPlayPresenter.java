/*
 * Presenter for an OwnerView that fetches mission lists and mission results, looks up a resource
 * by id, adds or removes favourites, and pages through rows read from a local database table. Each
 * remote call runs on the RxJava IO scheduler, passes through ResultParse and reports back to the
 * view on the Android main thread, and each new call replaces mSubscription. Local paging is
 * driven by the caller: getSeriseListMore or reFreshSeriseList moves the start offset, and
 * getResentPlayLocal then appends the next slice to itemsBeanList.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ResentPlayBean;
import com.xa.heard.model.bean.tmissionresult;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.ResentDBUtils;
import com.xa.heard.view.OwnerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResentPlayPresenter extends APresenter<ResourceApi, OwnerView> {

    /**
     * Rows gathered by getResentPlayLocal. The list is null until initStart creates it, so that
     * method and reFreshSeriseList depend on initStart having run first.
     */
    private List<ResentPlayBean.ItemsBean> itemsBeanList;
    /**
     * Paging window into the local rows: start is the offset of the next slice, limit is its size,
     * and moreAble is recomputed on each local load.
     */
    private int start = 0;
    private int limit = 10;
    private boolean moreAble = true;

    public static ResentPlayPresenter newInstance(@NonNull OwnerView ownerView) {
        ResentPlayPresenter seriseDetailPresenter = new ResentPlayPresenter();
        // The Retrofit service and the view are wired only in this factory, so a presenter built
        // any other way has neither mModel nor mView.
        seriseDetailPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        seriseDetailPresenter.mView = ownerView;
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

    public void getResentPlay(String client) {
        mView.showLoadView();
        // The arguments 10 and 1 are fixed here, so the start and limit fields of this class play
        // no part in this request.
        mSubscription = mModel.getMissionList(10, 1, "", "", client)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<Mission>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getResentListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<Mission> resentPlayBean) {
                        mView.getResentListSuccess(resentPlayBean);
                    }
                });
    }
    public void getMissionResult(int type){
        // null is tested first, so the comparison with 0 never unboxes a null. A missing or zero
        // id is reported through collectResFail, and no request is sent.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null||userId == 0) {
            mView.collectResFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // The type and the user id go out as strings. For example, type 2 and user 57 become "2"
        // and "57", with the id narrowed through intValue.
        mSubscription = mModel.getMissionReslutList(10, 1, type + "", userId.intValue() + "")
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<tmissionresult>>() {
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
                    public void onNext(List<tmissionresult> resentPlayBean) {
                        mView.collectResSuccess(resentPlayBean);
                    }
                });
    }
    public void getResentPlayLocal() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // A missing id goes to getResentListFail and leaves start, moreAble and the held rows as
        // they were.
        if (userId == null || userId == 0) {
            mView.getResentListFail(mContext.getString(R.string.user_error));
            return;
        }

        ResentDBUtils resentDBUtils = new ResentDBUtils(mContext);
        // With 25 rows and limit 10, start values 0, 10, 20 and 30 take rows 0–9, 10–19, 20–24 and
        // none. The Math.min clamps below keep subList from throwing once start passes the end.
        List<ResentPlayBean.ItemsBean> list = resentDBUtils.getAll();
        // moreAble is judged on the size of the whole table, not on the slice taken. With 25 rows
        // and limit 10 it stays true even at start 20, where only 5 rows remain.
        if (list.size() < limit) {
            moreAble = false;
        } else {
            moreAble = true;
        }
        // Appends at most limit rows, starting at start, to what is already held. Calling this
        // twice without reFreshSeriseList keeps both batches.
        itemsBeanList.addAll(list.subList(Math.min(list.size(), start), Math.min(list.size(), start + limit)));
    }
    public void getSeriseListMore() {
        // Only moves the offset on by one page. The rows are read by the next getResentPlayLocal
        // call.
        start = start + limit;
    }

    public void reFreshSeriseList() {
        // Returns to the first slice and drops the held rows, so a later getResentPlayLocal starts
        // again from offset 0.
        start = 0;
        itemsBeanList.clear();
    }
    public void getResById(String resId) {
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
    public void collectionRes(ResentPlayBean.ItemsBean res) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.collectResFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }

        // Sends the item's id and name together with the fixed type "R" and 0, the same values
        // SeriseDetailPresenter.collectionRes sends.
        mSubscription = mModel.collectRes("R", res.getRes_id(), res.getRes_name(),0)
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
                    }
                });
    }
    public void removeCollectRes(String collectId) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.removecollectResFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }

        // The server's reply string is passed on unchanged to removecollectSuccess. A missing user
        // id fails through removecollectResFail before any request is made.
        mSubscription = mModel.removeCollect(collectId)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                        mView.removecollectSuccess(s);
                    }
                });
    }
}
