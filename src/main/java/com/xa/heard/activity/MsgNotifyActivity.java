/*
 * Shows notification messages page by page, with a footer row for loading state and a title-bar
 * action that marks all messages as read. MsgNotifyAdapter is wrapped in FooterRecyclerAdapter so
 * the footer can show Normal, Loading or TheEnd. When onLoadNextPage fires, the presenter fetches
 * another page unless a load is already running or it reports no more pages. Each fetch,
 * successful or not, returns the footer to Normal so paging can continue. After mark-all-read
 * succeeds, the presenter reloads the list through reFreshCollection.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.MsgNotifyAdapter;
import com.xa.heard.model.bean.tnotifymsg;
import com.xa.heard.presenter.MsgNotifyPresenter;
import com.xa.heard.view.MsgNotifyView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.EndlessRecyclerOnScrollListener;
import com.xa.heard.widget.recycleview.FooterRecyclerAdapter;
import com.xa.heard.widget.recycleview.LoadingFooter;
import com.xa.heard.widget.recycleview.RecyclerViewStateUtils;

import java.util.List;

public class MsgNotifyActivity extends AActivity implements MsgNotifyView, TitleBarListener {

    private MsgNotifyPresenter msgNotifyPresenter;
    @BindView(R.id.rc_notify_list)
    RecyclerView mRcNotifyList;

    private MsgNotifyAdapter msgNotifyAdapter;
    /**
     * The RecyclerView holds this wrapper rather than msgNotifyAdapter, so change notifications go
     * through the wrapper.
     */
    private FooterRecyclerAdapter mFooterRecyclerAdapter;

    public static Intent initIntent(Context context){
        Intent intent = new Intent(context,MsgNotifyActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg_notify);
        ButterKnife.bind(this);
        msgNotifyPresenter = MsgNotifyPresenter.newInstance(this);
            msgNotifyPresenter.setmContext(this);
        getSupportFragmentManager().beginTransaction().add(msgNotifyPresenter, "MsgNotifyPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("通知信息");
        mTitleBar.setRightText("全部已读");
        mTitleBar.setTitleBarListener(this,true,false,true);
        msgNotifyAdapter = new MsgNotifyAdapter(mContext,null);
        mRcNotifyList.setLayoutManager(new LinearLayoutManager(mContext));
        mFooterRecyclerAdapter = new FooterRecyclerAdapter(msgNotifyAdapter);
        mRcNotifyList.setAdapter(mFooterRecyclerAdapter);
        mRcNotifyList.addOnScrollListener(mOnScrollListener);
        mRcNotifyList.addItemDecoration(new DiverDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The footer starts in Normal, so the first onLoadNextPage is not blocked by the Loading
        // guard.
        RecyclerViewStateUtils.setFooterViewState(mRcNotifyList, LoadingFooter.State.Normal);
        mRcNotifyList.setItemAnimator(new DefaultItemAnimator());

        msgNotifyPresenter.getMsgNotifyList();

    }

    @Override
    public void showLoadView() {
             showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
             hideLoadingDialog();
    }

    /**
     * The data is set on the inner adapter but the notification goes to the wrapper, which the
     * RecyclerView observes. The footer is reset so the next page can be requested.
     */
    @Override
    public void getMessageNotifySuccess(List<tnotifymsg> itemsList) {
             msgNotifyAdapter.setmWifiList(itemsList);
             mFooterRecyclerAdapter.notifyDataSetChanged();
             RecyclerViewStateUtils.setFooterViewState(mRcNotifyList, LoadingFooter.State.Normal);
    }


    @Override
    public void setMsgReadFail(String tip) {
            showTip(tip, false);
    }

    /**
     * No tip is shown on success; the list is reloaded so each row shows its updated read state.
     */
    @Override
    public void setMsgReadSuccess(String tip) {
          msgNotifyPresenter.reFreshCollection();
    }

    @Override
    public void getMessageNotifyFail(String tip) {
            showTip(tip, false);
            // Leaving the footer in Loading would block every later onLoadNextPage, so it is reset
            // here so scrolling can retry.
            RecyclerViewStateUtils.setFooterViewState(mRcNotifyList, LoadingFooter.State.Normal);
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // 设置正在加载更多
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRcNotifyList);
            // Skips the request while the footer shows Loading, which prevents duplicate page
            // requests.
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            // If the presenter has more pages, the footer switches to Loading and the next page is
            // fetched; otherwise the footer shows TheEnd.
            if (msgNotifyPresenter.isMoreable()) {
                RecyclerViewStateUtils.setFooterViewState(MsgNotifyActivity.this, mRcNotifyList, msgNotifyPresenter.getLimit(), LoadingFooter.State.Loading, null);
                msgNotifyPresenter.getCollectionMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(MsgNotifyActivity.this, mRcNotifyList, msgNotifyPresenter.getLimit(), LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
            // The presenter reports the outcome through setMsgReadSuccess or setMsgReadFail.
            msgNotifyPresenter.setMsgAllRade();
    }
}
