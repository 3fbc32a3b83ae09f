/*
 * Sets up a vertical list backed by AudioListPresenter, with a RecycleMoreListener whose
 * onLoadMore forwards to loadMoreData. initData builds the adapter and the presenter and registers
 * the scroll listener on the bound RecyclerView. Among the AudioListView callbacks, only
 * showLoadView and hideLoadView act, toggling the loading dialog. getFilterSelect returns null,
 * and the list, collect and remove callbacks have empty bodies.
 */
package com.xa.heard.fragment;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.adapter.AudioListAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.presenter.AudioListPresenter;
import com.xa.heard.view.AudioListView;
import com.xa.heard.widget.recycleview.RecycleMoreListener;

import java.util.List;

public class AudioRecommendFragment extends AFragment implements AudioListView {

    private AudioListPresenter audioListPresenter;
    private AudioListAdapter audioListAdapter;

    @BindView(R.id.rc_audio_list)
    RecyclerView mRcAudioList;
    private LinearLayoutManager mLinearLayoutManager;

    private List<ScanResult> mAudioList;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_audio_recommend, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        audioListAdapter = new AudioListAdapter(mContext, null);
        audioListPresenter = AudioListPresenter.newInstance(this);
        audioListPresenter.setmContext(mContext);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRcAudioList.setLayoutManager(mLinearLayoutManager);
        // RecycleMoreListener is given the same layout manager the list uses, so it measures
        // scroll position against this list. The page number it passes to onLoadMore is not
        // forwarded.
        mRcAudioList.addOnScrollListener(new RecycleMoreListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData();
            }
        });
    }

    @Override
    public String getFilterSelect() {
        // Returning null means no filter key comes from this fragment, unlike AudioListFragment,
        // which asks its host activity.
        return null;
    }

    public void loadMoreData() {
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void getAudioListSuccess(List<ResBean.ItemsBean> reItemsBeanList) {

    }

    @Override
    public void getAudioListFaile(String tip) {

    }

    @Override
    public void collectSuccess(String resId, String collectId) {

    }

    @Override
    public void collectFail(String msg) {

    }

    @Override
    public void removeCollectSuccess(String msg) {

    }

    @Override
    public void removeCollectFail(String msg) {

    }
}
