/*
 * Shows the signed-in user's organisations, read from the local user database, and lets the user
 * pick one, create one or join one. getData rebuilds the list and attaches a new adapter each time
 * it runs. It runs from initData and again from onResume through refreshUI, so the list picks up
 * changes made on the screens opened from here. Picking an item stores its id under the "orgId"
 * preference and closes the screen.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.UserOrgListAdapter;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrgActivity extends AActivity implements TitleBarListener, RecycleItemListener {
    @BindView(R.id.rc_org_list)
    RecyclerView mRcOrgList;
    private List<OrgsBean> orgs;
    private UserOrgListAdapter mOrgListAdapter;
    /**
     * Set by the first redirect in getData and never reset in this class, so a later getData with
     * a null list adds nothing and opens nothing.
     */
    private boolean mCreateOrJoinStarted = false;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, ChangeOrgActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_org);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_join_create_family);
        mTitleBar.setTitleBarListener(this, true, false, false);
        getData();
    }
    /**
     * getData already attaches a fresh adapter and notifies it, so the extra notify here only
     * repeats that on the same adapter.
     */
    public void refreshUI(){
        getData();
        mOrgListAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }
    /**
     * The same list object is reused and cleared when it exists, so the list handed to the adapter
     * is always the one filled below.
     */
    private void getData() {
        if (orgs == null) {
            orgs = new ArrayList<>();
        } else {
            orgs.clear();
        }
        mOrgListAdapter = new UserOrgListAdapter(mContext,orgs);
        mRcOrgList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcOrgList.setAdapter(mOrgListAdapter);

        UserDBUtils userDBUtils = new UserDBUtils(mContext);
        // With no "userId" preference stored, the id falls back to 0 and that value is passed to
        // getById.
        Long userID= (Long) SPUtils.get(mContext,"userId",0L);
        PortraitBean userInfo = userDBUtils.getById(userID);
        if(userInfo.getOrglist()!=null){
            for (OrgsBean item : userInfo.getOrglist()) {
                orgs.add(item);
            }

        }else if (!mCreateOrJoinStarted) {
            // With a null organisation list the user is sent once to create or join one. This screen
            // stays beneath it with an empty list.
            mCreateOrJoinStarted = true;
            startActivity(CreateOrJoinActivity.initIntent(mContext));
        }
        Log.i("ChangeOrgActivity", "getData: " + orgs.size());
        mOrgListAdapter.setmRecycleItemListener(this);
        mOrgListAdapter.setOrgStructureList(orgs);
        mOrgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick({R.id.ll_create_org, R.id.ll_join_org})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create_org:
                startActivity(CreateOrgActivity.initIntent(mContext));
                break;
            case R.id.ll_join_org:
                startActivity(OrgListActivity.initIntent(mContext));
            break;
            default:
                break;
        }
    }

    @Override
    public void OnItemClick(Object item) {
        // The item is cast to OrgsBean, so the adapter must deliver OrgsBean items. A null id
        // leaves the stored "orgId" as it was, and the screen still closes.
        Long orgId=((OrgsBean)item).getOrg_id();
        if(orgId!=null) {
            SPUtils.put(mContext, "orgId", orgId);
        }
        finish();
    }

    @Override
    public void OnItemClick(Object item, int posi) {

    }
}
