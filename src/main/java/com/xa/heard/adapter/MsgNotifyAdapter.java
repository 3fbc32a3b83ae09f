/*
 * Lists notification messages in item_msg_notify rows showing the message text and the audit time
 * formatted by TimeUtils.longToTime2. Tapping a row starts Main2Activity with that row's message.
 * The list can be swapped through setmWifiList, after which the caller must notify.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.activity.Main2Activity;
import com.xa.heard.model.bean.tnotifymsg;
import com.xa.heard.utils.TimeUtils;

import java.util.List;

/**
 * Notifications: the message and its audit time. A tap opens the notification's details.
 */
public class MsgNotifyAdapter extends RecyclerView.Adapter<MsgNotifyAdapter.NotifyViewHolder> {
    private Context mContext;
    private List<tnotifymsg> mMsgList;

    /**
     * The caller's list is held as is, and a null list gives an empty view.
     */
    public MsgNotifyAdapter(Context context, List<tnotifymsg> msgList) {
        this.mContext = context;
        this.mMsgList = msgList;
    }

    /**
     * Replaces the list; the caller notifies.
     */
    public void setmWifiList(List<tnotifymsg> msgList) {
        // Only the reference changes. A null list is allowed and shows no rows once notified.
        this.mMsgList = msgList;
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotifyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(NotifyViewHolder holder, int position) {
        // item is final so the click listener created below can capture it.
        final tnotifymsg item = mMsgList.get(position);
        holder.tv_msg.setText(item.getMsg());
        holder.tv_time.setText(TimeUtils.longToTime2(item.getAudittime()));
        // A new listener is set on every bind and replaces the one a recycled row carried, so a
        // tap always opens the message that row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the captured item and started from mContext, the
                // context given to the constructor.
                mContext.startActivity(Main2Activity.initIntent(mContext, item));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mMsgList != null ? mMsgList.size() : 0;
    }

    class NotifyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_msg, tv_time;

        public NotifyViewHolder(View itemView) {
            super(itemView);
            // Both ids must be present in item_msg_notify for binding to work.
            tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
