/*
 * Shows a list of series in a RecyclerView. Each row is inflated from the classify item layout,
 * filled with the series poster, name, description and episode count, and opens the series detail
 * screen on tap. The list is held by reference. setmSeriseList only swaps that reference, so the
 * caller must notify the RecyclerView for the rows to change. The context must be an Activity,
 * because taps cast it to one to start the next screen.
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

public class ClassfiyListAdapter extends RecyclerView.Adapter<ClassfiyListAdapter.DeviceViewHolder> {
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<SeriseListBean.ItemsBean> mSeriseList;

    public void setmSeriseList(List<SeriseListBean.ItemsBean> seriseList) {
        mSeriseList = seriseList;
    }

    public ClassfiyListAdapter(Context context, List<SeriseListBean.ItemsBean> seriseList) {
        this.mContext = context;
        this.mSeriseList = seriseList;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceViewHolder holder = new DeviceViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_classfiy, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, final int position) {
        Glide.with(mContext).load(mSeriseList.get(position).getPoster()).into(holder.mTvPushIcon);
        // Loads the same poster into the icon through the round-icon helper, passing the push
        // button drawable id as its resource.
        ImageLoadUtils.loadRoundIcon(mContext, mSeriseList.get(position).getPoster(), holder.mTvPushIcon, R.drawable.detail_btn_push_pre);
        holder.mTvPushName.setText(mSeriseList.get(position).getChannel_name());
        holder.mTvSeriseDes.setText(mSeriseList.get(position).getDescr());
        // The count is wrapped in Chinese text, so a series with 12 episodes shows as 共12集.
        holder.mTvSeriseCount.setText("共" + mSeriseList.get(position).getRes_count() + "集");

        // The listener keeps the position this row was bound at and reads the series id from the
        // list only when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mContext).startActivity(SeriseDetailActivity.initIntent(mContext, mSeriseList.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeriseList != null ? mSeriseList.size() : 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching binding class, using the id
     * on each annotation.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_push_icon)
        ImageView mTvPushIcon;
        @BindView(R.id.tv_push_name)
        TextView mTvPushName;
        @BindView(R.id.tv_serise_des)
        TextView mTvSeriseDes;
        @BindView(R.id.tv_serise_count)
        TextView mTvSeriseCount;
        @BindView(R.id.iv_serise_detial)
        ImageView mIvSeriseDetial;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
