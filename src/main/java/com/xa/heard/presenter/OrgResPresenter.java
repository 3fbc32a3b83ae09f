/*
 * Pages through an organization's resources, filtered by the group the view has selected, and also
 * loads the resource groups and adds or removes collection marks. Paging state lives in this
 * presenter: start is the offset of the next request, limit the page size, isMoreable whether the
 * last page was full, and itemsBeanList the items gathered so far. The whole list goes to the view
 * on each success. refreshOrgRes starts again from offset zero and getOrgResMore moves the offset
 * forward one page; both end in getOrgRes, which rolls the offset back if the request fails.
 * Network calls run on io threads and report on the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.OrgResGroupBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.OrgResView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgResPresenter extends APresenter<ResourceApi, OrgResView> {

    /**
     * Wires a Retrofit ResourceApi client and the given view into a new presenter.
     */
    public static OrgResPresenter newInstance(@NonNull OrgResView orgResView) {
        OrgResPresenter loginPresenter = new OrgResPresenter();
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        loginPresenter.mView = orgResView;
        return loginPresenter;
    }

    /**
     * Items from every page loaded since the last refresh, in arrival order. The list is created
     * in initStart, so the paging methods rely on initStart having run.
     */
    private List<ResBean.ItemsBean> itemsBeanList;
    private int start = 0;
    private int limit = 10;
    private boolean isMoreable = true;
    /**
     * Offset step taken by getOrgResMore and not yet used by getOrgRes. It lets a failed page
     * request move start back to where it was.
     */
    private int pendingStep = 0;
    /**
     * Holds only the resource-page request, whereas mSubscription is overwritten by every call.
     * This lets refreshOrgRes cancel a pending page without touching other requests.
     */
    private Subscription mResSubscription;

    @Override
    protected void initStart() {
        super.initStart();
        itemsBeanList = new ArrayList<>();
    }

    public boolean isMoreable() {
        return isMoreable;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Resets the offset and clears the old items before fetching, so the view ends up with only
     * the first page. A reply still in flight (the load after the groups arrive, then the
     * spinner's first selection) is dropped, or it would add its page to the new list.
     */
    public void refreshOrgRes() {
        if (mResSubscription != null) mResSubscription.unsubscribe();
        start = 0;
        itemsBeanList.clear();
        getOrgRes();
    }

    public void getOrgResMore() {
        // Advances before the request, for example from 10 to 20 with limit 10, and records the
        // step so getOrgRes can undo it.
        start += limit;
        pendingStep = limit;
        getOrgRes();
    }

    public void getOrgRes() {
        Long group_id = mView.getSelectGroup();
        // With start 20 after a step of 10, failStart is 10. A plain call has pendingStep 0, so
        // failStart equals start. Clearing pendingStep here stops a later plain call from undoing
        // the same step a second time.
        final int failStart = start - pendingStep;
        pendingStep = 0;
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0) {
            // Rolls back on this early exit too, so a failed getOrgResMore can be retried at the
            // same offset.
            start = failStart;
            mView.getAudioListFail(mContext.getString(R.string.tips_org_error));
            return;
        }
        mView.showLoadView();

        mSubscription = mResSubscription = mModel.getOrgRes(orgId, group_id, null, start, limit)
                .flatMap(new ResultParse<ResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String msg) {
                        start = failStart;
                        mView.hideLoadView();
                        mView.getAudioListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        // A short page means the end was reached: 7 items with limit 10 sets
                        // isMoreable to false. A full page of 10 leaves more possible, though the
                        // next page may come back empty.
                        if (resBean.getItems().size() < limit) {
                            isMoreable = false;
                        } else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(resBean.getItems());
                        // The offset is taken from the server's reply rather than kept from the
                        // request.
                        start = resBean.getStart();
                        // The whole accumulated list is passed, not just the new page.
                        mView.getAudioListSuccess(itemsBeanList);
                    }
                });
    }


    public void getOrgResGroup() {
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);

        // A missing organization here is reported through getAudioListFail, while a failed request
        // goes to getResGroupFail.
        if (orgId == null || orgId == 0) {
            mView.getAudioListFail(mContext.getString(R.string.tips_org_error));
            return;
        }
        mView.showLoadView();

        mSubscription = mModel.getOrgResGroup(orgId)
                .flatMap(new ResultParse<List<OrgResGroupBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<OrgResGroupBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getResGroupFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<OrgResGroupBean> orgGroupList) {
                        mView.getResGroupSuccess(orgGroupList);
                    }
                });
    }

    public void removeCollection(final ResBean.ItemsBean res) {
        // Removes by the item's collect id but reports its resource id, so the view can find the
        // row to update. No loader is shown for this call, although both callbacks hide it.
        mSubscription = mModel.removeCollect(res.getCollect_id())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.removeCollFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.removeCollSuccess(res.getRes_id());
                    }
                });
    }

    public void collectionRes(final ResBean.ItemsBean res) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId != null && userId != 0L) {
            // On success the view gets both the resource id and the collect id the server created,
            // which a later removeCollection needs.
            mSubscription = mModel.collectRes("R", res.getRes_id(), res.getName(), 0)
                    .flatMap(new ResultParse<IdCollectBean>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<IdCollectBean>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.collResFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(IdCollectBean s) {
                            mView.collResSuccess(res.getRes_id(), s.getCollect_id());
                        }
                    });
        } else {
            mView.collResFail(mContext.getResources().getString(R.string.tv_userid_error));
        }
    }

}
