/*
 * Builds a row of seven round toggle buttons, one per weekday, and keeps each button's selected
 * flag as the only record of which days are chosen. Taps and setWeek both restyle buttons through
 * setWeekSelected and then tell the listener, passing this view's id so one listener can serve
 * several such views. getWeekSelect and getWeekText read the flags back in Monday-to-Sunday order,
 * as numbers or as display names. The listener is read when an event happens, so it can be set at
 * any time after construction.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行七个星期按钮（一到日），点一下选中或取消，并通知监听器（传本View的id，与DaySelectView相同）。
 * 星期用数字表示：1为周一……7为周日
 */
public class WeekSelectView extends LinearLayout {

    /**
     * The index in this array plus one is the weekday number used by setWeek and getWeekSelect, so
     * index 6 is Sunday with number 7.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECT_COLOR = Color.parseColor("#3A9BF7");
    private static final int UNSELECT_TEXT_COLOR = Color.parseColor("#666666");

    private Context mContext;
    /**
     * The seven text buttons in weekday order; the cells wrapping them are not kept.
     */
    private List<TextView> mWeekViews = new ArrayList<>();
    private DaySelectListener mDaySelectListener;

    public WeekSelectView(Context context) {
        super(context);
        mContext = context;
        addWeekItem();
    }

    public WeekSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addWeekItem();
    }

    public WeekSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addWeekItem();
    }

    /**
     * Each cell gets an equal share of the row's width (width 0, weight 1), and the button inside
     * is a fixed square of 32dp in pixels, truncated: at density 2.75 that is 88 px.
     */
    private void addWeekItem() {
        removeAllViews();
        mWeekViews.clear();
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (32 * density);
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            // 每个按钮占同样宽度，圆形按钮居中
            LinearLayout cell = new LinearLayout(mContext);
            cell.setGravity(Gravity.CENTER);
            TextView tvWeek = new TextView(mContext);
            tvWeek.setGravity(Gravity.CENTER);
            tvWeek.setTextSize(14);
            tvWeek.setText(WEEK_NAMES[i]);
            tvWeek.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is restyled before the listener runs, so a call to getWeekSelect
                    // from the listener already sees the new state.
                    setWeekSelected((TextView) v, !v.isSelected());
                    if (mDaySelectListener != null) {
                        // The id is this whole view's, not the tapped button's, so the listener
                        // must read this view to learn what changed.
                        mDaySelectListener.onDaySelect(getId());
                    }
                }
            });
            setWeekSelected(tvWeek, false);
            cell.addView(tvWeek, new LayoutParams(size, size));
            addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWeekViews.add(tvWeek);
        }
    }

    /**
     * A new oval drawable is made on each call: selected gives a filled blue circle with white
     * text, unselected a transparent circle with a gray outline and gray text. The outline width
     * is the density truncated but at least 1 px, so density 2.75 gives 2 px and density 0.75
     * gives 1 px.
     */
    private void setWeekSelected(TextView tvWeek, boolean selected) {
        tvWeek.setSelected(selected);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (selected) {
            circle.setColor(SELECT_COLOR);
            tvWeek.setTextColor(Color.WHITE);
        } else {
            circle.setColor(Color.TRANSPARENT);
            circle.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), UNSELECT_TEXT_COLOR);
            tvWeek.setTextColor(UNSELECT_TEXT_COLOR);
        }
        tvWeek.setBackgroundDrawable(circle);
    }

    /**
     * 按星期数字（"1".."7"）设置选中项，其余取消；与 getWeekSelect 的各项对应。之后通知监听器
     */
    public void setWeek(String[] weeks) {
        // Entries are trimmed, so " 3" matches Wednesday; entries outside "1".."7" match no button
        // and repeats add nothing. For {"1", " 3", "9"} only Monday and Wednesday end up selected.
        // The array and its entries must be non-null.
        List<String> selects = new ArrayList<>();
        for (String week : weeks) {
            selects.add(week.trim());
        }
        for (int i = 0; i < mWeekViews.size(); i++) {
            // Every button is set, so any day not listed is cleared.
            setWeekSelected(mWeekViews.get(i), selects.contains(String.valueOf(i + 1)));
        }
        // The listener is called even when the selection did not change.
        if (mDaySelectListener != null) {
            mDaySelectListener.onDaySelect(getId());
        }
    }

    /**
     * 选中的星期数字，按周一到周日排列，逗号分隔，如 "1,3,5"；都没选时为 ""
     */
    public String getWeekSelect() {
        // The separator goes before every number except the first: Monday and Friday selected give
        // "1,5".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mWeekViews.size(); i++) {
            if (mWeekViews.get(i).isSelected()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(i + 1);
            }
        }
        return builder.toString();
    }

    /**
     * 选中星期的显示文字，如 "周一,周三"；都没选时为 ""
     */
    public String getWeekText() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mWeekViews.size(); i++) {
            if (mWeekViews.get(i).isSelected()) {
                names.add("周" + WEEK_NAMES[i]);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(name);
        }
        return builder.toString();
    }

    /**
     * Replaces any earlier listener; null stops the notifications.
     */
    public void setmDaySelectListener(DaySelectListener mDaySelectListener) {
        this.mDaySelectListener = mDaySelectListener;
    }
}
