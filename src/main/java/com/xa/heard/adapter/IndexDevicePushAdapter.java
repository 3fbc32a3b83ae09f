/*
 * Shows pushed audio items as rows with a name and a formatted duration, and routes two kinds of
 * taps outward. Tapping the more button reports the row position to the listener set by
 * setOnMoreListener. Tapping the row body passes the item's res_id to the hosting context, which
 * must implement SendMessageCommunitor. The setters replace the list reference without notifying
 * the RecyclerView, so callers must refresh the adapter themselves.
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
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.SendMessageCommunitor;

import java.util.List;

public class IndexDevicePushAdapter extends RecyclerView.Adapter<IndexDevicePushAdapter.PushViewHolder> {
    private Context mContext;
    private List<DeviceResentBean.ItemsBean> indexDevicePushList;
    private OnMoreListener onMoreListener;
    private SendMessageCommunitor sendMessage;

    public IndexDevicePushAdapter(Context context, List<DeviceResentBean.ItemsBean> pushBeanList) {
        mContext = context;
        indexDevicePushList = pushBeanList;
    }

    /**
     * This and setmPopularList only swap the reference; the previous list is neither copied nor
     * cleared.
     */
    public void setmNavList(List<DeviceResentBean.ItemsBean> pushBeanList) {
        indexDevicePushList = pushBeanList;
    }

    public void setmPopularList(List<DeviceResentBean.ItemsBean> pushBeanList) {
        indexDevicePushList = pushBeanList;
    }

    /**
     * Returns the live list, so changes the caller makes to it show up on the next bind.
     */
    public List<DeviceResentBean.ItemsBean> getmPerfectList() {
        return indexDevicePushList;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    @Override
    public PushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PushViewHolder holder = new PushViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_audio_push, parent, false));
        // The cast repeats on every holder creation and throws ClassCastException if the context
        // does not implement SendMessageCommunitor.
        sendMessage = ((SendMessageCommunitor) mContext);
        return holder;
    }

    @Override
    public void onBindViewHolder(PushViewHolder holder, final int position) {
        holder.mTvPushName.setText(indexDevicePushList.get(position).getName());
        int duration = indexDevicePushList.get(position).getDuration();
        holder.mTvPushLength.setText(TimeUtils.secToTime(duration));
        holder.mTvPushMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reports the position captured at bind time rather than the bean
                // itself.
                onMoreListener.onMore(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The res_id is read from the list at click time, so it reflects whatever list is
                // set when the tap happens.
                sendMessage.sendMessage(indexDevicePushList.get(position).getRes_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return indexDevicePushList != null ? indexDevicePushList.size() : 0;
    }

    public DeviceResentBean.ItemsBean getItemAt(int index) {
        // Returns null for a null or empty list; for a non-empty list the index goes straight to
        // List.get.
        return indexDevicePushList == null || indexDevicePushList.size() == 0 ? null : indexDevicePushList.get(index);
    }

    class PushViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_push_icon)
        ImageView mTvPushIcon;
        @BindView(R.id.tv_push_name)
        TextView mTvPushName;
        @BindView(R.id.tv_push_length)
        TextView mTvPushLength;
        @BindView(R.id.tv_push_more)
        ImageView mTvPushMore;

        public PushViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMoreListener {
        void onMore(int position);
    }
}
