/*
 * Lists a user's saved resources page by page from the resource service, and adds or removes
 * single saved items, passing each result to the CollectionView. Listing and adding first check
 * the user id read from SPUtils, while removing needs only the collect id. Paging state lives in
 * start, limit, isMoreable and loadingMore. itemsBeanList gathers every page since the last
 * refresh, so the view always gets the whole list so far. Each request runs on the io scheduler,
 * reports back on the Android main thread through an AObserver, and the latest subscription is
 * kept in mSubscription.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.CollectionView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollecitonPresenter extends APresenter<ResourceApi, CollectionView> {

    /**
     * Offset of the next page to ask for; it grows by limit for a more request and is then
     * replaced by the start the server returns.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Turns false once a reply holds fewer than limit items, telling the view there are no further
     * pages.
     */
    private boolean isMoreable = true;
    /**
     * Set only by getCollectionMore and read and cleared at the top of getCollectionList, so it
     * marks just the one request that follows.
     */
    private boolean loadingMore = false;
    /**
     * Items gathered since the last refresh; it is created only in initStart, so that must run
     * before any list call.
     */
    private List<CollectionBean.ItemsBean> itemsBeanList;

    /**
     * Builds a presenter whose model is a ResourceApi on the main base URL and whose view is the
     * given one.
     */
    public static CollecitonPresenter newInstance(@NonNull CollectionView collectionView){
        CollecitonPresenter collecitonPresenter = new CollecitonPresenter();
        collecitonPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        collecitonPresenter.mView = collectionView;
        return collecitonPresenter;
    }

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
     * Clears the offset and the gathered items so the reply becomes the whole list instead of
     * being appended to old ones.
     */
    public void reFreshCollection(){
        this.start = 0;
        itemsBeanList.clear();
        getCollectionList();
    }


    /**
     * Example: with start 10 and limit 10 this asks from offset 20; if that fails, onFail moves
     * start back to 10.
     */
    public void getCollectionMore(){
        start += limit;
        loadingMore = true;
        getCollectionList();
    }

    public void getCollectionList(){
        // The flag and offset are copied into finals because the callbacks run later, when the
        // fields may already have changed.
        final boolean more = loadingMore;
        loadingMore = false;
        final int requestStart = this.start;
        Long userId = (Long) SPUtils.get(mContext,"userId",0L);
        // A missing id and the 0L default both count as no logged-in user, so the view gets the
        // error and no request is sent.
        if (userId == null || userId == 0L){
            mView.getCollectionFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getUserCollection(userId,null,this.start,this.limit)
                .flatMap(new ResultParse<CollectionBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<CollectionBean>() {
                    @Override
                    public void onFail(String msg) {
                        // Rolls back only a more request, and only if no later reply has moved
                        // start since; a failed refresh leaves start at 0.
                        if (more && start == requestStart) {
                            start = requestStart - limit;
                        }
                        mView.hideLoadView();
                        mView.getCollectionFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(CollectionBean collectionBean) {
                        // A short page, with fewer than limit items or none, is taken as the last
                        // one.
                        if (collectionBean.getItems().size() < limit) {
                            isMoreable = false;
                        } else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(collectionBean.getItems());
                        Log.i("CollecitonPresenter", "onNext: "+itemsBeanList.size());
                        // The offset the server reports replaces the local one, so the next more
                        // request counts from it.
                        start = collectionBean.getStart();
                        // Hands over the shared list itself, so it holds every page loaded since
                        // the last refresh.
                        mView.getCollectionSuccess(itemsBeanList);
                    }
                });
    }

    /**
     * Saves one resource for the user by sending type "R", its id and its name; on success the
     * view receives the new collect id.
     */
    public void collectionRes(ResBean.ItemsBean res){
        Long userId = (Long) SPUtils.get(mContext,"userId",0L);
        if (userId == null || userId == 0L){
            mView.collectFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }
        mSubscription = mModel.collectRes("R",res.getRes_id(),res.getName(),0)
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


    /**
     * Deletes a saved item by its collect id without reading the user id; the server's string
     * result goes to the view.
     */
    public void removeCollection(String collectId){
        mSubscription = mModel.removeCollect(collectId)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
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
                        mView.removeCollectSuccess(s);
                    }
                });
    }
}
