/*
 * Shows the current organization's departments and total member count, and lets the user add,
 * delete or open a department, get an invite QR code, read audit messages or switch organization.
 * Two presenters are added as fragments in initView, and initData starts both the detail and the
 * department-list requests. getDeptListSuccess fills the adapter with the departments plus an
 * extra entry for ungrouped members. A successful create or delete re-fetches the list, and
 * scrolling fades the transparent title bar.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.OrgListAdapter;
import com.xa.heard.model.bean.QCRBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;
import com.xa.heard.model.bean.databasebean.UserStructureBean;
import com.xa.heard.presenter.OrgInfoPresenter;
import com.xa.heard.presenter.OrgManagePresenter;
import com.xa.heard.view.OrgInfoView;
import com.xa.heard.view.OrgManageView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.scrollview.OnChangeScorllView;

import java.util.ArrayList;
import java.util.List;

public class OrgManageActivity extends AActivity implements OrgInfoView, OrgManageView, OnChangeScorllView.ScrollListener, RecycleItemListener, RecycleItemDeleteListener, TitleBarListener {

    @BindView(R.id.tv_school_name)
    TextView mTvSchool;
    @BindView(R.id.tv_total_member)
    TextView mTvTotalMember;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.img_school)
    ImageView mImgSchool;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.org_manager)
    TextView mOrgManager;
    @BindView(R.id.img_top_bac)
    ImageView mImgTopBac;
    @BindView(R.id.rl_topic_bac)
    RelativeLayout mRlTopicBac;
    @BindView(R.id.container)
    LinearLayout mLlContainer;
    @BindView(R.id.rc_org_list)
    RecyclerView mRcOrgList;
    @BindView(R.id.id_tl_tabs)
    LinearLayout mIdTlTabs;
    /**
     * Created with a null list; real rows arrive through getDeptListSuccess.
     */
    private OrgListAdapter mOrgListAdapter;
    private OrgInfoPresenter mOrgInfoPresenter;
    private OrgManagePresenter mOrgManagePresenter;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context,
                OrgManageActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_org_manage);
        ButterKnife.bind(this);
        setStatuBarTran();
        // Each presenter gets its context and is added as a fragment before initData issues
        // requests through it.
        mOrgManagePresenter = OrgManagePresenter.newInstance(this);
        mOrgManagePresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mOrgManagePresenter, "OrgManagePresenter").commit();
        mOrgInfoPresenter = OrgInfoPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mOrgInfoPresenter, "OrgInfoPresenter").commit();
        mOrgInfoPresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initTransparentTitleBar("");
        mTitleBar.setRightText(R.string.tv_btn_change);
        mTitleBar.setBackgroundC(R.color.color_clear);
        mTitleBar.setBackgroundResource(R.color.color_clear);
        mTitleBar.setRightTextC(R.color.gray_6f);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // The list stays null until the first getDeptListSuccess call supplies departments.
        mOrgListAdapter = new OrgListAdapter(mContext, null);
        mRcOrgList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcOrgList.setAdapter(mOrgListAdapter);
        // Nested scrolling is turned off so the list scrolls together with its enclosing scroll
        // view, which drives onScrollChanges.
        mRcOrgList.setNestedScrollingEnabled(false);
        mOrgListAdapter.setmRecycleItemListener(this);
        mOrgListAdapter.notifyDataSetChanged();
        mOrgListAdapter.setRecycleItemDeleteListener(this);
        // Interim count; getDeptListSuccess overwrites it with the server totals.
        mTvTotalMember.setText("共" + mOrgListAdapter.getItemCount() + "人");
        mTvMsgNum.setText("12");
        mTitleBar.setAlpha(1.0f);
        // Starts both requests; the department list comes back through getDeptListSuccess or
        // getDeptListFail.
        mOrgInfoPresenter.getOrgDetail();
        mOrgManagePresenter.getDeptList();

    }

    @Override
    public void onScrollChanges(int l, int t, int oldl, int oldt) {
        float screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        float alpha;

        // The bar fades linearly over the first fifth of the screen height. With heightPixels 1920
        // the span is 384, so t 192 gives 1 - 0.5 = 0.5 and t 384 gives 0. Because screenHeight is
        // a float, the division is not integer division.
        alpha = (1 - (t / (screenHeight / 5)));
        mTitleBar.setAlpha(alpha);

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
    public void getDetailSuccess(User infoBean) {

    }

    @Override
    public void activewSuccess() {

    }

    @Override
    public void activeFail(String error) {

    }

    @Override
    public void getDetailFail(String error) {

    }

    /**
     * 退出机构成功
     */
    @Override
    public void exitOrgSuccess() {

    }

    @Override
    public void exitOrgFail(String error) {

    }

    @Override
    public void toJoinOrg() {

    }

    @Override
    public void getDeptListSuccess(OrgStructureBean structureBean) {
        // The total counts grouped and ungrouped members: 20 and 3 give "共23人".
        mTvTotalMember.setText("共" + (structureBean.getOrg_user_total() + structureBean.getNo_groupuser_total()) + "人");

        // Extra entry with id 0 that stands for members in no department and carries their count.
        DeptsStructureBean tempDepUngroup = new DeptsStructureBean();
        tempDepUngroup.setId(0l);
        tempDepUngroup.setGroup_name("未分组的人员");
        tempDepUngroup.setUser_count(structureBean.getNo_groupuser_total());
        // Appended to the end of the fetched list itself, so it appears after the real
        // departments.
        structureBean.getItems().add(tempDepUngroup);
        mOrgListAdapter.setOrgStructureList(structureBean.getItems());
        mOrgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeptListFail(String error) {
        showTip(error, false);
    }

    @Override
    public void getQcrFail(String error) {
        showTip(error, false);
    }

    @Override
    public void getQcrSuccess(QCRBean bean) {
        // The QR data from getOrgQCR opens the invite-code screen.
        startActivity(OrgQcrActivity.initIntent(mContext, bean));
    }

    @Override
    public void createDeptSuccess() {
        // Re-fetches the list so the new department appears with fresh counts.
        mOrgManagePresenter.getDeptList();
    }

    @Override
    public void createDeptFail(String error) {
        showTip(error, false);
    }

    @OnClick({R.id.img_school, R.id.tv_total_member, R.id.img_back, R.id.ll_add_member, R.id.tv_add_org, R.id.tv_org_change, R.id.ll_audit_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_school:
                startActivity(OrgInfoActivity.initIntent(mContext));
                break;
            case R.id.tv_total_member:
                // All members: a group with no id asks for no department.
                DeptsStructureBean all = new DeptsStructureBean();
                all.setGroup_name(mTvTotalMember.getText().toString());
                startActivity(MoveMemberActivity.initIntent(mContext, all));
                break;
            case R.id.ll_add_member:
                mOrgManagePresenter.getOrgQCR();
                break;
            case R.id.tv_add_org:
                // Reuses the apply-message layout as the name field. The send button passes the
                // text as typed, which may be empty, to createDept; the positive button, labelled
                // cancel, only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.tv_fill_dept_name);
                final View layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R
                        .layout.dialog_apply_msg, null);
                final EditText etMsg = (EditText) layout.findViewById(R.id.et_apply_msg);
                builder.setView(layout);
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                builder.setNegativeButton(R.string.tv_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mOrgManagePresenter.createDept(etMsg.getText().toString());
                    }
                });
                AlertDialog tempDialog = builder.create();

                tempDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etMsg, 1);
                    }
                });
                tempDialog.show();
                break;
            case R.id.tv_org_change:
                startActivity(ChangeOrgActivity.initIntent(mContext));
                // Finishes this screen, so it is rebuilt for whichever organization is chosen.
                finish();
                break;
            case R.id.ll_audit_msg:
                startActivity(MsgListActivity.initIntent(mContext));
                break;
        }
    }

    @Override
    public void OnItemClick(Object item) {
        // Copies the department's user list into a new list stored with setUsers before handing
        // the department on. A null user list gives an empty one.
        List<UserStructureBean> tempList = new ArrayList<>();
        DeptsStructureBean ite = (DeptsStructureBean) item;
        if (ite.getUserList() != null)
            for (UserStructureBean userStructureBean : ite.getUserList()) {
                tempList.add(userStructureBean);
            }
        ite.setUsers(tempList);
        startActivity(MoveMemberActivity.initIntent(mContext, ite));
    }

    @Override
    public void OnItemClick(Object item, int position) {
    }

    @Override
    public void OnDeleteClick(Object item) {
        // The whole department bean goes to the presenter; deleteDeptSuccess then re-fetches the
        // list.
        mOrgManagePresenter.deleDept((DeptsStructureBean) item);
    }

    @Override
    public void deleteDeptSuccess() {
        mOrgManagePresenter.getDeptList();
    }

    @Override
    public void deleteDeptFail(String error) {
        showTip(error, false);
    }

    @Override
    public void onLeftClick(View v) {
        // The left title button opens CreateOrJoinActivity instead of simply going back, then
        // closes this screen.
        startActivity(CreateOrJoinActivity.initIntent(mContext));
        finish();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(ChangeOrgActivity.initIntent(mContext));
        finish();
    }
}
