/*
 * Lists audio resources with a poster, name, description, play count, duration and an optional
 * selection checkbox. Selection is stored on each ItemsBean rather than in the views, so it
 * survives row recycling, and getSelectItem, selectAll and the checkbox click all use that flag. A
 * row click passes the item to the RecycleItemListener and a click on the manage icon passes it to
 * the RecycleItemMoreListener, so both listeners must be set before the user can click. selectAll
 * and setMutiSelect redraw every row themselves, while setmItemsList, setEditState and
 * setCollectId do not notify the adapter.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.DeviceViewHolder> {

    private Context mContext;
    private List<ResBean.ItemsBean> mItemsList;
    private boolean isEditState = false;
    /**
     * When true, every bound row shows its checkbox; setMutiSelect changes it and redraws all
     * rows.
     */
    private boolean mutiSelect = false;

    private RecycleItemListener mRecycleItemListener;
    private RecycleItemMoreListener mRecycleItemMoreListener;

    public AudioListAdapter(Context mContext, List<ResBean.ItemsBean> itemsList) {
        this.mContext = mContext;
        this.mItemsList = itemsList;
    }

    public void setmItemsList(List<ResBean.ItemsBean> mItemsList) {
        this.mItemsList = mItemsList;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    public void setmRecycleItemListener(RecycleItemListener mRecycleItemListener) {
        this.mRecycleItemListener = mRecycleItemListener;
    }

    public void setmRecycleItemMoreListener(RecycleItemMoreListener mRecycleItemMoreListener) {
        this.mRecycleItemMoreListener = mRecycleItemMoreListener;
    }

    public ResBean.ItemsBean getItemAt(int position) {
        return mItemsList.get(position);
    }

    /**
     * Linear search by res_id that returns the first match. If nothing matches it returns 0, the
     * same as a match at index 0: for ids [a, b, c], item b gives 1, while item z and item a both
     * give 0.
     */
    public int getIndexof(ResBean.ItemsBean item) {
        int index = 0;
        for (int i = 0; i < mItemsList.size(); i++) {
            if (mItemsList.get(i).getRes_id().equals(item.getRes_id())) {
                return i;
            }
        }

        return index;
    }

    /**
     * Builds a new list each call, in list order; it is empty when no bean is flagged.
     */
    public List<ResBean.ItemsBean> getSelectItem() {
        List<ResBean.ItemsBean> temItemsBeens = new ArrayList<>();
        for (ResBean.ItemsBean itemsBean : mItemsList) {
            if (itemsBean.isSelected()) {
                temItemsBeens.add(itemsBean);
            }
        }
        return temItemsBeens;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceViewHolder holder = new DeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_audio_list, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, final int position) {
        ImageLoadUtils.loadRoundIcon(mContext, mItemsList.get(position).getPoster(), holder.mIvAudioIcon, R.drawable.detail_btn_push_pre);
        holder.mTvAudioName.setText(mItemsList.get(position).getName());
        holder.mTvAudioRecomments.setText(mItemsList.get(position).getDescr());
        holder.mTvPlayTimes.setText(mItemsList.get(position).getPlay_times() + "次");
        holder.mTvAudioLength.setText(TimeUtils.secToTime(mItemsList.get(position).getDuration()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was last bound.
                mRecycleItemListener.OnItemClick(mItemsList.get(position));

                // Only the shown text is raised by one, for example 5 becomes "6次"; the bean keeps
                // 5, so the next bind shows 5 again.
                int play_times = mItemsList.get(position).getPlay_times() + 1;
                holder.mTvPlayTimes.setText(play_times + "次");

            }
        });
        holder.mIvAudioManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecycleItemMoreListener.OnItemMoreClick(mItemsList.get(position));
            }
        });

        if (mutiSelect) {
            holder.mCbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mCbSelect.setVisibility(View.GONE);
        }


        // Set on every bind because a recycled holder still holds the checked state of its
        // previous item.
        if (mItemsList.get(position).isSelected()) {
            holder.mCbSelect.setChecked(true);
        } else {
            holder.mCbSelect.setChecked(false);
        }

        // A click listener, not a checked-change listener, so the programmatic setChecked above
        // does not write back into the bean; only a user tap updates the selected flag.
        holder.mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mCbSelect.setChecked(holder.mCbSelect.isChecked());
                mItemsList.get(position).setSelected(holder.mCbSelect.isChecked());
            }
        });
    }

    /**
     * Flags every bean with b, then redraws all rows so the checkboxes follow.
     */
    public void selectAll(boolean b) {
        if (b) {
            for (ResBean.ItemsBean bean : mItemsList) {
                bean.setSelected(true);
            }
        } else {
            for (ResBean.ItemsBean bean : mItemsList) {
                bean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setMutiSelect(boolean isMutiSelect) {
        this.mutiSelect = isMutiSelect;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mItemsList != null ? mItemsList.size() : 0;
    }

    /**
     * Sets collect_id on every item whose res_id matches, not only the first one, and does not
     * redraw any rows.
     */
    public void setCollectId(String res_id, String collect_id) {
        for (int i = 0; i < mItemsList.size(); i++) {
            if (mItemsList.get(i).getRes_id().equals(res_id)) {
                mItemsList.get(i).setCollect_id(collect_id);
            }
        }
    }

    /**
     * The fields are package-private so the generated binding class can assign them.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_audio_icon)
        ImageView mIvAudioIcon;
        @BindView(R.id.tv_audio_name)
        TextView mTvAudioName;
        @BindView(R.id.tv_audio_recomments)
        TextView mTvAudioRecomments;
        @BindView(R.id.tv_play_times)
        TextView mTvPlayTimes;
        @BindView(R.id.tv_audio_length)
        TextView mTvAudioLength;
        @BindView(R.id.iv_audio_edit)
        ImageView mIvAudioEdit;
        @BindView(R.id.iv_audio_manage)
        ImageView mIvAudioManage;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;

        public DeviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
