/*
 * Pages through the user's trade list and sends review decisions on apply messages. start holds an
 * item offset that grows by limit for each further page and resets to 0 on refresh. getMsgList
 * turns that offset into a page number and sets isMoreable from the size of the page, which the
 * view can read to decide whether to ask for more. Each received page goes to the view directly.
 * itemsBeanList, created in initStart, is only cleared on refresh or shrunk when an apply item is
 * reviewed or ignored.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.ApplyBean;
import com.xa.heard.model.bean.trade;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.MsgListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgListPresenter extends APresenter<UserApi, MsgListView> {
    private static final int UNREAD_STATE = 0;
    private static final int AUDIT_PASS = 1;//审核通过
    private static final int AUDIT_FAIL = 2;//审核失败
    private static final int AUDIT_IGNORE = 3;//审核忽略
    public static MsgListPresenter newInstance(@NonNull MsgListView msgListView) {
        MsgListPresenter msgListPresenter = new MsgListPresenter();
        msgListPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        msgListPresenter.mView = msgListView;
        return msgListPresenter;
    }
    /**
     * Item offset of the next page; always a multiple of limit, since only reFreshList and
     * getListMore change it.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Stays true until a page arrives; a null page or one shorter than limit sets it false.
     */
    private boolean isMoreable = true;
    private List<ApplyBean.ItemsBean> itemsBeanList;
    /**
     * itemsBeanList is created here, so reFreshList and the review methods need initStart to have
     * run first.
     */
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

    public void getMsgList() {
        {
            Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
            if (userId==null || userId ==0) {
                mView.getMessageListFail(mContext.getResources().getString(R.string.user_error));
                return;
            }
            mView.showLoadView();
            // The user id is narrowed to int for this call. The server counts pages from 1, so
            // the offset 10 asks for page 2.
            mSubscription = mModel.getTradeList(userId.intValue(),start/limit+1,limit)
                    .flatMap(new ResultParse<List<trade>>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<List<trade>>() {
                        // Unlike the notification list, start is not stepped back on failure.
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.getMessageListFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(List<trade> applyBean) {
                            // A page shorter than limit is the last one.
                            isMoreable = applyBean != null && applyBean.size() >= limit;
                            mView.getMessageListSuccess(applyBean);
                        }
                    });
        }
    }

    /**
     * Resets to the first page and clears the local list before the request, so the list stays
     * empty if the request fails.
     */
    public void reFreshList() {
        start = 0;
        itemsBeanList.clear();
        getMsgList();
    }

    /**
     * Moves the offset one page forward before fetching: start 10 becomes 20 and page 3 is
     * requested.
     */
    public void getListMore() {
        start += limit;
        getMsgList();
    }

    public void reviewApplyMsg(final ApplyBean.ItemsBean itemsBean) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null || userId ==0) {
            mView.reviewFail(mContext.getResources().getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // The decision sent is the literal 1, the same value as AUDIT_PASS, along with the item's
        // own review note. On success the view is told first, then the item is removed from the
        // local list by equals.
        mSubscription = mModel.reviewApply(itemsBean.getId(),userId,1, itemsBean.getReview_note())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.reviewFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.reviewSuccess(s);
                        itemsBeanList.remove(itemsBean);
                    }
                });
    }

    /**
     * Drops the item locally only; nothing is sent to the server.
     */
    public void ignoreApplyMsg(final ApplyBean.ItemsBean itemsBean) {
        itemsBeanList.remove(itemsBean);
    }
}
