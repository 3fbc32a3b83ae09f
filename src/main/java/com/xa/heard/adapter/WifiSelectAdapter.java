/*
 * Shows Wi-Fi scan results by SSID as a single-choice list. selectIndex holds the chosen position.
 * Each bind shows the check icon only on that row, and a tap replaces the index and redraws every
 * row. getSelectItem hands the chosen ScanResult to the caller.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;

import java.util.List;

public class WifiSelectAdapter extends RecyclerView.Adapter<WifiSelectAdapter.WifiListHolder> {
    private Context mContext;
    private List<ScanResult> mWifiList;
    /**
     * Defaults to 0, so row 0 is checked until a tap, and replacing the list keeps the old index.
     */
    private int selectIndex;
    public WifiSelectAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        this.mWifiList = wifiList;
    }

    public List<ScanResult> getmWifiList() {
        return mWifiList;
    }

    public void setmWifiList(List<ScanResult> mWifiList) {
        // Views change only once the adapter is notified after this swap.
        this.mWifiList = mWifiList;
    }

    @Override
    public WifiListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        WifiListHolder holder = new WifiListHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_wifi_list, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final WifiListHolder holder, final int position) {
        holder.mTvWifiName.setText(mWifiList.get(position).SSID);
        holder.mIvWifiCheck.setImageResource(R.drawable.detail_btn_push_pre);
        // Compares the stored index with the bound position, so after a tap on row 2 only row 2
        // shows the icon.
        if (selectIndex == position) {
            holder.mIvWifiCheck.setVisibility(View.VISIBLE);
        }else{
            holder.mIvWifiCheck.setVisibility(View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the index and redraws, so the check icon moves to this row.
                selectIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWifiList != null ? mWifiList.size() : 0;
    }

    public ScanResult getSelectItem(){

        // Throws when the list is null, and also when it is empty or selectIndex is past the end
        // of a shorter replacement list.
        return mWifiList.get(selectIndex);
    }
    /*
     *
     * 设置布局Holder
     *
     */
    class WifiListHolder extends RecyclerView.ViewHolder {
        //WiFi名称
        @BindView(R.id.tv_wifi_name)
        TextView mTvWifiName;

        //选中图标
        @BindView(R.id.iv_wifi_check)
        ImageView mIvWifiCheck;

        public WifiListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
