/*
 * Lets the user pick one or more devices from a list of DevicesBean, one row per device name. The
 * selected flag lives on each bean. A row tap toggles it through selecItem, selectAll sets it on
 * every bean, and both redraw the whole list. onBindViewHolder turns the flag into a shown icon
 * with colorPrimary2 text, or a hidden icon with tv_stress_common text. getSelectItems then
 * collects the flagged beans.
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
import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.util.ArrayList;
import java.util.List;

public class PushDeviceSelectAdapter extends RecyclerView.Adapter<PushDeviceSelectAdapter.PushDeviceViewHolder> {

    private List<DevicesBean> mDevicesList;
    private Context mContext;

    private int selectIndex = 0;

    public PushDeviceSelectAdapter(Context context, List<DevicesBean> devicesList) {
        this.mContext = context;
        this.mDevicesList = devicesList;
    }

    /**
     * Swaps the list reference without redrawing; nothing changes on screen until a notify call.
     */
    public void setmDevicesList(List<DevicesBean> mDevicesList) {
        this.mDevicesList = mDevicesList;
    }


    @Override
    public PushDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PushDeviceViewHolder holder = new PushDeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_push_device, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(PushDeviceViewHolder holder, final int position) {
        holder.mTvPushDeviceName.setText(mDevicesList.get(position).getDevice_name());
        // Both branches set visibility and colour, because a recycled row would otherwise keep the
        // look of the device it showed before.
        if (mDevicesList.get(position).isSelected()) {
            holder.mIvPushDeviceIcon.setVisibility(View.VISIBLE);
            holder.mTvPushDeviceName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary2));
        }else{
            holder.mIvPushDeviceIcon.setVisibility(View.GONE);
            holder.mTvPushDeviceName.setTextColor(mContext.getResources().getColor(R.color.tv_stress_common));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the device's flag, and selecItem then redraws all rows.
                selecItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevicesList != null ? mDevicesList.size() : 0;
    }


    class PushDeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_push_device_name)
        TextView mTvPushDeviceName;
        @BindView(R.id.iv_push_device_icon)
        ImageView mIvPushDeviceIcon;

        public PushDeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Flips one device's flag, so several devices can be selected at once; a position outside the
     * list throws.
     */
    public void selecItem(int position) {

        if (mDevicesList.get(position).isSelected()) {
            mDevicesList.get(position).setSelected(false);
        } else {
            mDevicesList.get(position).setSelected(true);
        }
        // Redraws every row, because only the toggled bean changed and no position-specific notify
        // call is used.
        notifyDataSetChanged();
    }

    public List<DevicesBean> getSelectItems() {

        // The result is a new list in list order, but it holds the same bean objects as the
        // adapter.
        List<DevicesBean> result = new ArrayList<>();
        // selectIndex stays 0 throughout, so any non-empty list takes this branch. It returns only
        // flagged devices, possibly none; an empty list gives none.
        if (selectIndex < mDevicesList.size()) {
            for (int i = 0; i < mDevicesList.size(); i++) {
                if (mDevicesList.get(i).isSelected()) {
                    result.add(mDevicesList.get(i));
                }
            }
        } else if (!mDevicesList.isEmpty()) {
            result.add(mDevicesList.get(0));
        }
        return result;
    }

    /**
     * Sets the flag on every device whatever its current state; in this class a device is
     * deselected only by toggling it through selecItem, and a null list throws.
     */
    public void selectAll() {
        for (DevicesBean bean: mDevicesList
             ) {
            bean.setSelected(true);
        }
        notifyDataSetChanged();
    }
}
