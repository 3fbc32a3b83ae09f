/*
 * Lists department members. Each row shows a name (the phone number when the username is empty), a
 * round avatar, a more icon, and a selection marker that is visible only in multi-select mode.
 * Selection lives in each item's isSelect flag, so getSelectItem reads it back from the list
 * rather than from the views. In single mode a row click goes to the RecycleItemListener, and the
 * more icon always goes to the RecycleItemMoreListener, so both must be set before those clicks
 * happen.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.DeptUserBean;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表 adapter
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberListViewHolder> {
    private List<DeptUserBean.ItemsBean> mUserBeanList;
    private Context mContext;
    /**
     * Starts false, so the selection marker is hidden until setMutiSelect(true).
     */
    private boolean isMutiSelect = false;

    private RecycleItemListener mRecycleItemListener;
    private RecycleItemMoreListener mRecycleItemMoreListener;


    public MemberListAdapter(Context context, List<DeptUserBean.ItemsBean> list) {
        this.mContext = context;
        this.mUserBeanList = list;
    }

    @Override
    public MemberListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MemberListViewHolder holder = new MemberListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_member,parent,false));
        return holder;
    }

    public List<DeptUserBean.ItemsBean> getmUserBeanList() {
        return mUserBeanList;
    }


    public void setmUserBeanList(List<DeptUserBean.ItemsBean> mUserBeanList) {
        this.mUserBeanList = mUserBeanList;
    }

    /**
     * 设置是否为多选状态
     *
     * @param multiSelect
     */
    public void setMutiSelect(boolean multiSelect) {
        isMutiSelect = multiSelect;

        // Rebinds every row so the marker's visibility follows the new mode at once.
        notifyDataSetChanged();
    }

    public boolean isMutiSelect() {
        return isMutiSelect;
    }

    /**
     * Returns a new list of the flagged items in list order, empty when none are flagged; a null
     * member list throws here.
     */
    public List<DeptUserBean.ItemsBean> getSelectItem() {
        List<DeptUserBean.ItemsBean> temp = new ArrayList<>();
        for (DeptUserBean.ItemsBean userStructureBean : mUserBeanList) {
            if (userStructureBean.isSelect()) {
                temp.add(userStructureBean);
            }
        }
        return temp;
    }

    @Override
    public void onBindViewHolder(MemberListViewHolder holder, final int position) {
        // TextUtils.isEmpty covers both null and "", and either one shows the phone instead.
        if(TextUtils.isEmpty(mUserBeanList.get(position).getUsername())){
            holder.mTvMemberName.setText(mUserBeanList.get(position).getPhone());
        }else {
            holder.mTvMemberName.setText(mUserBeanList.get(position).getUsername());
        }
        // The flag is reapplied on every bind because a reused row would otherwise show another
        // member's marker.
        holder.mIvSelectIcon.setSelected(mUserBeanList.get(position).isSelect());
        ImageLoadUtils.loadRoundIcon(mContext,mUserBeanList.get(position).getHead_pic(),holder.mTvMemberIcon,R.drawable.set_pic_user);
        if (isMutiSelect){
            holder.mIvSelectIcon.setVisibility(View.VISIBLE);
        }else {
            // Leaving single mode hides the marker but keeps the items' flags, so getSelectItem
            // still returns them.
            holder.mIvSelectIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In multi mode a row click only selects; deselecting is done by tapping the
                // marker itself.
                if (isMutiSelect){
                    mUserBeanList.get(position).setSelect(true);
                    holder.mIvSelectIcon.setSelected(true);
                }else {
                    // A listener that was never set causes a NullPointerException here.
                    mRecycleItemListener.OnItemClick(mUserBeanList.get(position));
                }

            }
        });

        holder.mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This runs in either mode and needs setmRecycleItemMoreListener to have been
                // called first.
                mRecycleItemMoreListener.OnItemMoreClick(mUserBeanList.get(position));
            }
        });

        holder.mIvSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the item flag and the marker's selected state together so the view and
                // getSelectItem agree.
                if (mUserBeanList.get(position).isSelect()) {
                    mUserBeanList.get(position).setSelect(false);
                    view.setSelected(false);
                } else {
                    mUserBeanList.get(position).setSelect(true);
                    view.setSelected(true);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return mUserBeanList != null ? mUserBeanList.size() : 0;
    }

    public void setmRecycleItemListener(RecycleItemListener mRecycleItemListener) {
        this.mRecycleItemListener = mRecycleItemListener;
    }

    public void setmRecycleItemMoreListener(RecycleItemMoreListener mRecycleItemMoreListener) {
        this.mRecycleItemMoreListener = mRecycleItemMoreListener;
    }

    /**
     * ButterKnife.bind fills these fields through
     * MemberListAdapter$MemberListViewHolder_ViewBinding.
     */
    class MemberListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select_icon)
        ImageView mIvSelectIcon;
        @BindView(R.id.tv_member_icon)
        ImageView mTvMemberIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvMemberName;
        @BindView(R.id.tv_member_role)
        TextView mTvMemberRole;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        public MemberListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
