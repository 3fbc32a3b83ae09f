/*
 * Lists media resources for a push in a RecyclerView, showing each one's name, poster and
 * duration. It keeps the full list and a visible list holding either just the first resource or
 * all of them, rebuilt by setmDevicesList and showAll. Selection is the selected flag on each
 * ResBean.ItemsBean, changed only through selecItem or selectAll, and getSelectItems gathers the
 * flagged visible items.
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
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class PushResSelectAdapter extends RecyclerView.Adapter<PushResSelectAdapter.PushDeviceViewHolder> {

    private Context mContext;

    /**
     * Read only by getSelectItems and never changed in this class, so it stays 0.
     */
    private int selectIndex = 0;


    private List<ResBean.ItemsBean> mDevicesList;//只显示单个的
    private List<ResBean.ItemsBean> mDevicesListAll;//显示全部


    /**
     * The visible list starts empty; nothing shows until setmDevicesList or showAll copies from
     * the full list.
     */
    public PushResSelectAdapter(Context context, List<ResBean.ItemsBean> devicesList) {
        mContext = context;
        mDevicesListAll = devicesList;
        mDevicesList = new ArrayList<>();
    }

    /**
     * Points the full list at the argument and shows only its first item; null or empty input
     * leaves the visible rows unchanged. No notify call follows, so the caller refreshes the view.
     */
    public void setmDevicesList(List<ResBean.ItemsBean> mDevicesList) {
        this.mDevicesListAll = mDevicesList;
        if (mDevicesListAll != null && mDevicesListAll.size() >= 1) {
            this.mDevicesList.clear();
            this.mDevicesList.add(mDevicesListAll.get(0));
        }

    }

    @Override
    public PushDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PushDeviceViewHolder holder = new PushDeviceViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_push_res, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(PushDeviceViewHolder holder, final int position) {
        holder.mTvPushName.setText(mDevicesList.get(position).getName());
        // The duration value is formatted by TimeUtils.secToTime and prefixed with the label.
        holder.mIvPushDes.setText("时长:"+ TimeUtils.secToTime(mDevicesList.get(position).getDuration()));

        ImageLoadUtils.loadRoundIcon(mContext,mDevicesList.get(position).getPoster(),holder. mIvPushIcon);


        // Row taps do nothing here, and rows do not show the selected flag; selection changes only
        // when outside code calls selecItem or selectAll.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }



    @Override
    public int getItemCount() {
        return mDevicesList != null ? mDevicesList.size() : 0;
    }



    /**
     * Collapsed shows the first item, expanded copies all items in order; a null or empty full
     * list leaves the visible list alone, yet the view is still refreshed.
     */
    public void showAll(boolean isShowAll) {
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
     * Toggles the flag of the visible item at position and rebinds every row; position must lie
     * within the visible list.
     */
    public void selecItem(int position) {

        if (this.mDevicesList.get(position).isSelected())
            mDevicesList.get(position).setSelected(false);
        else
            mDevicesList.get(position).setSelected(true);


        notifyDataSetChanged();
    }

    /**
     * With selectIndex at 0, any non-empty visible list returns its flagged items in order,
     * possibly none; an empty one returns an empty list.
     */
    public List<ResBean.ItemsBean> getSelectItems() {
        List<ResBean.ItemsBean> result = new ArrayList<>();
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
        TextView mTvPushName;
        @BindView(R.id.tv_push_icon)
        ImageView mIvPushIcon;
        @BindView(R.id.tv_serise_des)
        TextView mIvPushDes;

        public PushDeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }
    /**
     * Flags only visible items, so when collapsed only the first item is selected.
     */
    public void selectAll() {
        for (ResBean.ItemsBean bean : mDevicesList) {
            bean.setSelected(true);
        }
        notifyDataSetChanged();
    }
}
