/*
 * Lists coin trade records in item_msg_list rows: what each was for, the coins and the creation
 * time formatted by TimeUtils.longToTime2. The caller's list is used as given; null shows nothing.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.model.bean.trade;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.widget.recycleview.RecycleItemMoreAndDetialListener;

import java.util.List;

/**
 * Coin records: what each was for, the coins and the time. A trade is not reviewed, so a row
 * offers no review action and the screen's listener is never called.
 */
public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MsgViewHolder> {
    private Context mContext;
    private List<trade> mTradeList;
    private RecycleItemMoreAndDetialListener mRecycleItemMoreAndDetialListener;

    /**
     * The list is kept by reference. Later changes by the caller show up after a notify call.
     */
    public MsgListAdapter(Context context, List<trade> tradeList) {
        this.mContext = context;
        this.mTradeList = tradeList;
    }

    /**
     * The listener is only stored. Binding attaches no click handling to the rows.
     */
    public void setmRecycleItemMoreAndDetialListener(RecycleItemMoreAndDetialListener listener) {
        this.mRecycleItemMoreAndDetialListener = listener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        final trade item = mTradeList.get(position);
        holder.tv_des.setText(item.getDes());
        // The coin value is turned into a String first. If getCoin returns an int, handing it
        // straight to setText would select the overload that treats an int as a string resource
        // id.
        holder.tv_value.setText(String.valueOf(item.getCoin()));
        // Formatting of createtime is left entirely to TimeUtils.longToTime2.
        holder.tv_time.setText(TimeUtils.longToTime2(item.getCreatetime()));
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so the screen can show the adapter before loading trades.
        return mTradeList != null ? mTradeList.size() : 0;
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {
        TextView tv_des, tv_value, tv_time;

        public MsgViewHolder(View itemView) {
            super(itemView);
            // The ids tv_des, tv_value and tv_time must exist in item_msg_list; findViewById
            // returns null otherwise and binding would fail.
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
