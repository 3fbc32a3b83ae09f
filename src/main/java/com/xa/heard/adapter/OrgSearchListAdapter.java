/*
 * Lists organisation search results with a logo, name and area name, and reports taps on each
 * row's apply text. The constructor stores the caller's list, and setmOrgList later refills that
 * same object. A tap passes the whole OrgSearchBean to the more-listener. Neither setter nor list
 * change triggers a refresh here, so the caller must notify the adapter.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrgSearchListAdapter extends RecyclerView.Adapter<OrgSearchListAdapter.OrgSearchListViewHolder> {

    /**
     * Null drops the list. Otherwise the contents are copied into the current list object (a new
     * one if none is held), so the list handed to the constructor changes in place. No refresh is
     * issued.
     */
    public void setmOrgList(List<OrgSearchBean> mOrgList) {
        if (mOrgList == null) {
            this.mOrgList = mOrgList;
        } else {
            if (this.mOrgList == null) {
                this.mOrgList = new ArrayList<>();
            }
            this.mOrgList.clear();
            this.mOrgList.addAll(mOrgList);
        }
    }

    /**
     * A null list means no rows, and getItemCount then returns 0.
     */
    private List<OrgSearchBean> mOrgList;
    private Context mContext;
    private RecycleItemListener mRecycleItemListener;
    private RecycleItemMoreListener mRecycleItemMoreListener;

    public OrgSearchListAdapter(Context context, List<OrgSearchBean> orgSearchBean) {
        this.mContext = context;
        this.mOrgList = orgSearchBean;
    }

    @Override
    public OrgSearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrgSearchListViewHolder viewHolder = new OrgSearchListViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_search_org_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OrgSearchListViewHolder holder, final int position) {
        // Loads the logo URL as a circle icon, with set_icon_zztx1 as the drawable resource passed
        // alongside it.
        ImageLoadUtils.loadCircleIcon(mContext, mOrgList.get(position).getOrg_logo(), holder.mIvOrgIcon, R.drawable.set_icon_zztx1);

        holder.mTvOrgName.setText(mOrgList.get(position).getOrg_name());
        holder.mTvOrgAddress.setText(mOrgList.get(position).getArea_name());

        holder.mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the bean fetched is whatever sits at
                // that index when the text is tapped.
                mRecycleItemMoreListener.OnItemMoreClick(mOrgList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrgList != null ? mOrgList.size() : 0;
    }

    /**
     * Its fields are filled by ButterKnife.bind when the holder is constructed.
     */
    class OrgSearchListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_org_icon)
        ImageView mIvOrgIcon;
        @BindView(R.id.tv_org_name)
        TextView mTvOrgName;
        @BindView(R.id.tv_org_address)
        TextView mTvOrgAddress;
        @BindView(R.id.tv_apply)
        TextView mTvApply;

        public OrgSearchListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setmRecycleItemListener(RecycleItemListener mRecycleItemListener) {
        this.mRecycleItemListener = mRecycleItemListener;
    }

    /**
     * Must be set before any apply text is tapped, because onBindViewHolder's listener calls it
     * directly.
     */
    public void setmRecycleItemMoreListener(RecycleItemMoreListener mRecycleItemMoreListener) {
        this.mRecycleItemMoreListener = mRecycleItemMoreListener;
    }
}
