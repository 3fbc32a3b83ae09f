/*
 * Lists WiFi scan results as rows, each showing a network name and whether it is the network the
 * device is on now. The rows use the comments item layout, and each holder finds its two text
 * views by id when it is made.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.utils.NetUtils;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.DeviceViewHolder> {
    private Context mContext;
    private List<ScanResult> mWifiList;

    public CommentsAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        this.mWifiList = wifiList;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceViewHolder holder = new DeviceViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_comments, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, final int position) {
        holder.tv_name.setText(mWifiList.get(position).SSID);
        // A row counts as connected only when its SSID equals the string NetUtils returns exactly,
        // with no trimming or change of case.
        if (mWifiList.get(position).SSID.equals(
                NetUtils.getCurrentWifi(mContext))) {
            holder.tv_stute.setText(R.string.connected);
        } else {
            holder.tv_stute.setText(R.string.disconnect);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view.
        return mWifiList != null ? mWifiList.size() : 0;
    }

    /**
     * Views are found by id once per holder and reused on every rebind.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_stute;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_wifi_SSID);
            tv_stute = (TextView) itemView.findViewById(R.id.tv_wifi_state);
        }
    }
}
