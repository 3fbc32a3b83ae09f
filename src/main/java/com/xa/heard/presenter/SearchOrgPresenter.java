/*
 * Presenter for a SearchOrgView that searches organisations by keyword, sends join requests in
 * three forms, and reads or updates the user's tag lists through OrgApi. Each action that reaches
 * the network shows the loading view, runs its request on the RxJava IO scheduler through
 * ResultParse, and hands the result or failure message to a view callback on the main thread. The
 * join calls read the stored userId first and stop with an error message when it is null or 0.
 * Only the latest request is kept in mSubscription, because each call overwrites it.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.OrgApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.SearchOrgView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchOrgPresenter extends APresenter<OrgApi, SearchOrgView> {
    public static SearchOrgPresenter newInstance(@NonNull SearchOrgView searchOrgView) {
        SearchOrgPresenter loginPresenter = new SearchOrgPresenter();
        // Wires a fresh OrgApi Retrofit service and the given view. Both fields are set only here.
        loginPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(OrgApi.class);
        loginPresenter.mView = searchOrgView;
        return loginPresenter;
    }

    public void searchOrg(String orgType) {
        String orgTypeTemp = "famliy";
        // Keywords are read from the view at the moment of the call. Null or empty text shows an
        // error message without showing the loading view, and nothing is sent.
        String keyWords = mView.getKeyWrods();
        if (TextUtils.isEmpty(keyWords)) {
            mView.showErrorMsg(getString(R.string.tips_keywords_null));
            return;
        } else {
            mView.showLoadView();
            mSubscription = mModel.getOrgList(keyWords, orgTypeTemp)
                    .flatMap(new ResultParse())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new AObserver<List<OrgSearchBean>>() {
                        @Override
                        public void onFail(String msg) {
                            mView.hideLoadView();
                            mView.searchListFail(msg);
                        }

                        @Override
                        public void onCompleted() {
                            mView.hideLoadView();
                        }

                        @Override
                        public void onNext(List<OrgSearchBean> orgList) {
                            mView.searchListSuccess(orgList);
                        }
                    });
        }
    }

    /**
     * Joins by organisation id plus a code. It sends the mode "qrcode" with the view's application
     * text, and failures go to applyFail rather than joinFail.
     */
    public void joinOrg(Long orgId, String qrcode) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        // null is checked before the comparison with 0, so the Long is never unboxed while null.
        if (userId==null||userId==0) {
            mView.showErrorMsg(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // The application text is read once, when the request is built, so later edits in the view
        // do not change what is sent.
        mSubscription = mModel.joinOrg("qrcode",userId, orgId, qrcode, mView.getApplyWrods())
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.applyFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String orgList) {
                        // A null reply produces no callback at all, so the fixed success message
                        // is shown only for a non-null result.
                        if (orgList != null) {
                            mView.applySuccess("申请成功，请等待审核！");
                        }
                    }
                });
    }
    /**
     * Joins an organisation picked by id. It sends the mode "search" with no code and the view's
     * application text. Failures go to joinFail, while success goes to applySuccess, as in the
     * code-based overload.
     */
    public void joinOrg( Long orgId) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null||userId==0) {
            mView.showErrorMsg(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.joinOrg("search",userId, orgId, null, mView.getApplyWrods())
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.joinFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String orgList) {
                        if (orgList != null) {
                            mView.applySuccess("申请成功，请等待审核！");
                        }
                    }
                });
    }

    /**
     * Joins from a code string alone. The organisation id and application text are sent as null,
     * and the server's reply string goes straight to joinSuccess.
     */
    public void joinOrg(String qcrStr) {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId==null||userId==0) {
            mView.showErrorMsg(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.joinOrg("qrcode",userId, null, qcrStr, null)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.joinFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String orgList) {
                        mView.joinSuccess(orgList);
                    }
                });
    }

    /**
     * Loads tags through getUserAllTags, while getTopics below uses getUserTags. Each reports to
     * its own pair of view callbacks.
     */
    public void getUserAllTags() {
        mView.showLoadView();
        // The first argument is passed as null here, as it is in getTopics and upDateUserTags.
        mSubscription = mModel.getUserAllTags(null)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getUserTagsListFaile(msg);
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
    public void getTopics() {
        mView.showLoadView();
        mSubscription = mModel.getUserTags(null)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getTagsListFaile(msg);
                        // Failures are also written to the log under the tag getTags, after the
                        // view has been told.
                        Log.i("getTags", "onFail: "+msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();

                    }

                    @Override
                    public void onNext(List<ResTopicBean> tagList) {
                        mView.getTagsListSuccess(tagList);
                        // A new Gson instance serializes the list only for this log line, after
                        // the view has already received it.
                        Log.i("getTags", "onNext: "+new Gson().toJson(tagList));
                    }
                });
    }
    public void upDateUserTags(String tags) {
        mView.showLoadView();
        // The tags go out as one string, and the tag list that comes back is handed to
        // upDateUserTagsListSuccess.
        mSubscription = mModel.updateUserTags(null,tags)
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<ResTopicBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.upDateUserTagsListFaile(msg);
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
}
