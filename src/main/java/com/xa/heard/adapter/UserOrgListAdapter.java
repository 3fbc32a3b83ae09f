/*
 * Lists the user's organizations in a RecyclerView and lets a tap pick one as the current one.
 * Binding a row fills in its name, its first department and an icon chosen by position, and marks
 * the row selected when its bean is flagged default. A tap moves that flag to the tapped bean,
 * saves the org id to shared preferences, stores a school record for the user in the local
 * database and finishes the host Activity. The bean list belongs to the caller and the tap changes
 * it in place.
 */
package com.xa.heard.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.SchoolBean;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.SchoolDBUtils;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class UserOrgListAdapter extends RecyclerView.Adapter<UserOrgListAdapter.OrgListViewHolder> {
    private Context mContext;
    private List<OrgsBean> orgList;
    private RecycleItemListener mRecycleItemListener;

    public UserOrgListAdapter(Context context, List<OrgsBean> orgList) {
        this.mContext = context;
        this.orgList = orgList;
    }

    /**
     * Only swaps the list reference; rows are redrawn only after the caller notifies the adapter.
     */
    public void setOrgStructureList(List<OrgsBean> orgList) {
        this.orgList = orgList;
    }

    @Override
    public OrgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrgListViewHolder holder = new OrgListViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.item_user_org_list, parent, false));

        return holder;
    }

    /**
     * Clears the default flag on every bean, so after a tap at most one bean is flagged; the list
     * must not be null.
     */
    private void resetDefault(){
        for(OrgsBean bean : orgList){
            bean.setDefault(false);
        }
    }
    @Override
    public void onBindViewHolder(final OrgListViewHolder holder, final int position) {
        holder.mTvOrgName.setText(orgList.get(position).getOrg_name());
        // Shows only the first department. A null or empty set clears this text.
        if(orgList.get(position).getDepts()!=null && orgList.get(position).getDepts().iterator().hasNext()){
            holder.mTvMemberNum.setText("所属部门："+orgList.get(position).getDepts().iterator().next().getDept_name());
        }else{
            holder.mTvMemberNum.setText("");
        }
        // Cycles through three icons by position: rows 0, 3 and 6 get the first, and row 4 gives 4
        // % 3 = 1, the second.
        int type = position%3;
        switch (type){
            case 0:
                holder.mIvOrgIcon.setImageResource(R.drawable.set_icon_zztx1);
                break;
            case 1:
                holder.mIvOrgIcon.setImageResource(R.drawable.set_icon_zztx2);
                break;
            case 2:
                holder.mIvOrgIcon.setImageResource(R.drawable.set_icon_zztx3);
                break;
        }
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting this one keeps a single default, which the
                // selected state set during binding then shows.
                resetDefault();
                orgList.get(position).setDefault(true);
                Long orgId = orgList.get(position).getOrg_id();

                if(orgId!=null){
                    // A null id leaves the stored orgId unchanged, but the school record below is
                    // still written with a null school id.
                    SPUtils.put(mContext, "orgId",orgId);
                }
                notifyDataSetChanged();


                SchoolDBUtils schoolDBUtils = new SchoolDBUtils(mContext);
                SchoolBean schoolBean = new SchoolBean();
                // The user id comes from the same preferences with 0 as the fallback, and it is
                // set as the record's id, so createOrUpdate targets the row with this user's id.
                Long userId = (Long) SPUtils.get(mContext, "userId", 0l);
                schoolBean.setId(userId);
                schoolBean.setSchool_id(orgId);
                schoolBean.setSchool_name(orgList.get(position).getOrg_name());
                // Writes the record, then closes the screen; the cast on the next statement needs
                // the adapter's context to be an Activity.
                schoolDBUtils.createOrUpdate(schoolBean);


                ((Activity)mContext).finish();
            }
        });

        holder.mIvDefaultCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The selected state follows the bean's flag on every bind, so a recycled view never keeps
        // another row's highlight.
        if(orgList.get(position).isDefault()){
            holder.mLlContent.setSelected(true);
            holder.mIvSelectIcon.setSelected(true);

        }else{
            holder.mLlContent.setSelected(false);
            holder.mIvSelectIcon.setSelected(false);

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than failing.
        return orgList != null ? orgList.size() : 0;
    }

    public void setmRecycleItemListener(RecycleItemListener listener) {
        this.mRecycleItemListener = listener;
    }

    /*
     *
     * 组织机构信息holder
     *
     */
    class OrgListViewHolder extends RecyclerView.ViewHolder {
        //圆形头像
        @BindView(R.id.iv_org_icon)
        ImageView mIvOrgIcon;

        //组织机构名称
        @BindView(R.id.tv_org_name)
        TextView mTvOrgName;

        //组织机构成员数量
        @BindView(R.id.tv_member_num)
        TextView mTvMemberNum;

        //组织机构选中
        @BindView(R.id.iv_select_icon)
        ImageView mIvSelectIcon;

        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        //设为默认
        @BindView(R.id.iv_default_check)
        ImageView mIvDefaultCheck;

        //默认提示
        @BindView(R.id.tv_default_tips)
        TextView mTvDefaultTips;

        //当前组织
        @BindView(R.id.tv_current_org)
        TextView mTvCurrentOrg;


        public OrgListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
