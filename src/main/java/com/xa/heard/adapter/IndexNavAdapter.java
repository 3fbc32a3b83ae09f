/*
 * Shows navigation entries as rows, each with its name and with an image that Glide loads from the
 * entry's pic. A tapped entry is passed to the RecycleItemListener. setmNavList keeps the first
 * list by reference and afterwards copies new contents into it. As a result, the list given to the
 * constructor is the one that changes in place.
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

import com.bumptech.glide.Glide;
import com.xa.heard.R;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class IndexNavAdapter extends RecyclerView.Adapter<IndexNavAdapter.NavViewHolder> {
    private Context mContext;
    private List<IndexResourceBean.NavBean> mNavList;
    private RecycleItemListener recycleItemListener;

    public void setmNavList(List<IndexResourceBean.NavBean> navBeanList) {
        // With no list yet, the argument becomes the backing list. Otherwise the existing list is
        // cleared and refilled, so callers holding the old reference see the new items. No notify
        // call is made here, so the caller must refresh the adapter.
        if (mNavList == null) {
            mNavList = navBeanList;
        } else {
            mNavList.clear();
            mNavList.addAll(navBeanList);
        }
    }

    public RecycleItemListener getRecycleItemListener() {
        return recycleItemListener;
    }

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public IndexNavAdapter(Context context, List<IndexResourceBean.NavBean> navBeanList) {
        mContext = context;
        mNavList = navBeanList;
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavViewHolder holder = new NavViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_nav, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, final int position) {
        // Glide loads the pic asynchronously into the icon view of this recycled holder.
        Glide.with(mContext).load(mNavList.get(position).getPic()).into(holder.mTvNavIcon);
        holder.mTvNavName.setText(mNavList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is looked up again at click time using the position captured at bind
                // time.
                recycleItemListener.OnItemClick(mNavList.get(position));
            }
        });

    }



    @Override
    public int getItemCount() {
        return mNavList != null ? mNavList.size() : 0;
    }

    class NavViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nav_icon)
        ImageView mTvNavIcon;
        @BindView(R.id.tv_nav_name)
        TextView mTvNavName;

        public NavViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
