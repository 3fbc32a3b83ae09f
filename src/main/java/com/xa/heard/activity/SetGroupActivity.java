/*
 * Shows the stored organisation structure as a selectable list and hands the chosen entry's id
 * back to the screen that started it. initData first attaches an adapter with no list. It then
 * fills the adapter from OrgStructureDBUtils.getAll() only when SPUtils holds a non-zero org id.
 * The confirm text on the right of the title bar returns that id under "orgId" with RESULT_OK, and
 * the left button closes without setting a result.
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
import com.xa.heard.adapter.OrgSelectAdapter;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.OrgStructureDBUtils;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class SetGroupActivity extends AActivity implements TitleBarListener, RecycleItemListener {


    public static Intent initIntent(Context context){
        Intent intent = new Intent(context,SetGroupActivity.class);
        return intent;
    }

    @BindView(R.id.rc_set_group)
    RecyclerView mRcSetGroup;

    private OrgSelectAdapter mOrgSelectAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_set_group);
        mTitleBar.setRightText(R.string.confirm);
        mTitleBar.setTitleBarListener(this, true, false, true);

        // The adapter starts with a null list and only gets rows in the block below, so with no
        // saved org the screen stays empty.
        mOrgSelectAdapter = new OrgSelectAdapter(mContext, null);

        mRcSetGroup.setLayoutManager(new LinearLayoutManager(mContext));
        mRcSetGroup.setAdapter(mOrgSelectAdapter);
        mOrgSelectAdapter.setmRecycleItemListener(this);
        mOrgSelectAdapter.notifyDataSetChanged();

        OrgStructureDBUtils orgStructureDBUtils = new OrgStructureDBUtils(mContext);


        // With no saved key the 0l default comes back, and the check below treats that the same as
        // an unset org and skips the database read.
        Long orgId = (Long) SPUtils.get(mContext,"orgId",0l);
        if(orgId != null){
                if (orgId != 0l) {
                    List<DeptsStructureBean> temp = orgStructureDBUtils.getAll();
                    mOrgSelectAdapter.setOrgStructureList(temp);
                    mOrgSelectAdapter.notifyDataSetChanged();
                }
        }


    }

    @Override
    public void onLeftClick(View view) {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }

    @Override
    public void onRightClick(View view) {
        Intent data = new Intent();
        // The caller reads the selected entry's id from the "orgId" extra.
        data.putExtra("orgId",mOrgSelectAdapter.getSelect().getId());
        setResult(RESULT_OK,data);
        finish();

    }

    @Override
    public void OnItemClick(Object object) {

    }

    @Override
    public void OnItemClick(Object object, int position) {

    }
}
