/*
 * Searches audio resources by keyword page by page, and collects or uncollects single results.
 * Every search reads the logged-in user id from SPUtils and the keywords from the view, then calls
 * AudioApi.getRes with the shared start, limit and sort. Each page is appended to itemsBeanList,
 * and the whole accumulated list goes back to the view. reFreshRes resets paging before a search,
 * getResMore advances it, and isMoreable reports whether the last page was full. itemsBeanList is
 * created in initStart, so initStart must run before any refresh or search result.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.AudioApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.AudioSearchView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioSearchPresenter extends APresenter<AudioApi, AudioSearchView> {
    /**
     * Paging offset. reFreshRes resets it to 0, getResMore advances it by limit, and each
     * successful page overwrites it with the server's start.
     */
    private int start = 0 ;
    private int limit = 10;
    /**
     * Stays true while the last page held at least limit items, and is read through isMoreable()
     * to decide whether another page exists.
     */
    private boolean isMoreable = true ;
    private int sort = 0;
    private List<ResBean.ItemsBean> itemsBeanList;

    public static AudioSearchPresenter newInstance(@NonNull AudioSearchView audioSearchView) {
        AudioSearchPresenter audioSearchPresenter = new AudioSearchPresenter() ;
        audioSearchPresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(AudioApi.class);
        audioSearchPresenter.mView = audioSearchView;
        return audioSearchPresenter;
    }

    public boolean isMoreable(){
        return isMoreable;
    }
    public int getLimit(){
        return limit;
    }

    @Override
    protected void initStart() {
        super.initStart();
        itemsBeanList = new ArrayList<>() ;
    }

    // 普通关键字搜索
    public  void getAudioList() {
        // The stored value is cast to Long with 0L as the default. A missing entry therefore reads
        // as 0 and, like null, stops the search with the user_error message before any request.
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        if (userId==null||userId==0){
            mView.getAudioListFail(mContext.getString(R.string.user_error));
            return;
        }
        // Empty or null keywords also stop the search without a request. The view's topic name is
        // sent along with them, unlike in the similar and hot searches.
        String keyWords = mView.getKeyWords() ;
        if (TextUtils.isEmpty(keyWords)){
            mView.getAudioListFail(mContext.getString(R.string.keywords_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getRes(userId,null,mView.getTopicName(), keyWords,null,start,limit,sort)
                .flatMap(new ResultParse<ResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String msg) {
                        // A failed page steps start back by one limit, so a later getResMore asks
                        // for the same page again. For example, a start of 20 after getResMore
                        // returns to 10. A start below limit is left unchanged.
                        if (start >= limit) {
                            start -= limit;
                        }
                        mView.hideLoadView();
                        mView.getAudioListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        // A page shorter than limit marks the end. With limit 10, a page of 7
                        // items sets isMoreable false and a page of 10 sets it true.
                        if (resBean.getItems().size() < limit ){
                            isMoreable = false;
                        }else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(resBean.getItems());
                        // Start is taken from the response rather than kept locally, so the next
                        // getResMore adds limit to the server's offset.
                        start = resBean.getStart();
                        // The view receives the full accumulated list, not just the new page.
                        mView.getAudioListSuccess(itemsBeanList);
                    }
                });
    }

    /**
     *   根据id获取资源详情
     * @param resId 资源id
     */
    public void getResById(String resId) {
        // The user and keyword checks mirror the list search and report through getAudioListFail,
        // although the request itself only sends resId. A failed request reports through
        // getResByIdFail.
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        if (userId==null||userId==0){
            mView.getAudioListFail(mContext.getString(R.string.user_error));
            return;
        }
        String keyWords = mView.getKeyWords() ;
        if (TextUtils.isEmpty(keyWords)){
            mView.getAudioListFail(mContext.getString(R.string.keywords_error));
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getResById(resId)
                .flatMap(new ResultParse<ResBean.ItemsBean>())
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
     *   关键字相似音频检索
     */
    public void getSimilarKey() {
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        if (userId==null||userId==0){
            mView.getAudioListFail(mContext.getString(R.string.user_error));
            return;
        }
        String keyWords = mView.getKeyWords() ;
        if (TextUtils.isEmpty(keyWords)){
            mView.getAudioListFail(mContext.getString(R.string.keywords_error));
            return;
        }
        mView.showLoadView();
        // Uses the same paging and accumulation as getAudioList but sends no topic name. On
        // failure, start is not stepped back.
        mSubscription = mModel.getRes(userId,null,null,keyWords,null,start,limit,sort)
                .flatMap(new ResultParse<ResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getAudioListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        if (resBean.getItems().size() < limit ){
                            isMoreable = false;
                        }else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(resBean.getItems());
                        start = resBean.getStart();
                        mView.getAudioListSuccess(itemsBeanList);
                    }
                });
    }

    /**
     *   关键字热门检索
     */
    public void getHotKey() {
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        if (userId==null||userId==0){
            mView.getAudioListFail(mContext.getString(R.string.user_error));
            return;
        }
        String keyWords = mView.getKeyWords() ;
        // Here empty keywords end the call silently with no failure callback, while a missing user
        // still reports user_error.
        if (TextUtils.isEmpty(keyWords)){
            return;
        }
        mView.showLoadView();
        mSubscription = mModel.getRes(userId,null,null,keyWords,null,start,limit,sort)
                .flatMap(new ResultParse<ResBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getAudioListFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean resBean) {
                        if (resBean.getItems().size() < limit ){
                            isMoreable = false;
                        }else {
                            isMoreable = true;
                        }
                        itemsBeanList.addAll(resBean.getItems());
                        start = resBean.getStart();
                        mView.getAudioListSuccess(itemsBeanList);
                    }
                });
    }

    /**
     *   刷新资源列表
     */
    public void reFreshRes() {
        // Start is zeroed and the list cleared before searching, so the refreshed results replace
        // what was shown instead of being appended after it.
        start = 0 ;
        itemsBeanList.clear() ;
        getAudioList() ;
    }

    /**
     *   加载更多资源
     */
    public void getResMore() {
        // Advances by one page before searching, e.g. from 0 to 10 with limit 10. If the request
        // fails, getAudioList's onFail undoes the step.
        start+=limit;
        getAudioList() ;
    }

    /**
     *   收藏音频
     */
    public void collectionRes(ResBean.ItemsBean res)  {
        // Only the user id is checked here. The resource id and name come from the passed item,
        // and "R" and 0 are fixed arguments.
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        if (userId==null||userId==0){
            mView.collFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }
        mSubscription = mModel.collectRes("R",res.getRes_id(), res.getName(), 0)
                .flatMap(new ResultParse<IdCollectBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<IdCollectBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.collFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(IdCollectBean s) {
                        // The resource id is passed back with the new collect id, so the view
                        // knows which item that collect id belongs to.
                        mView.collSuccess(res.getRes_id(),s.getCollect_id());
                    }
                });
    }

    /**
     *   取消收藏音频
     */
    public void removeCollectRes(String collectId) {
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        if (userId==null||userId==0){
            mView.removeCollectFail(mContext.getResources().getString(R.string.tv_userid_error));
            return;
        }
        // Deletion is by collect id, such as one returned earlier through collSuccess. The
        // server's returned string is passed to removeCollectSuccess unchanged.
        mSubscription = mModel.removeCollectRes(collectId)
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
