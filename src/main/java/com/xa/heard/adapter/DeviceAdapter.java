/*
 * Lists WiFi scan results, each with the network name and a connected or disconnected label, and
 * opens the device settings screen when a row is tapped. The list is held by reference from
 * construction. The context must be an Activity, since the tap handler casts it to one to start
 * the screen.
 */
package com.xa.heard.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.activity.DeviceSettingActivity;
import com.xa.heard.utils.NetUtils;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
    private Context mContext;
    private List<ScanResult> mWifiList;

    public DeviceAdapter(Context context, List<ScanResult> wifiList) {
        this.mContext = context;
        this.mWifiList = wifiList;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceViewHolder holder = new DeviceViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_wifi_resutl, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, final int position) {
        holder.tv_name.setText(mWifiList.get(position).SSID);
        String wifi1 = NetUtils.getCurrentWifi(mContext).trim().toString();
        String wifi2 = mWifiList.get(position).SSID.trim().toString();
        // The comparison uses the untrimmed strings, so it matches only when both are equal
        // exactly as given.
        if (mWifiList.get(position).SSID.equals(NetUtils.getCurrentWifi(mContext).toString())) {
            holder.tv_stute.setText(R.string.connected);
        } else {
            holder.tv_stute.setText(R.string.disconnect);
        }

        // Every row opens the same settings screen, and nothing about the tapped network is put in
        // the intent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) mContext).startActivity(DeviceSettingActivity.initIntent(mContext));
            }
        });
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
