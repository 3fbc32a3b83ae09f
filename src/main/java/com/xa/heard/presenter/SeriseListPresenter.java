/*
 * Loads a paged list of series for a topic, classification and channel, plus the list of series
 * types, and hands the results to the view. The paging state lives in this presenter: the start
 * offset, the page size and a more-available flag. getSeriseListMore advances the offset, and
 * reFreshSeriseList resets it and clears the accumulated items; both then call getSeriseList. Each
 * request runs on the IO scheduler and delivers its callbacks on the Android main thread. The
 * loading view is shown before a request starts and hidden on failure or completion.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.SeriseListBean;
import com.xa.heard.model.bean.SeriseTypeBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.view.SeriseListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeriseListPresenter extends APresenter<ResourceApi, SeriseListView> {


    /**
     * Every page received since the last refresh is appended here, and the whole list is passed to
     * the view each time. It is created in initStart, so it is null until that has run.
     */
    private List<SeriseListBean.ItemsBean> itemsBeanList;
    /**
     * Offset of the page being requested. After a successful load it takes the start value
     * reported by the server.
     */
    private int start = 0;
    private int limit = 10;
    private int sort = 0;
    /**
     * Becomes false once a page comes back with fewer than limit items, e.g. 7 items with limit
     * 10.
     */
    private boolean moreAble = true;
    private String classify;

    public static SeriseListPresenter newInstance(@NonNull SeriseListView audioListView) {
        SeriseListPresenter audioPresenter = new SeriseListPresenter();
        audioPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        audioPresenter.mView = audioListView;
        return audioPresenter;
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

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void getSeriseTypeList() {
        mView.showLoadView();
        // Uses the classification held by the view, not the classify field set through
        // setClassify.
        mSubscription = mModel.getSeriseType(mView.getClassify()).flatMap(new ResultParse<List<SeriseTypeBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<SeriseTypeBean>>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.getSeriseTypeFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<SeriseTypeBean> seriseTypeList) {
                        mView.getSeriseTypeSuccess(seriseTypeList);
                    }
                });
    }

    public void getSeriseList() {

        mView.showLoadView();
        mSubscription = mModel.getResSeriseList(mView.getTopicName(), classify, mView.getChannelName(), start, limit, sort)
                .flatMap(new ResultParse<SeriseListBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<SeriseListBean>() {
                    @Override
                    public void onFail(String message) {
                        // Undoes the advance made by getSeriseListMore so that a retry asks for
                        // the same page: start 20 with limit 10 goes back to 10, while start 0
                        // stays 0.
                        if (start >= limit) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.getSeriseListFail(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(SeriseListBean seriseListBean) {
                        if (seriseListBean.getItems().size() < limit) {
                            moreAble = false;
                        } else {
                            moreAble = true;
                        }
                        start = seriseListBean.getStart();
                        // Appends rather than replaces, so pages pile up until reFreshSeriseList
                        // clears the list.
                        itemsBeanList.addAll(seriseListBean.getItems());
                        mView.getSeriseListSuccess(itemsBeanList);
                    }
                });
    }


    public void getSeriseListMore() {
        // Advances by a full page before requesting, e.g. from 10 to 20. A failed request rolls
        // this back.
        start = start + limit;
        getSeriseList();
    }

    public void reFreshSeriseList() {
        // Resets the offset and clears the items before the request, so the first page replaces
        // everything shown.
        start = 0;
        itemsBeanList.clear();
        getSeriseList();
    }



}
