/*
 * Shows a list of messages loaded by MsgListPresenter, which is added as a fragment with no
 * container and reports back through the MsgListView callbacks. initData installs an empty adapter
 * and requests the data. On success a new adapter holding the list replaces it and receives the
 * row listener. A row's "more" click sends the item to reviewApplyMsg and its "detail" click sends
 * it to ignoreApplyMsg; review outcomes come back through reviewSuccess and reviewFail.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.MsgListAdapter;
import com.xa.heard.model.bean.ApplyBean;
import com.xa.heard.model.bean.trade;
import com.xa.heard.presenter.MsgListPresenter;
import com.xa.heard.view.MsgListView;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemMoreAndDetialListener;

import java.util.List;

public class MsgListActivity extends AActivity implements MsgListView, RecycleItemMoreAndDetialListener {

    private MsgListPresenter msgListPresenter;
    @BindView(R.id.rc_msg_list)
    RecyclerView mRcMsgList;
    private MsgListAdapter msgListAdapter;

    public static Intent initIntent(Context context){
            Intent intent = new Intent(context,MsgListActivity.class);
            return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
              msgListPresenter  = MsgListPresenter.newInstance(this);
              msgListPresenter.setmContext(mContext);
              getSupportFragmentManager().beginTransaction().add(msgListPresenter, "LoginPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("金币明细");
        // The adapter starts with no data; getMessageListSuccess later swaps in an adapter that
        // holds the loaded list.
        msgListAdapter = new MsgListAdapter(mContext,null);
        mRcMsgList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcMsgList.setAdapter(msgListAdapter);
        mRcMsgList.addItemDecoration(new DiverDecoration(mContext, DividerItemDecoration.VERTICAL));
        msgListAdapter.notifyDataSetChanged();
        msgListPresenter.getMsgList();
    }



    /**
     * No loading indicator is shown for this screen.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {
        
    }

    /**
     * Builds a fresh adapter and layout manager rather than updating the existing ones. The row
     * click listener is registered only on this new adapter.
     */
    @Override
    public void getMessageListSuccess(List<trade> itemsBeanList) {
        msgListAdapter = new MsgListAdapter(mContext,itemsBeanList);
        mRcMsgList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcMsgList.setAdapter(msgListAdapter);
        msgListAdapter.setmRecycleItemMoreAndDetialListener(this);
        msgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMessageListFail(String tip) {
          showTip(tip,false);
    }

    @Override
    public void reviewFail(String tip) {
          showTip(tip,false);
    }

    @Override
    public void reviewSuccess(String tip) {
          showTip("审核成功",true);
    }

    /**
     * The "more" action on a row sends the item for review approval.
     */
    @Override
    public void OnItemMoreClick(Object item) {
        msgListPresenter.reviewApplyMsg((ApplyBean.ItemsBean)item);
    }

    /**
     * The "detail" action on a row sends the item to be ignored.
     */
    @Override
    public void OnItemDetailClick(Object item) {
        msgListPresenter.ignoreApplyMsg((ApplyBean.ItemsBean)item);
    }
}
