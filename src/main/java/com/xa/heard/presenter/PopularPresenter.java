/*
 * Loads the user's resources page by page with a fixed sort value, fetches a single resource by
 * id, and adds or removes collection marks. Paging works through shared fields: start is the next
 * offset, limit the page size, isMoreable whether the last page came back full, and itemsBeanList
 * the items gathered since the last refresh, handed whole to the view. reFreshPopular resets to
 * offset zero and getPopularMore moves on one page. Both go through getPopularList, which undoes
 * the step if a "more" request fails. Requests run on io threads and report on the main thread.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.CollectResManager;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.PopularView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopularPresenter extends APresenter<ResourceApi, PopularView> {
    /**
     * Wires a Retrofit ResourceApi client and the given view into a new presenter.
     */
    public static PopularPresenter newInstance(@NonNull PopularView recordView) {
        PopularPresenter userInfoPresenter = new PopularPresenter();
        userInfoPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        userInfoPresenter.mView = recordView;
        return userInfoPresenter;
    }


    /**
     * Items from every page since the last refresh. The list is created in initStart, so the list
     * methods need initStart to have run first.
     */
    private List<ResBean.ItemsBean> itemsBeanList;
    private int start = 0;
    private int limit = 10;
    private boolean isMoreable = true;
    /**
     * True only while getPopularMore's synchronous call to getPopularList runs. getPopularList
     * copies it at once, so the flag does not need to last until the reply.
     */
    private boolean loadingMore = false;
    /**
     * Passed unchanged as the sort argument of every list request.
     */
    private int sort = 0;

    @Override
    protected void initStart() {
        super.initStart();
        itemsBeanList = new ArrayList<ResBean.ItemsBean>();
    }

    public boolean isMoreable() {
        return isMoreable;
    }

    public int getLimit() {
        return limit;
    }

    public void reFreshPopular() {
        // Offset and list are reset before the request, so the first page replaces what was shown
        // instead of adding to it.
        start = 0;
        itemsBeanList.clear();
        getPopularList();
    }

    public void getPopularMore() {
        start += limit;
        // Setting the flag, calling, then clearing it marks just this one request as a page step.
        // The request is only started here; its reply arrives later and reads the captured copy.
        loadingMore = true;
        getPopularList();
        loadingMore = false;
    }

    public void getPopularList() {
        // Captured as a final local so the async callbacks know whether this request advanced
        // start. For example, if start moved from 10 to 20, a failure sets it back to 10.
        final boolean more = loadingMore;
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.getAudioListFaile(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // The nulls and sort are passed as given; only the user id, the offset and the page size
        // vary between calls.
        mSubscription = mModel.getRes(userId, null, null, null, null, start, limit, sort)
                .flatMap(new ResultParse<ResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String msg) {
                        if (more) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.getAudioListFaile(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        // 7 items with limit 10 means there are no more pages; exactly 10 leaves
                        // more possible.
                        if (resBean.getItems().size() < limit) {
                            isMoreable = false;
                        } else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(resBean.getItems());
                        // The server's echoed start becomes the offset, replacing the value this
                        // request sent.
                        start = resBean.getStart();
                        mView.getAudioListSuccess(itemsBeanList);
                    }
                });

    }


    /**
     * Fetches one resource without a user check. The result goes to getResByIdSuccess and the
     * paged list is not touched.
     */
    public void getResById(String resId) {
        mView.showLoadView();
        mSubscription = mModel.getResById(resId).flatMap(new ResultParse<ResBean.ItemsBean>())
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
     * Requires a signed-in user before sending. Without one, the view gets the user-id error and
     * no request starts.
     */
    public void collectionRes(final ResBean.ItemsBean res) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId != null && userId != 0L) {
            mSubscription = mModel.collectRes("R", res.getRes_id(), res.getName(), 0)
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
                            // Passes the new collect id along with the resource id, so the view
                            // can keep it for a later removal.
                            mView.collectSuccess(res.getRes_id(), s.getCollect_id());
                        }
                    });
        } else {
            mView.collectFail(mContext.getResources().getString(R.string.tv_userid_error));
        }
    }

    public void removeCollection(final ResBean.ItemsBean res) {
        // Removal goes through CollectResManager rather than this presenter's model, so no
        // subscription is stored and the loader is neither shown nor hidden. On success the item's
        // resource id is reported.
        CollectResManager.initIntent().removeColl(mContext, res.getCollect_id(), new CollectResManager.CollCallBack() {
            @Override
            public void onFail(String s) {
                mView.removeCollectFail(s);
            }

            @Override
            public void onSuccess(String s) {
                mView.removeCollectSuccess(res.getRes_id());
            }
        });
    }

    /**
     * Removes by collect id directly through this presenter's model, after checking for a
     * signed-in user.
     */
    public void removeCollectRes(String collectId) {

        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0L) {
            mView.removeCollectFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }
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
                        // Unlike removeCollection, the view receives the server's reply string
                        // here, not a resource id.
                        mView.removeCollectSuccess(s);
                    }
                });

    }

}
