/*
 * Shows recently played items in a RecyclerView, one row per ResentPlayBean.ItemsBean, with its
 * name, a clock time cut from play_time, a formatted duration and a fixed play icon. Tapping a row
 * passes the item's res_id to the hosting context through SendMessageCommunitor. The more and
 * detail icons report the row position to the OnMoreDetialListener given to
 * setOnMoreDetialListener. The list is held by reference, and neither setItemsBeanList nor
 * setCollectId calls a notify method, so a redraw is up to the caller.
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
import com.xa.heard.model.bean.ResentPlayBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.SendMessageCommunitor;

import java.util.List;

public class OwnerRecentPlayAdapter extends RecyclerView.Adapter<OwnerRecentPlayAdapter.RecentPlayViewHolder>{
    private Context mContext;
    private List<ResentPlayBean.ItemsBean> itemsBeanList;
    private SendMessageCommunitor sendMessage;
    private OnMoreDetialListener onMoreDetialListener;
    public OwnerRecentPlayAdapter(Context context, List<ResentPlayBean.ItemsBean> navList){
        this.mContext = context;
        this.itemsBeanList = navList;
        // The context must implement SendMessageCommunitor, otherwise this cast throws
        // ClassCastException while the adapter is built.
        this.sendMessage = (SendMessageCommunitor) context;
    }

    public void setItemsBeanList(List<ResentPlayBean.ItemsBean> itemsBeanList){
        this.itemsBeanList=itemsBeanList;
    }
    public OnMoreDetialListener getOnMoreDetialListener() {
        return onMoreDetialListener;
    }

    public void setOnMoreDetialListener(OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    @Override
    public RecentPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentPlayViewHolder holder = new RecentPlayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recent_play, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecentPlayViewHolder holder, final int position) {
        // Every row gets the same drawable; the icon does not depend on the item.
        holder.mTvRecentPlayIcon.setImageResource(R.drawable.btn_playall);
        holder.mTvRecentPlayName.setText(itemsBeanList.get(position).getRes_name());
        // Keeps the five characters at indices 11 to 15, so a value shaped like yyyy-MM-dd
        // HH:mm:ss shows HH:mm; a string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        holder.mTvRecentPlayOrg.setText(itemsBeanList.get(position).getPlay_time().substring(11,16));
        holder.mTvRecentPlayLength.setText(TimeUtils.secToTime(itemsBeanList.get(position).getFile_duration()));
        // The position is fixed when the row is bound, but the item is read from the list only
        // when the tap happens, so the list at click time decides which res_id is sent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage.sendMessage(itemsBeanList.get(position).getRes_id());
            }
        });

        holder.mTvRecentPlayMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets only the position, which getItemAt can turn back into the
                // item; the callback needs setOnMoreDetialListener to have been called first.
                onMoreDetialListener.onMore(position);
            }
        });

        holder.mTvRecentPlayDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreDetialListener.onDetial(position);
            }
        });
    }

    public ResentPlayBean.ItemsBean getItemAt(int index) {
        return itemsBeanList.get(index);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return itemsBeanList != null ? itemsBeanList.size() : 0;
    }
    /**
     * Holds one item_recent_play row; ButterKnife.bind fills the six annotated fields from their
     * ids when the holder is created.
     */
    class RecentPlayViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.tv_recent_play_icon)
        ImageView mTvRecentPlayIcon;
        @BindView(R.id.tv_recent_play_name)
        TextView mTvRecentPlayName;
        @BindView(R.id.tv_recent_play_time)
        TextView mTvRecentPlayOrg;
        @BindView(R.id.tv_recent_play_length)
        TextView mTvRecentPlayLength;
        @BindView(R.id.tv_recent_play_detial)
        ImageView mTvRecentPlayDetial;
        @BindView(R.id.tv_recent_play_more)
        ImageView mTvRecentPlayMore;

        public RecentPlayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets newId as collect_id on every item whose res_id equals id. All duplicates are updated,
     * and no match changes nothing. An item with a null res_id throws NullPointerException.
     */
    public void setCollectId(String id, String newId) {

        for (int i = 0; i < itemsBeanList.size(); i++) {
            if (itemsBeanList.get(i).getRes_id().equals(id)) {
                itemsBeanList.get(i).setCollect_id(newId);
            }
        }
    }

    /**
     * Callbacks for the two row icons, each passed the row position: onDetial from the detail icon
     * and onMore from the more icon.
     */
    public interface OnMoreDetialListener {
        void onDetial(int currentIndex);

        void onMore(int currentIndex);
    }
}
