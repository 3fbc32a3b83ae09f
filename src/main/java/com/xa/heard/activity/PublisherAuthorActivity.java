/*
 * Shows which members hold the publishing grant for a device, and lets the user edit that set. On
 * start, the presenter fragment is attached and asked for the grant list. getGrantedSuccess drops
 * ADMIN entries, fills the horizontal selected strip, then requests the member list. That callback
 * builds a flat list of department Sections and their users, and ticks everyone already in the
 * strip. The right title button enters edit mode on the first press and submits on the second.
 * Ticking a member adds it to the strip, and removing it from the strip unticks it, so the two
 * adapters mirror each other.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.AuthorSelectAdapter;
import com.xa.heard.adapter.AuthorSelectedAdapter;
import com.xa.heard.model.bean.GrantListBean;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;
import com.xa.heard.model.bean.databasebean.UserStructureBean;
import com.xa.heard.presenter.PublisherAuthorPresenter;
import com.xa.heard.view.PublisherAuthorView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.expandableview.Section;
import com.xa.heard.widget.recycleview.DiverDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源发布授权页面
 *
 */

public class PublisherAuthorActivity extends AActivity implements
        PublisherAuthorView, AuthorSelectAdapter.ItemClickListener,
        AuthorSelectAdapter.SectionStateChangeListener, TitleBarListener,AuthorSelectedAdapter.ItemRemoveLinstener {
    @BindView(R.id.rc_author_selected)
    RecyclerView mRcAuthorSelected;
    @BindView(R.id.ll_author_content)
    LinearLayout mLlAuthorContent;
    @BindView(R.id.rc_author)
    RecyclerView mRcAuthor;
    /**
     * Headless presenter fragment, created in initView; it must exist before initData calls
     * getGrantList.
     */
    private PublisherAuthorPresenter mPublisherAuthorPresenter;
    /**
     * Replaced by a new instance in getMemberListSuccess; the one built in initData holds no data
     * and only fills the slot until members arrive.
     */
    private AuthorSelectAdapter mAuthorSelectAdapter;
    private AuthorSelectedAdapter mAuthorSelectedAdapter;

    /**
     * 页面跳转
     *
     * @param context 上下文
     */
    public static Intent initIntent(Context context, Long emploId) {
        Intent intent = new Intent(context, PublisherAuthorActivity.class);
        intent.putExtra("deviceId", emploId);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_publisher_author);
        ButterKnife.bind(this);
        mPublisherAuthorPresenter = PublisherAuthorPresenter.newInstance(this);
        mPublisherAuthorPresenter.setmContext(mContext);
        getSupportFragmentManager()
                .beginTransaction()
                .add(mPublisherAuthorPresenter, "PublisherAuthorPresenter")
                .commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_author_setting);
        mTitleBar.setTitleBarListener(this,true,false, true);
        mTitleBar.setRightText(R.string.tv_modfiy);

        // Null data so the RecyclerView has an adapter before the member list is loaded.
        mAuthorSelectAdapter = new AuthorSelectAdapter(mContext, null,this,this);
        mRcAuthor.setLayoutManager(new LinearLayoutManager(mContext));
        mRcAuthor.setAdapter(mAuthorSelectAdapter);

        mAuthorSelectedAdapter = new AuthorSelectedAdapter(mContext,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcAuthorSelected.setLayoutManager(linearLayoutManager);
        mRcAuthorSelected.setAdapter(mAuthorSelectedAdapter);
        // Removing a chip from the strip calls onItemRemove, which unticks the same user in the
        // member list.
        mAuthorSelectedAdapter.setItemRemoveLinstener(this);

        mPublisherAuthorPresenter.getGrantList();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // Two-stage button: the first press switches the label and enables checkboxes; the second
        // calls grantMember, which reads ids through getMemberSelect. The label only returns to
        // "modify" in setPublisherAuthorSuccess.
        if (mAuthorSelectAdapter.isEdite()){
            mPublisherAuthorPresenter.grantMember();
        }else{
            mTitleBar.setRightText(R.string.tv_finishl);
            mAuthorSelectAdapter.setEdite(true);
            mAuthorSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Casts without checking, relying on Section clicks arriving through the Section overload
     * instead.
     */
    @Override
    public void itemClicked(Object object) {
        //用户点击多选框
        mAuthorSelectedAdapter.add((UserStructureBean) object);
    }

    @Override
    public void itemClicked(Section object) {

    }

    @Override
    public void onItemRemove(UserStructureBean userStructureBean) {
        mAuthorSelectAdapter.unSelectUser(userStructureBean);
    }

    @Override
    public void onSectionStateChanged(Section object, boolean isOpen) {
        // After a section opens or closes, doSetList rebuilds the visible rows, and a full refresh
        // redraws them.
        mAuthorSelectAdapter.doSetList();
        mAuthorSelectAdapter.notifyDataSetChanged();

    }

    @Override
    public void setPublisherAuthorSuccess() {
        mTitleBar.setRightText(R.string.tv_modfiy);
        mAuthorSelectAdapter.setEdite(false);
        mAuthorSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGrantedSuccess(List<GrantListBean.ItemsBean> itemsBeanList) {
        // Decrementing i after a removal re-checks the element that shifted into slot i; for
        // [ADMIN, ADMIN, X], both ADMIN entries at index 0 are removed in turn. The caller's list
        // is modified in place.
        for (int i = 0;i<itemsBeanList.size();i++) {
            if ("ADMIN".equals(itemsBeanList.get(i).getAuth_type())){
                itemsBeanList.remove(i);
                i--;
            }
        }
        mAuthorSelectedAdapter.initData(GrantListBean.convert2User(itemsBeanList));
        // The selected strip is filled before the member list is requested, which marks them.
        mPublisherAuthorPresenter.getMemberList();
    }

    @Override
    public void getGrantedFail(String msg) {

    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void setPublisherAuthorFail(String msg) {

    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void getMemberListSuccess(OrgStructureBean orgStructureBean) {
        ArrayList<Object> dateList = new ArrayList<>();
        // Produces one flat list, e.g. department A with users u1 and u2 then B gives [A, u1, u2,
        // B, ...].
        for (DeptsStructureBean deptsStructureBean:orgStructureBean.getItems()){
            Section deptSection = new Section(deptsStructureBean.getGroup_name());
            deptSection.setId(deptsStructureBean.getId());
            dateList.add(deptSection);
            for (UserStructureBean userStructureBean:deptsStructureBean.getUsers()){
                dateList.add(userStructureBean);
            }
        }
        mAuthorSelectAdapter = new AuthorSelectAdapter(mContext, dateList,this,this);
        mRcAuthor.setLayoutManager(new LinearLayoutManager(mContext));
        mRcAuthor.addItemDecoration(new DiverDecoration(this, 1));
        mRcAuthor.setAdapter(mAuthorSelectAdapter); //将grandList的选中的勾上
        // Runs after the new adapter is set so that users already shown in the strip appear
        // ticked.
        mAuthorSelectAdapter.selectUser(mAuthorSelectedAdapter.getmUserList());
        mAuthorSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberListFail(String msg) {

    }

    @Override
    public Long getDeviceId_2() {
        // Returns 0 when the intent carries no "deviceId" extra.
        return getIntent().getLongExtra("deviceId", 0);
    }

    @Override
    public String getMemberSelect() {
        List<UserStructureBean> temp = mAuthorSelectAdapter.getSelectedItems();
        String str_user_id ="";
        // Joins the ids with commas and cuts the trailing one, e.g. ids 5 and 9 give "5,9," then
        // "5,9"; a null or empty selection yields "".
        if (temp != null && temp.size() > 0) {
            for (UserStructureBean userStructureBean : temp) {
                str_user_id += userStructureBean.getUser_id() + ",";
            }
            str_user_id = str_user_id.substring(0, str_user_id.length() - 1);
        }
        return str_user_id;
    }

}
