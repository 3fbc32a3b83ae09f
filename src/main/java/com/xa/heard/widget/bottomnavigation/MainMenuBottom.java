package com.xa.heard.widget.bottomnavigation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xa.heard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom menu: one item per page of MainActivity's pager (home, missions,
 * profile), built here without a layout. A tap selects the item and reports its position; the
 * host keeps the pager and the menu in step through setSelect.
 */
public class MainMenuBottom extends LinearLayout implements View.OnClickListener {
    private static final String[] MENU_TITLES = {"首页", "任务", "我的"};

    private final List<TextView> mMenuItems = new ArrayList<>();
    private int mSelectedPosition = -1;
    private MenuSelectedListener mMenuSelectedListener;

    public interface MenuSelectedListener {
        void onMenuSelect(int position);
    }

    public MainMenuBottom(Context context) {
        this(context, null);
    }

    public MainMenuBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (String title : MENU_TITLES) {
            TextView item = new TextView(context);
            item.setText(title);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mMenuItems.add(item);
        }
        setSelect(0);
    }

    public void setMenuSelectedListener(MenuSelectedListener menuSelectedListener) {
        mMenuSelectedListener = menuSelectedListener;
    }

    /**
     * Marks the item at position as selected and the others as not; does not report it.
     */
    public void setSelect(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mMenuItems.size(); i++) {
            TextView item = mMenuItems.get(i);
            item.setSelected(i == position);
            item.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorPrimary2 : R.color.tv_stress_common));
        }
    }

    public boolean isSelected(int position) {
        return mSelectedPosition == position;
    }

    @Override
    public void onClick(View v) {
        int position = mMenuItems.indexOf(v);
        setSelect(position);
        if (mMenuSelectedListener != null) {
            mMenuSelectedListener.onMenuSelect(position);
        }
    }
}
