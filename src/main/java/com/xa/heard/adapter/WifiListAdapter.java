/*
 * Lists Wi-Fi scan results by SSID with single selection. One index, selectIndex, marks the chosen
 * row. Binding shows the check icon only on that row, and a tap stores the tapped position and
 * redraws every row. getSelectWIFI returns the result at that index to the caller.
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
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiListHolder> {
    private Context mContext;
    private List<ScanResult> mWifiList;
    /**
     * Starts at 0, so the first row shows as checked before any tap, and it is not reset when the
     * list is replaced.
     */
    private int selectIndex;
    private RecycleItemListener recycleItemListener;

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public WifiListAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        this.mWifiList = wifiList;
    }

    public List<ScanResult> getmWifiList() {
        return mWifiList;
    }

    public void setmWifiList(List<ScanResult> mWifiList) {
        // Swapping the list does not refresh the views; the caller must notify the adapter.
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
        holder.mIvWifiCheck.setImageResource(R.drawable.icon_xz);
        if (selectIndex == position) {
            holder.mIvWifiCheck.setVisibility(View.VISIBLE);
        } else {
            holder.mIvWifiCheck.setVisibility(View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                // A full redraw is needed because both the previously checked row and the newly
                // checked row change.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWifiList != null ? mWifiList.size() : 0;
    }

    public ScanResult getSelectWIFI(){
        // Throws when the list is null, and throws IndexOutOfBoundsException when the list is
        // empty or selectIndex lies past the end of a shorter replacement list.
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
