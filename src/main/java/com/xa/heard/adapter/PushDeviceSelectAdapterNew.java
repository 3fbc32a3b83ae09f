/*
 * Lists devices for a push in a RecyclerView and lets the user toggle them. The adapter keeps the
 * full list and a separate visible list that holds either only the first device or every device;
 * setmDevicesList and showAll rebuild the visible list from the full one. Selection lives in each
 * DevicesBean's selected flag, so toggling a visible row also marks the same object in the full
 * list. getSelectItems collects the flagged visible rows.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class PushDeviceSelectAdapterNew extends RecyclerView.Adapter<PushDeviceSelectAdapterNew.PushDeviceViewHolder> {

    private Context mContext;

    /**
     * Only read by getSelectItems and never changed in this class, so it stays 0.
     */
    private int selectIndex = 0;


    private List<DevicesBean> mDevicesList;//只显示单个的
    private List<DevicesBean> mDevicesListAll;//显示全部


    /**
     * The visible list starts empty, so no rows appear until setmDevicesList or showAll fills it
     * from the full list.
     */
    public PushDeviceSelectAdapterNew(Context context, List<DevicesBean> devicesList) {
        mContext = context;
        mDevicesListAll = devicesList;
        mDevicesList = new ArrayList<>();
    }

    /**
     * Replaces the full list and shows only its first device; a null or empty list keeps the
     * previous visible rows. It does not notify, so the caller must refresh the view, for example
     * through showAll.
     */
    public void setmDevicesList(List<DevicesBean> mDevicesList) {
        this.mDevicesListAll = mDevicesList;
        if (mDevicesListAll != null && mDevicesListAll.size() >= 1) {
            this.mDevicesList.clear();
            this.mDevicesList.add(mDevicesListAll.get(0));
        }

    }

    @Override
    public PushDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PushDeviceViewHolder holder = new PushDeviceViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_push_device_select, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(PushDeviceViewHolder holder, final int position) {
        holder.mTvPushDeviceName.setText(mDevicesList.get(position).getDevice_name());
        holder.mTvPushDeviceDes.setText(mDevicesList.get(position).getTaskDes());


        ImageLoadUtils.loadRoundIcon(mContext,mDevicesList.get(position).getTaskPoster(),holder. mIvPushDeviceIcon);

        // Row highlight comes from the bean's flag and is set both ways, so a recycled holder is
        // reset on every bind.
        if (mDevicesList.get(position).isSelected())
            holder.mTvPushDeviceContainer.setSelected(true);
        else
            holder.mTvPushDeviceContainer.setSelected(false);
        // Tapping a row toggles that bean's flag through selecItem, using the position captured at
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecItem(position);

            }
        });

    }



    @Override
    public int getItemCount() {
        return mDevicesList != null ? mDevicesList.size() : 0;
    }

    public void selecItem(int position) {

        if (this.mDevicesList.get(position).isSelected())
            mDevicesList.get(position).setSelected(false);
        else
            mDevicesList.get(position).setSelected(true);


        notifyDataSetChanged();
    }

    /**
     * With selectIndex at 0, a non-empty visible list takes the first branch and returns its
     * flagged beans in display order, possibly none; an empty list returns an empty result.
     */
    public List<DevicesBean> getSelectItems() {
        List<DevicesBean> result = new ArrayList<>();
        if (selectIndex < mDevicesList.size()) {
            for (int i = 0; i < mDevicesList.size(); i++) {
                if (this.mDevicesList.get(i).isSelected()) {
                    result.add(mDevicesList.get(i));
                }
            }
        } else if (!mDevicesList.isEmpty()) {
            result.add(mDevicesList.get(0));
        }
        return result;
    }

    class PushDeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_push_name)
        TextView mTvPushDeviceName;
        @BindView(R.id.tv_push_icon)
        ImageView mIvPushDeviceIcon;
        @BindView(R.id.tv_serise_des)
        TextView mTvPushDeviceDes;
        @BindView(R.id.ll_container)
        LinearLayout mTvPushDeviceContainer;

        public PushDeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }


    /**
     * 显示全部
     */

    public void showAll(boolean isShowAll) {
        // Collapsing keeps only the first device and expanding copies every device in order; with
        // a null or empty full list the visible list is left as is, but the view is still
        // refreshed.
        if (!isShowAll) {
            if (mDevicesListAll != null && mDevicesListAll.size() >= 1) {
                this.mDevicesList.clear();
                this.mDevicesList.add(mDevicesListAll.get(0));
            }
        } else {
            if (mDevicesListAll != null && mDevicesListAll.size() >= 1) {
                this.mDevicesList.clear();
                this.mDevicesList.addAll(mDevicesListAll);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Flags only visible rows, so in the collapsed view only the first device becomes selected.
     */
    public void selectAll() {
        for (DevicesBean bean : mDevicesList) {
            bean.setSelected(true);
        }
        notifyDataSetChanged();
    }
}
