/*
 * Shows a title bar over a list backed by OrgListAdapter, and is started through initIntent. The
 * back arrow, the right-hand text and item clicks are all routed to this activity's listener
 * methods. Only the back action has an effect, closing the screen.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.OrgListAdapter;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;

public class UnGroupActivity extends AActivity implements TitleBarListener, RecycleItemListener{

    @BindView(R.id.rc_set_group)
    RecyclerView mRcSetGroup;
    private OrgListAdapter mOrgListAdapter;

    public static Intent initIntent(Context mActivity){
        Intent intent = new Intent(mActivity,UnGroupActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_ungrouped);
        mTitleBar.setRightText(R.string.tv_muti_select);
        mTitleBar.setTitleBarListener(this,true,false,true);
        // The adapter starts with null data, and the notifyDataSetChanged call below redraws the
        // list from that state.
        mOrgListAdapter = new OrgListAdapter(mContext, null);
        mRcSetGroup.setLayoutManager(new LinearLayoutManager(mContext));
        mRcSetGroup.setAdapter(mOrgListAdapter);
        mOrgListAdapter.setmRecycleItemListener(this);
        mOrgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * The right-hand text and list item clicks reach this activity, but their handlers have empty
     * bodies.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void OnItemClick(Object object) {

    }

    @Override
    public void OnItemClick(Object object, int position) {

    }
}
