/*
 * Loads the user's notification messages page by page and marks messages read. As in the trade
 * list, start is an item offset stepped by limit and turned into a page number counted from 1.
 * Here each page is appended to itemsBeanList and the whole accumulated list goes to the view, so
 * a refresh must clear the list first. A failed page load steps start back one page so that the
 * same page is asked for again. Marking messages read shares the loading view and the failure
 * callback with list loading.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.tnotifymsg;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.MsgNotifyView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgNotifyPresenter extends APresenter<UserApi, MsgNotifyView> {
    public static MsgNotifyPresenter newInstance(@NonNull MsgNotifyView msgNotifyView) {
        MsgNotifyPresenter msgNotifyPresenter = new MsgNotifyPresenter();
        msgNotifyPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        msgNotifyPresenter.mView = msgNotifyView;
        return msgNotifyPresenter;
    }
    /**
     * Item offset of the next page, always a multiple of limit.
     */
    private int start = 0;
    private int limit = 10;
    private boolean isMoreable = true;
    private List<tnotifymsg> itemsBeanList;
    /**
     * Creates the list that collects pages; reFreshCollection and getMsgNotifyList need it to
     * exist.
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

    /**
     * Clears the collected messages and the offset, then loads page 1.
     */
    public void reFreshCollection() {
        start = 0;
        itemsBeanList.clear();
        getMsgNotifyList();
    }

    /**
     * Advances one page before the request; onFail undoes the step if the load fails.
     */
    public void getCollectionMore() {
        start += limit;
        getMsgNotifyList();
    }

    public void getMsgNotifyList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null || userId ==0) {
            mView.getMessageNotifyFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // The user id is narrowed to int for this call; pages are numbered from 1.
        mSubscription = mModel.getUserMsg(userId.intValue(),start / limit + 1,limit)
                .flatMap(new ResultParse<List<tnotifymsg>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<tnotifymsg>>() {
                    @Override
                    public void onFail(String msg) {
                        // Undoes the step made by getCollectionMore. A failed load at start 20
                        // returns start to 10, so the next getCollectionMore asks for page 3
                        // again. At start 0 nothing changes.
                        if (start >= limit) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.getMessageNotifyFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<tnotifymsg> msg) {
                        // A page shorter than limit ends paging. The page is then appended, and
                        // the full list, not only the new page, is sent to the view.
                        isMoreable = msg.size() >= limit;
                        itemsBeanList.addAll(msg);
                        mView.getMessageNotifySuccess(itemsBeanList);
                    }
                });
    }

    /**
     * Failures reach the same getMessageNotifyFail callback that list loading uses.
     */
    public void setMsgRead(String msgId) {
        mView.showLoadView();
        mSubscription = mModel.setMsgRead(msgId)
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getMessageNotifyFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        mView.setMsgReadSuccess(s);
                    }
                });
    }

    /**
     * Delegates to setMsgRead with the id "-1", so it shares the same loading view and callbacks.
     */
    public void setMsgAllRade() {
        setMsgRead("-1");
    }
}
