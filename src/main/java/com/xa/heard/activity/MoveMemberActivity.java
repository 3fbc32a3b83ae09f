/*
 * Lists the members of one department and lets the user move them to another department, remove
 * them from the department or remove them from the school. Each action can target a single row
 * through a per-row menu, or the checked rows through a multi-select bottom bar.
 * MoveMemeberPresenter is added as a fragment with no container and reports back through the
 * MoveMemberView callbacks; getCurrentOrg tells it which department is shown. currectList holds
 * the members the pending action applies to and is refilled just before each action. This matters
 * because a move only finishes in onActivityResult, after SetGroupActivity returns the chosen
 * department. A successful removal reloads the list, while a successful move closes the screen.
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
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.MemberListAdapter;
import com.xa.heard.model.bean.DeptUserBean;
import com.xa.heard.model.bean.MovetoDeptBean;
import com.xa.heard.model.bean.QuitDeptBean;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.presenter.MoveMemeberPresenter;
import com.xa.heard.view.MoveMemberView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MoveMemberActivity extends AActivity implements MoveMemberView, TitleBarListener, RecycleItemListener,
        RecycleItemMoreListener<DeptUserBean.ItemsBean> {

    /**
     * Request codes for SetGroupActivity. onActivityResult treats both the same way, so the code
     * only records whether the picker was opened in single or multi-select mode.
     */
    private static final int MUTISELECT_GROUP_CODE = 3122, SELECT_GROUP_CODE = 3123;

    private MoveMemeberPresenter moveMemeberPresenter;
    @BindView(R.id.rc_member)
    RecyclerView mRcMember;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout mLlBottomMenu;

    private MemberListAdapter memberListAdapter;
    /**
     * Members targeted by the current action. It is refilled by OnItemMoreClick and onViewClicked,
     * and read later by the menu handlers and onActivityResult. It must stay unchanged between
     * opening SetGroupActivity and receiving its result.
     */
    private List<DeptUserBean.ItemsBean> currectList;

    public static Intent initIntent(Context context){
        Intent intent = new Intent(context,MoveMemberActivity.class);
        return intent;
    }

    /**
     * The "deptBean" extra supplies the title in initData and the group id for the remove and move
     * requests; getCurrentOrg also reads it first.
     */
    public static Intent initIntent(Context context, DeptsStructureBean deptBean){
        Intent intent = new Intent(context,MoveMemberActivity.class);
        intent.putExtra("deptBean",deptBean);
        return intent;
    }

    /**
     * Only sets "deptId", which getCurrentOrg falls back to when no "deptBean" extra is present.
     */
    public static Intent initIntent(Context context, Long deptId){
        Intent intent = new Intent(context,MoveMemberActivity.class);
        intent.putExtra("deptId",deptId);
        return intent;
    }



    @Override
    protected void initView() {
        setContentView(R.layout.activity_move_member);
        ButterKnife.bind(this);
        moveMemeberPresenter = MoveMemeberPresenter.newInstance(this);
        moveMemeberPresenter.setmContext(mContext);
        // The presenter gets its context before the fragment transaction is committed, under the
        // tag "MoveMemeberPresenter".
        getSupportFragmentManager().beginTransaction().add(moveMemeberPresenter, "MoveMemeberPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        DeptsStructureBean temp = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
        // Launching without a "deptBean" extra gives an empty title.
        initDefaultTitleBar(temp != null ? temp.getGroup_name() : "");
        mTitleBar.setRightText(R.string.tv_muti_select);
        mTitleBar.setTitleBarListener(this,true,false,true);
        currectList = new ArrayList<>();
        // The adapter starts with no data; getMemberSuccess later supplies the list and refreshes
        // it.
        memberListAdapter = new MemberListAdapter(mContext,null);
        mRcMember.setLayoutManager(new LinearLayoutManager(mContext));
        mRcMember.setAdapter(memberListAdapter);
        memberListAdapter.setmRecycleItemListener(this);
        memberListAdapter.setmRecycleItemMoreListener(this);
        memberListAdapter.notifyDataSetChanged();
        // The result arrives in getMemberSuccess or getMemberFail.
        moveMemeberPresenter.getMemberList();

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Toggles multi-select mode, so the bottom bar is visible exactly while multi-select is on.
     */
    @Override
    public void onRightClick(View view) {
        memberListAdapter.setMutiSelect(!memberListAdapter.isMutiSelect());
        if (memberListAdapter.isMutiSelect()){
            mLlBottomMenu.setVisibility(View.VISIBLE);
        }else {
            mLlBottomMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnItemClick(Object item) {
            //dianji
    }


    /**
     * In single mode only the tapped row is targeted. In multi-select mode the adapter's checked
     * rows are targeted instead, so with two rows checked, tapping "more" on an unchecked third
     * row acts on the two checked rows only.
     */
    @Override
    public void OnItemMoreClick(DeptUserBean.ItemsBean userBean) {
        currectList.clear();
        if (!memberListAdapter.isMutiSelect()){
            currectList.add(userBean);
        }else{
            currectList.addAll(memberListAdapter.getSelectItem());
        }
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(new MenuDialog.OnMenuSelectListener() {
            // Both branches open the same picker; the request code only tells onActivityResult
            // which mode started it.
            @Override
            public void onMenu1Select() {
                //移动到其他部门
                if (memberListAdapter.isMutiSelect()){
                    //多选
                    startActivityForResult(SetGroupActivity.initIntent(mContext),MUTISELECT_GROUP_CODE);
                }else {
                    //单选
                    startActivityForResult(SetGroupActivity.initIntent(mContext),SELECT_GROUP_CODE);
                }

            }

            @Override
            public void onMenu2Select() {
                // Builds one QuitDeptBean per targeted user, each pairing the user id with the id
                // of the department passed in "deptBean".
                List<QuitDeptBean> temp = new ArrayList<>();
                DeptsStructureBean tempDepts = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
                for (DeptUserBean.ItemsBean userStructureBean : currectList){
                            QuitDeptBean tempBean = new QuitDeptBean();
                            tempBean.setUser_id(userStructureBean.getUser_id());
                            tempBean.setGroup_id(tempDepts.getId());
                            temp.add(tempBean);
                }
                //从部门删除
                moveMemeberPresenter.removeMember(temp);
            }

            @Override
            public void onMenu3Select() {
                // Builds the same list as the department removal above, but sends it to
                // removeFromOrg instead.
                List<QuitDeptBean> temp = new ArrayList<>();
                DeptsStructureBean tempDepts = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
                for (DeptUserBean.ItemsBean userStructureBean : currectList){
                            QuitDeptBean tempBean = new QuitDeptBean();
                            tempBean.setUser_id(userStructureBean.getUser_id());
                            tempBean.setGroup_id(tempDepts.getId());
                            temp.add(tempBean);
                }
                //从学校删除
                moveMemeberPresenter.removeFromOrg(temp);
            }

            @Override
            public void onMenuCancelSelect() {

            }
        });
        // The labels are listed in the same order as the three handlers above: move, remove from
        // department, remove from school.
        String[] temp = {"移动到其他部门","从该部门删除","从该学校删除"};
        menuDialog.setItem(temp);
        int[] is = {R.drawable.set_btn_move,R.drawable.set_btn_group_delete,R.drawable.set_btn_delete};
        menuDialog.setItem(temp);
        menuDialog.show();
        // Clearing the window background leaves only the dialog's own layout drawn.
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void OnItemClick(Object item, int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only a RESULT_OK result is handled, and "orgId" defaults to 0 when absent. Each targeted
     * user becomes one MovetoDeptBean pairing the current department with the chosen one. For
     * example, three checked users and a picked department 42 give three beans, each with
     * new_group_id 42.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
           Long newOrgId = data.getLongExtra("orgId",0);
           // Both request codes fall through to the same case.
           switch (requestCode){
               case SELECT_GROUP_CODE:
               case MUTISELECT_GROUP_CODE:
                   //移动到新部门
                   List<MovetoDeptBean> temp = new ArrayList<>();
                   DeptsStructureBean tempDepts = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
                   for (DeptUserBean.ItemsBean deptUserBean : currectList){
                       MovetoDeptBean tempBean = new MovetoDeptBean();
                       tempBean.setUser_id(deptUserBean.getUser_id());
                       tempBean.setOld_group_id(tempDepts.getId());
                       tempBean.setNew_group_id(newOrgId);
                       temp.add(tempBean);
                   }
                   moveMemeberPresenter.changeMemeberGroup(temp);
                   break;
           }
        }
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
    public void moveMemberSuccess() {
             showTip("移动成员成功", true);
             // After a move the members no longer belong to this department, so the screen closes
             // instead of reloading.
             finish();
    }

    @Override
    public void moveMemberFail(String tip) {
            showTip(tip, false);
    }

    @Override
    public void removeMemberSuccess() {
        showTip("移除成员成功", true);
        // Reloads so the removed members disappear, and the screen stays open.
        moveMemeberPresenter.getMemberList();
    }

    @Override
    public void removeMemberFail(String tips) {
        showTip(tips, false);
    }

    @Override
    public void getMemberSuccess(List<DeptUserBean.ItemsBean> itemsList) {
        memberListAdapter.setmUserBeanList(itemsList);
        memberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberFail(String tips) {
        showTip(tips, false);
    }

    /**
     * Prefers the id from the "deptBean" extra, then the "deptId" extra, and finally 0 if neither
     * is present.
     */
    @Override
    public Long getCurrentOrg() {
        DeptsStructureBean deptBean = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
        return deptBean!=null?deptBean.getId():Long.valueOf(getIntent().getLongExtra("deptId",0));
    }

    /**
     * Handles the bottom-bar buttons, which are shown only in multi-select mode. Each button
     * replaces currectList with the adapter's checked rows before acting on them.
     */
    @OnClick({R.id.ll_remove_org, R.id.ll_remove_dept, R.id.ll_move_other})
    public void onViewClicked(View view) {
        currectList.clear();
        currectList.addAll(memberListAdapter.getSelectItem());
        switch (view.getId()) {
            case R.id.ll_remove_org:
                //从学校删除
                List<QuitDeptBean> temp = new ArrayList<>();
                DeptsStructureBean tempDepts = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
                for (DeptUserBean.ItemsBean userStructureBean : currectList){
                    QuitDeptBean tempBean = new QuitDeptBean();
                    tempBean.setUser_id(userStructureBean.getUser_id());
                    tempBean.setGroup_id(tempDepts.getId());
                    temp.add(tempBean);
                }
                moveMemeberPresenter.removeFromOrg(temp);
                break;
            case R.id.ll_remove_dept:
                //从部门删除
                List<QuitDeptBean> temp1 = new ArrayList<>();
                DeptsStructureBean tempDepts1 = (DeptsStructureBean)getIntent().getSerializableExtra("deptBean");
                for (DeptUserBean.ItemsBean userStructureBean : currectList){
                    QuitDeptBean tempBean = new QuitDeptBean();
                    tempBean.setUser_id(userStructureBean.getUser_id());
                    tempBean.setGroup_id(tempDepts1.getId());

                    temp1.add(tempBean);

                }
                moveMemeberPresenter.removeMember(temp1);
                break;
            case R.id.ll_move_other:
               // 移动到其他部门
                startActivityForResult(SetGroupActivity.initIntent(mContext),MUTISELECT_GROUP_CODE);
                break;
        }
    }
}
