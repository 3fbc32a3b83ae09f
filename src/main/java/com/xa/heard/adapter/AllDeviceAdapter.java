/*
 * Lists devices, each row showing a name, a state icon, an online label and an online icon.
 * onBindViewHolder applies three checks in a fixed order: open_flag sets the state icon's
 * visibility, the work mode picks the icons and name colour, and a last offline check overrides
 * both. The row click listener performs no action.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.util.List;

public class AllDeviceAdapter extends RecyclerView.Adapter<AllDeviceAdapter.AllDeviceViewHolder> {
    private Context mContext;
    private List<DevicesBean> mDeviceList;
    private String mStatus;

    public AllDeviceAdapter(Context mContext, List<DevicesBean> mDeviceList, String status) {
        this.mContext = mContext;
        this.mDeviceList = mDeviceList;
        this.mStatus = status;
    }

    public List<DevicesBean> getmDeviceList() {
        return mDeviceList;
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter.
     */
    public void setmDeviceList(List<DevicesBean> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    @Override
    public AllDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AllDeviceViewHolder holder = new AllDeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_device, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AllDeviceViewHolder holder, final int position) {
        // Serialises and logs the entire device list each time one row is bound.
        Log.i("onBindViewHolder", "onClick: " + new Gson().toJson(mDeviceList));
        holder.mTvDeviceName.setText(mDeviceList.get(position).getDevice_name());
        // open_flag 0 hides the state icon but keeps its space (INVISIBLE), and any other value
        // shows it.
        if (mDeviceList.get(position).getOpen_flag() == 0) {
            holder.mIvStateIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvStateIcon.setVisibility(View.VISIBLE);
        }
        // Bluetooth devices get the bluetooth icon and stress colour. The online label and icon
        // are set in both branches and overridden by the offline check.
        if ("bluetooth".equals(mDeviceList.get(position).getWord_mod())) {
            holder.mIvStateIcon.setImageResource(R.drawable.icon_bluetooth);
            holder.mTvOnLine.setText("设备在线");
            holder.mIvOnlineStateIcon.setImageResource(R.drawable.icon_online);
            holder.mTvDeviceName.setTextColor(mContext.getResources().getColor(R.color.tv_stress_common));
        } else {
            // Only play state 1 sets the now-playing image; other values leave whatever image the
            // view already holds.
            if (mDeviceList.get(position).getPlaySate() == 1) {
                holder.mIvStateIcon.setImageResource(R.drawable.icon_nowplaying);
            }
            holder.mTvOnLine.setText("设备在线");
            holder.mIvOnlineStateIcon.setImageResource(R.drawable.icon_online);
            holder.mTvDeviceName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary2));
        }
        // This check runs last, so it wins. For example, a bluetooth device with online_state 0
        // and open_flag 1 ends with its state icon GONE, "设备离线", the offline icon and the stress
        // colour.
        if (mDeviceList.get(position).getOnline_state() == 0) {
            holder.mIvStateIcon.setVisibility(View.GONE);
            holder.mTvOnLine.setText("设备离线");
            holder.mIvOnlineStateIcon.setImageResource(R.drawable.icon_offline);
            holder.mTvDeviceName.setTextColor(mContext.getResources().getColor(R.color.tv_stress_common));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mDeviceList != null ? mDeviceList.size() : 0;
    }

    class AllDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.tv_on_line)
        TextView mTvOnLine;
        @BindView(R.id.iv_state_icon)
        ImageView mIvStateIcon;
        @BindView(R.id.iv_onlinestate_icon)
        ImageView mIvOnlineStateIcon;

        /**
         * Binds the row views into this holder's fields as soon as it is created.
         */
        public AllDeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
