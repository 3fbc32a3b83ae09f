/*
 * Handles the tag and topic data of the audio list screen. It loads the topic tags, loads the
 * user's full tag set, saves an updated tag string, and loads a filtered topic list, each through
 * the Retrofit AudioApi. Every method follows the same pattern: show the loading view, run the
 * request on the IO scheduler, unwrap the ResultBean with ResultParse, then on the main thread
 * hide the loading view and hand either the list or the error text to the matching view callback.
 * Each call overwrites mSubscription, so that field holds only the most recent request.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.AudioApi;
import com.xa.heard.view.AudioListActivityView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioListActivityPresenter extends APresenter<AudioApi, AudioListActivityView> {
    /**
     * Wires an AudioApi built from the main base URL and the given view. mContext is not set by
     * this factory.
     */
    public static AudioListActivityPresenter newInstance(@NonNull AudioListActivityView audioListActivityView) {
        AudioListActivityPresenter activityPresenter = new AudioListActivityPresenter();
        activityPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(AudioApi.class);
        activityPresenter.mView = audioListActivityView;
        return activityPresenter;
    }

    //获取tag列表
    public void getTopics() {
        mView.showLoadView();

        // Passes null as the only argument. This method also logs both the failure text and the
        // successful list under the tag getTags, which the other methods do not do.
        mSubscription = mModel.getUserTags(null)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.getTagsListFaile(e);
                        Log.i("getTags", "onFail: " + e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> tagList) {
                        mView.getTagsListSuccess(tagList);
                        // Serialises the whole list to JSON with a new Gson on each success, on
                        // the main thread, and only for the log line.
                        Log.i("getTags", "onNext: " + new Gson().toJson(tagList));
                    }
                });
    }

    public void getUserAllTags() {
        mView.showLoadView();

        // The view gets this result through the user-tag callbacks, kept apart from getTopics so
        // that the two lists never overwrite each other in the view.
        mSubscription = mModel.getUserAllTags(null)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.getUserTagsListFaile(e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> tagList) {
                        mView.getUserTagsListSuccess(tagList);
                    }
                });
    }

    public void upDateUserTags(String tags) {
        mView.showLoadView();

        // Sends the caller's tags string as it is, with null as the first argument. The reply is
        // read as the updated list of tags and is passed to upDateUserTagsListSuccess.
        mSubscription = mModel.updateUserTags(null, tags)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.upDateUserTagsListFaile(e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> tagList) {
                        mView.upDateUserTagsListSuccess(tagList);
                    }
                });
    }

    public void getTopicsFilter(String ac, String topicId) {
        mView.showLoadView();

        // The first argument is fixed to "R", while ac and topicId come straight from the caller.
        // The result reaches the view through the topic-list callbacks, not the tag ones.
        mSubscription = mModel.getResTopicFilter("R", ac, topicId)
                .flatMap(new ResultParse<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String e) {
                        mView.hideLoadView();
                        mView.getTopicListFaile(e);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<ResTopicBean> resList) {
                        mView.getTopicListSuccess(resList);
                    }
                });
    }

}
