/*
 * Loads the scene list for a date and passes it to ListenView. initStart creates the sceneBeanList
 * that reFreshScene clears, so reFreshScene depends on initStart having run first. A refresh
 * resets start to 0, empties the list and then issues the same request that getSceneList makes.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.SceneBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.view.ListenView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListenPresenter extends APresenter<UserApi, ListenView> {
    /**
     * Created in initStart and emptied on each refresh; fetched scenes go straight to the view
     * rather than into this list.
     */
    private List<SceneBean> sceneBeanList;
    private int start = 0;
    private int limit = 10;
    private boolean isMoreable = true;
    public static ListenPresenter newInstance(@NonNull ListenView listenView) {
        ListenPresenter listenPresenter = new ListenPresenter();
        listenPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class);
        listenPresenter.mView = listenView;
        return listenPresenter;
    }

    @Override
    protected void initStart() {
        // Base setup runs first and then the list is created; without this, reFreshScene would
        // call clear on a null list.
        super.initStart();
        sceneBeanList = new ArrayList<>();
    }

    /**
     * 刷新场景列表
     *
     * @param date 日期
     */
    public void reFreshScene(String date) {
        // Resetting start and clearing the list before the request means a refresh always begins
        // from an empty state.
        start = 0;
        sceneBeanList.clear();
        getSceneList(date);
    }

    /**
     * 获取场景列表
     */
    public void getSceneList(String date) {
        mView.showLoadView();
        // The date string is the only argument, and the whole parsed list is handed to
        // getSceneListSuccess.
        mSubscription = mModel.getSceneList(date)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<SceneBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getSceneListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<SceneBean> sceneBean) {
                        mView.getSceneListSuccess(sceneBean);
                    }
                });
    }
}
