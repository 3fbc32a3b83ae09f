/*
 * Shows resource items as one-line rows, each row the item's name in the platform's
 * simple_list_item_1 layout. The adapter keeps the caller's list itself, not a copy, so changes to
 * it appear once the caller notifies the adapter; a null list shows no rows.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.model.bean.ResBean;

import java.util.List;

/**
 * Keyword suggestions of the search screens: the names of similar resources, one per row.
 */
public class AudioSearchDefaultAdapter extends RecyclerView.Adapter<AudioSearchDefaultAdapter.DefaultViewHolder> {
    private Context mContext;
    private List<ResBean.ItemsBean> mResList;

    public AudioSearchDefaultAdapter(Context context, List<ResBean.ItemsBean> resList) {
        this.mContext = context;
        this.mResList = resList;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row gets layout params fitting the list.
        return new DefaultViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Rows are read by position from the stored list at bind time, so the list must not shrink
        // without a notify call.
        holder.tv_name.setText(mResList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which lets the adapter exist before data arrives.
        return mResList != null ? mResList.size() : 0;
    }

    class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // text1 is the id of the only TextView in simple_list_item_1.
            tv_name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
