/*
 * Manages a paged list of audio resources. It keeps the paging offset, the page size, the sort
 * code and a list of all items loaded so far; getAudioList appends each new page to that list and
 * hands the whole list to the view. The public sort, refresh and more methods only change that
 * shared state for the next getRes request. The same class also adds a resource to the user's
 * collection and removes it again through ResourceApi. itemsBeanList exists only after initStart
 * has run.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.AudioListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioListPresenter extends APresenter<ResourceApi, AudioListView> {

    private static final int AUDIOSTART = 0;
    private static final int AUDIOLIMIT = 10;
    /**
     * Sort codes sent as the last argument of getRes: 0 for the default recommended order, 1 for
     * popularity and 2 for duration.
     */
    private static final int SORT_DEFAULT = 0;
    private static final int SORT_POPULAR = 1;
    private static final int SORT_TIMES = 2;
    private ResBean mResBean;
    /**
     * Holds every page received since the last reFreshRes, in arrival order. The view always gets
     * this full list, never just the newest page.
     */
    private List<ResBean.ItemsBean> itemsBeanList;
    /**
     * Offset of the page being requested. getResMore moves it forward by limit, a successful reply
     * sets it from the server's start, and a failure moves it back.
     */
    private int start = AUDIOSTART;
    private int limit = AUDIOLIMIT;
    /**
     * Set from the size of the last page received: a page shorter than limit clears it.
     */
    private boolean isMoreable = true;
    private int sort = SORT_DEFAULT;

    public static AudioListPresenter newInstance(@NonNull AudioListView audioListView) {
        AudioListPresenter audioListPresenter = new AudioListPresenter();
        audioListPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        audioListPresenter.mView = audioListView;
        return audioListPresenter;
    }

    public boolean isMoreable() {
        return isMoreable;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    protected void initStart() {
        super.initStart();
        itemsBeanList = new ArrayList<>();
    }


    private void getAudioList(String mTopicName, String tagId) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // A missing id comes back as 0L, so both null and 0 report a user error to the view before
        // any request is made.
        if (userId == null || userId == 0) {
            mView.getAudioListFaile(mContext.getString(R.string.user_error));
            return;
        }

        mView.showLoadView();
        mSubscription = mModel.getRes(userId, tagId, mTopicName,
                null, null, start, limit, sort)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())//设置运行在IO线程
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String e) {
                        // Undoes the getResMore step so that a retry asks for the same page again.
                        // The guard keeps start from going negative: with limit 10, a failure at
                        // start 0 stays at 0, and a failure at 20 goes back to 10.
                        if (start >= limit) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.getAudioListFaile(e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        // With limit 10, a page of 7 items clears isMoreable and a page of 10
                        // items sets it, even when that full page turns out to be the last one.
                        if (resBean.getItems().size() < limit) {
                            isMoreable = false;
                        } else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(resBean.getItems());
                        // start is taken from the server's reply rather than kept locally, so the
                        // next getResMore counts from the offset the server reports.
                        start = resBean.getStart();
                        mView.getAudioListSuccess(itemsBeanList);
                    }

                });
    }

    /**
     * 默认推荐列表
     */
    public void getAudioRecommendList(String tagId, String mTopicName) {
        // Records only the sort code that getAudioList sends as the last getRes argument. The
        // popularity and duration variants below do the same with their own codes.
        sort = SORT_DEFAULT;
    }

    /**
     * 人气列表
     */
    public void getAudioPopularList(String tagId, String mTopicName) {
        sort = SORT_POPULAR;
    }

    /**
     * 时长列表
     */
    public void getAudioTimesList(String tagId, String mTopicName) {
        sort = SORT_TIMES;
    }

    /**
     * 刷新数据
     *
     * @param tagId
     * @param mTopicName
     */
    public void reFreshRes(String tagId, String mTopicName) {
        // Puts the offset back to the first page and empties the list in place, so the next page
        // starts a fresh list instead of adding to the old one.
        start = AUDIOSTART;
        itemsBeanList.clear();
    }

    /**
     * 加载更多
     *
     * @param tagId
     * @param mTopicName
     */
    public void getResMore(String tagId, String mTopicName) {
        // Moves forward by one page, for example from 0 to 10 with the default limit. A failed
        // fetch at the new offset moves it back.
        start = start + limit;
    }

    public void collectionRes(ResBean.ItemsBean resBean) {
        // A missing or zero user id reports a failure to the view before any request is made.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.collectFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }

        // Sends the fixed type "R", the resource's id and name, and a trailing 0.
        mSubscription = mModel.collectRes("R", resBean.getRes_id(), resBean.getName(), 0)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())//设置运行在IO线程
                .subscribe(new AObserver<IdCollectBean>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.collectFail(e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(IdCollectBean s) {
                        // Passes the view both the resource id and the new collect id.
                        // removeCollection needs that collect id later to undo the collection.
                        mView.collectSuccess(resBean.getRes_id(), s.getCollect_id());
                    }

                });
    }

    /**
     * resId is final so the callback can report which resource was removed. Only collectionId is
     * sent to the server.
     */
    public void removeCollection(final String resId, String collectionId) {
        mSubscription = mModel.removeCollect(collectionId)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.removeCollectFail(e);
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
}
