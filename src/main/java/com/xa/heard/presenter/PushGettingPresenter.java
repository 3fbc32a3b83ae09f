/*
 * Fetches the user's AI push list and passes it to PushGettingView. getPushList reads the user id
 * from SPUtils and stops with a user_error message when it is missing or zero. Otherwise it shows
 * the loading view and calls getAiPushList with the view's push duration and two zero arguments.
 * ResultParse unwraps the reply on the io scheduler, and the result goes to the view on the main
 * thread. The loading view is hidden on failure and on completion.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.AiPushListBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.PushGettingView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushGettingPresenter extends APresenter<ResourceApi, PushGettingView> {


    public static PushGettingPresenter newInstance(@NonNull PushGettingView pushGettingView) {
        PushGettingPresenter pushGettingPresenter = new PushGettingPresenter();
        pushGettingPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        pushGettingPresenter.mView = pushGettingView;
        return pushGettingPresenter;
    }

    public void getPushList(){
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.getPushListFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // The push duration is read from the view at call time; the two trailing arguments are
        // always 0.
        mSubscription = mModel.getAiPushList(userId,mView.getPushDuration(),0,0)
                .flatMap(new ResultParse<AiPushListBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<AiPushListBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getPushListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(AiPushListBean listBean) {
                        mView.getPushListSuccess(listBean);
                    }
                });

    }

    public void changePushList(){

    }
}
