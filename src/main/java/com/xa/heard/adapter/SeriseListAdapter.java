/*
 * Shows a list of series in a RecyclerView, one item_serise row per entry, with poster, channel
 * name and description, and opens the detail screen for a tapped row. Rows are bound by position
 * straight from the held bean list. Each view holder gets its views from ButterKnife when it is
 * created.
 */
package com.xa.heard.adapter;

import android.app.Activity;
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
import com.xa.heard.activity.SeriseDetailActivity;
import com.xa.heard.model.bean.SeriseListBean;
import com.xa.heard.utils.image.ImageLoadUtils;

import java.util.List;

public class SeriseListAdapter extends RecyclerView.Adapter<SeriseListAdapter.DeviceViewHolder> {


    private List<SeriseListBean.ItemsBean> mSeriseList;
    private Context mContext;

    public SeriseListAdapter(Context mContext, List<SeriseListBean.ItemsBean> mSeriseList) {
        this.mContext = mContext;
        this.mSeriseList = mSeriseList;
    }

    /**
     * Only swaps the list reference; nothing here asks the RecyclerView to redraw, and
     * getItemCount reads the new size the next time it is called.
     */
    public void setmSeriseList(List<SeriseListBean.ItemsBean> mSeriseList) {
        this.mSeriseList = mSeriseList;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceViewHolder deviceViewHolder = new DeviceViewHolder(  LayoutInflater.from(mContext).inflate(R.layout.item_serise,parent ,false));
        return deviceViewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, final int position) {
        Glide.with(mContext).load(mSeriseList.get(position).getPoster()).into(holder.mTvPushIcon);
        ImageLoadUtils.loadRoundIcon(mContext, mSeriseList.get(position).getPoster(), holder.mTvPushIcon, R.drawable.detail_btn_push_pre);
        holder.mTvPushName.setText(mSeriseList.get(position).getChannel_name());
        holder.mTvSeriseDes.setText(mSeriseList.get(position).getDescr());
        // The listener captures the position at bind time and reads that entry's id when tapped.
        // mContext must be an Activity, or the cast throws ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).startActivity( SeriseDetailActivity.initIntent(mContext,mSeriseList.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mSeriseList!=null ?mSeriseList.size() :0;
    }


    class DeviceViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.tv_push_icon)
        ImageView mTvPushIcon;
        @BindView(R.id.tv_push_name)
        TextView mTvPushName;
        @BindView(R.id.iv_serise_detial)
        ImageView mIvSeriseDetial;
        @BindView(R.id.tv_serise_des)
        TextView mTvSeriseDes;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through the matching ViewBinding
            // class; a missing id throws at this point.
            ButterKnife.bind(this,itemView);
        }
    }

}
