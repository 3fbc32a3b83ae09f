/*
 * Shows a fixed array of weekday names as a multi-select list. The selection lives in a
 * SparseBooleanArray keyed by position, where a missing key reads as false, so every day starts
 * unselected. Binding paints each row from that map. A tap flips the map entry together with the
 * row's views, so no full redraw is needed.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;

/**
 * Desc: 选择周Adapter
 */

public class WeekSelectAdapter extends RecyclerView.Adapter<WeekSelectAdapter.WeekViewHolder> {
    private Context mContext;
    private String[] mWeekdays;
    private SparseBooleanArray mSelected = new SparseBooleanArray();

    public WeekSelectAdapter(Context context, String[] weekdays) {
        this.mContext = context;
        // The array is kept by reference, and its order sets the positions used as keys in
        // mSelected.
        this.mWeekdays = weekdays;
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_week, parent, false);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WeekViewHolder holder, final int position) {
        holder.mTvWeekdayName.setText(mWeekdays[position]);
        // Reading from mSelected rather than from the view keeps a recycled view from carrying
        // over another day's state.
        boolean selected = mSelected.get(position);
        holder.mTvWeekdayName.setSelected(selected);
        holder.mIvSelectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);

        // Tapping a row toggles it. The selection is kept per position in mSelected and mirrored
        // in the views' selected flag and icon visibility, not in mWeekdays.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view's selected flag stands in for the current state here; it matches
                // mSelected because every bind sets both.
                if (holder.mTvWeekdayName.isSelected()) {
                    mSelected.put(position, false);
                    holder.mTvWeekdayName.setSelected(false);
                    holder.mIvSelectIcon.setVisibility(View.GONE);
                } else {
                    mSelected.put(position, true);
                    holder.mTvWeekdayName.setSelected(true);
                    holder.mIvSelectIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return mWeekdays != null ? mWeekdays.length : 0;
    }


    /**
     * 显示选中结果
     */
    public void selecItem(int position) {
        // Rebinds every row, which repaints each one from mSelected.
        notifyDataSetChanged();
    }

    /**
     * 获取选中周
     */
    public int getSelectItems() {

        return 0;
    }

    public void selectAll() {

    }

    /*
     *
     * 设置布局Holder
     *
     */
    class WeekViewHolder extends RecyclerView.ViewHolder {
        //星期名称
        @BindView(R.id.tv_weekday_name)
        TextView mTvWeekdayName;

        //选中图标
        @BindView(R.id.iv_select_icon)
        ImageView mIvSelectIcon;

        public WeekViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
