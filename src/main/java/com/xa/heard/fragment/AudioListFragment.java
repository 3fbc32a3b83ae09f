/*
 * Shows a paged list of audio resources for one topic and classify filter. It reads the query from
 * the fragment arguments and asks AudioListPresenter for the first page; the presenter answers
 * through the AudioListView callbacks, which fill AudioListAdapter. That adapter is wrapped in a
 * FooterRecyclerAdapter, and the footer state (Normal, Loading, TheEnd) decides whether the scroll
 * listener may request another page. Tapping an item sends its res_id to the host through
 * SendMessageCommunitor, and the more button opens a MenuDialog whose callbacks act on the item
 * saved in currectItme.
 */
package com.xa.heard.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.activity.AudioListActivity;
import com.xa.heard.activity.DetailWebActivity;
import com.xa.heard.activity.PushToDeviceActivity;
import com.xa.heard.adapter.AudioListAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.presenter.AudioListPresenter;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.view.AudioListView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐列表
 */

public class AudioListFragment extends AFragment implements AudioListView, RecycleItemListener, RecycleItemMoreListener, MenuDialog.OnMenuSelectListener {

    private AudioListPresenter audioListPresenter;
    private AudioListAdapter audioListAdapter;
    private FooterRecyclerAdapter mFooterRecyclerAdapter;
    private SendMessageCommunitor sendMessage; // 传递数据给Activity的接口

    @BindView(R.id.rc_audio_list)
    RecyclerView mRcAudioList;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Chooses which presenter request is made: 0 recommend, 1 popular, 2 times.
     */
    private int mType = 0;
    private String topic_name = "";
    private String classify = "";
    private boolean isMutiSelect;

    // 当前点击的and其中的menu
    private ResBean.ItemsBean currectItme;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_audio_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the context implements SendMessageCommunitor,
        // so the host must implement it.
        sendMessage = (SendMessageCommunitor) mContext;
        audioListPresenter = AudioListPresenter.newInstance(this);
        audioListPresenter.setmContext(mContext);

        audioListAdapter = new AudioListAdapter(mContext, null);
        audioListAdapter.setmRecycleItemListener(this);
        audioListAdapter.setmRecycleItemMoreListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRcAudioList.setLayoutManager(mLinearLayoutManager);
        // mOnScrollListener is a field initializer, so it already exists when it is registered
        // here.
        mRcAudioList.addOnScrollListener(mOnScrollListener);
        // Adding the footer wrapper is what lets RecyclerViewStateUtils show the loading or end
        // state below the items. Starting the footer at Normal lets the first scroll to the bottom
        // ask for another page.
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(audioListAdapter);
        mRcAudioList.setAdapter(mFooterRecyclerAdapter);
        mRcAudioList.addItemDecoration(new DiverDecoration(getActivity(), 1));
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "type" is absent, so a bundle without it falls into the
            // recommend request.
            mType = bundle.getInt("type");
            topic_name = bundle.getString("topic_name");
            classify = bundle.getString("classify");

            // Any type other than 0, 1 or 2 matches no case, and no request is sent.
            switch (mType) {
                case 0:
                    audioListPresenter.getAudioRecommendList(topic_name, classify);
                    break;
                case 1:
                    audioListPresenter.getAudioPopularList(topic_name, classify);
                    break;
                case 2:
                    audioListPresenter.getAudioTimesList(topic_name, classify);
                    break;
            }
        }

        // The four items built below go into the adapter straight away and replace whatever list
        // it held. A later getAudioListSuccess replaces them in turn.
        List<ResBean.ItemsBean> ite = new ArrayList<>();

        ResBean.ItemsBean itemsBean = new ResBean.ItemsBean();
        ResBean.ItemsBean itemsBean1 = new ResBean.ItemsBean();
        ResBean.ItemsBean itemsBean2 = new ResBean.ItemsBean();
        ResBean.ItemsBean itemsBean3 = new ResBean.ItemsBean();
        itemsBean.setName("测试很厉害的东西测试测试");
        itemsBean1.setName("测试很厉害的东西测试测试");
        itemsBean2.setName("测试很厉害的东西测试测试");
        itemsBean3.setName("测试很厉害的东西测试测试");
        itemsBean.setPoster("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3272249635,1947155675&fm=15&gp=0.jpg");
        itemsBean1.setPoster("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3062910780,2399393669&fm=15&gp=0.jpg");
        itemsBean2.setPoster("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1483682502,955617862&fm=27&gp=0.jpg");
        itemsBean3.setPoster("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1483682502,955617862&fm=27&gp=0.jpg");
        itemsBean.setDescr("!!!!!!!!!!!!!!!");
        itemsBean1.setDescr("!!!!!!!!!!!!!!!");
        itemsBean2.setDescr("!!!!!!!!!!!!!!!");
        itemsBean3.setDescr("!!!!!!!!!!!!!!!");

        ite.add(itemsBean);
        ite.add(itemsBean1);
        ite.add(itemsBean2);
        ite.add(itemsBean3);
        audioListAdapter.setmItemsList(ite);
        audioListAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the filter from the arguments, calls reFreshRes, and then makes the same typed
     * request as initData. Unlike initData, it also reads "topic" and turns null strings into
     * empty ones.
     */
    public void refreshData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            // If "topic_name" is absent, only "topic" is used. Otherwise the two are joined with a
            // comma: topic "a" and topic_name "b" give "a,b". A missing topic gives "null,b".
            topic_name = bundle.getString("topic_name") == null ? bundle.getString("topic") : bundle.getString("topic") + "," + bundle.getString("topic_name");
            // Both keys missing leaves null, which becomes "". The replace strips the text "null"
            // from the concatenation, so "null,b" becomes ",b".
            topic_name = topic_name == null ? "" : topic_name.replace("null", "");
            classify = bundle.getString("classify") == null ? "" : bundle.getString("classify");
            audioListPresenter.reFreshRes(topic_name, classify);
            switch (mType) {
                case 0:
                    audioListPresenter.getAudioRecommendList(topic_name, classify);
                    break;
                case 1:
                    audioListPresenter.getAudioPopularList(topic_name, classify);
                    break;
                case 2:
                    audioListPresenter.getAudioTimesList(topic_name, classify);
                    break;
            }
        }
    }

    @Override
    public String getFilterSelect() {
        // Throws ClassCastException if the hosting activity is not an AudioListActivity.
        return ((AudioListActivity) getActivity()).getFilterKey();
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
        audioListAdapter.setmItemsList(reItemsBeanList);
        audioListAdapter.notifyDataSetChanged();
        // Putting the footer back to Normal lets the scroll listener request the next page again.
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);
    }

    @Override
    public void getAudioListFaile(String tip) {
        showTipDialog(tip);
        // Without this reset the footer would stay Loading after a failed page, and onLoadNextPage
        // would return early on every later scroll.
        RecyclerViewStateUtils.setFooterViewState(mRcAudioList, LoadingFooter.State.Normal);
    }

    @Override
    public void collectSuccess(String resId, String collectId) {
        showTipDialog(getString(R.string.tips_collect_success));
        // Hands the new collect id to the adapter under resId. removeCollectSuccess passes null
        // for the same resource.
        audioListAdapter.setCollectId(resId, collectId);
    }

    @Override
    public void collectFail(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void removeCollectSuccess(String resId) {
        showTipDialog(getString(R.string.tips_remove_success));
        audioListAdapter.setCollectId(resId, null);
    }

    @Override
    public void removeCollectFail(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void OnItemClick(Object item) {
        List<ResBean.ItemsBean> list = new ArrayList<>();
        list.add((ResBean.ItemsBean) item);

        String res_id = ((ResBean.ItemsBean) item).getRes_id();
        // Only the res_id reaches the host; the item itself is not passed on.
        sendMessage.sendMessage(res_id);
    }

    @Override
    public void OnItemClick(Object item, int position) {

    }

    @Override
    public void OnItemMoreClick(Object item) {
        // The menu callbacks below all read this field, so they depend on this method having run
        // before the dialog was shown.
        currectItme = (ResBean.ItemsBean) item;
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);

        // A null or empty collect_id selects the common menu, otherwise the collected one.
        // onMenu3Select uses the same test to choose between collecting and removing.
        if (TextUtils.isEmpty(currectItme.getCollect_id())) {
            menuDialog.setItem(R.array.bottom_more_common);
        } else {
            menuDialog.setItem(R.array.bottom_more_collected);
        }

        menuDialog.setStyleType(2);
        menuDialog.setItemImg(R.array.bottom_more_common_img);
        menuDialog.show();

        // The window is fetched after show(). Its background is then cleared so only the dialog's
        // own layout is drawn.
        Window dialogWindow = menuDialog.getWindow();
        dialogWindow.setBackgroundDrawable(null);
    }

    @Override
    public void onMenu1Select() {
        startActivity(PushToDeviceActivity.initIntent(mContext, currectItme.getRes_id()));
    }

    @Override
    public void onMenu2Select() {
        // The detail page address is RES_DETIAL_PREFIX followed directly by the res_id, for
        // example the prefix plus "42" for res_id "42".
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX + currectItme.getRes_id(),
                currectItme.getName(), currectItme.getRes_id()));
    }

    @Override
    public void onMenu3Select() {
        // 判断是否收藏
        if (TextUtils.isEmpty(currectItme.getCollect_id())) {
            // Collecting passes the whole item, while removal needs both the resource id and the
            // existing collect id.
            audioListPresenter.collectionRes(currectItme);
        } else {
            audioListPresenter.removeCollection(currectItme.getRes_id(), currectItme.getCollect_id());
        }
    }

    @Override
    public void onMenuCancelSelect() {
        // This callback queues the current item to play next in the shared PlayManager instead of
        // only dismissing the menu.
        PlayManager.getInstance(mContext).addSongNext(currectItme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fires when the list is scrolled to its end and decides between requesting another page and
     * marking the list finished.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcAudioList);
            // While a page is still loading, further scroll events are ignored so the same page is
            // not requested twice.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // The presenter's isMoreable decides between showing Loading and fetching with the
            // current filter, or showing TheEnd. getLimit is passed to the footer helper in both
            // branches.
            if (audioListPresenter.isMoreable()) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRcAudioList, audioListPresenter.getLimit(), LoadingFooter.State.Loading, null);
                audioListPresenter.getResMore(topic_name, classify);
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRcAudioList, audioListPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
            }
        }
    };
}
