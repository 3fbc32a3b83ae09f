/*
 * Lets the user choose between a single date and weekdays to repeat on, with two radio buttons
 * switching which control is visible. One shared change listener keeps the buttons mutually
 * exclusive. Pressing back returns RESULT_OK to the caller.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.WeekSelectAdapter;
import com.xa.heard.widget.dialog.TitleBarListener;

public class DateOrRepeatActivity extends AActivity implements CompoundButton.OnCheckedChangeListener, TitleBarListener {

    @BindView(R.id.rb_date)
    RadioButton mRbDate;
    @BindView(R.id.rb_repeat)
    RadioButton mRbRepeat;
    @BindView(R.id.dp_date)
    DatePicker mDpDate;
    @BindView(R.id.rc_repeat_day)
    RecyclerView mRcRepeatDay;
    private String[] weeks;
    private WeekSelectAdapter mWeekSelectAdapter;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, DateOrRepeatActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_date_repeat);
        ButterKnife.bind(this);
        // Both buttons share this activity as their listener, and onCheckedChanged tells them
        // apart by view id.
        mRbDate.setOnCheckedChangeListener(this);
        mRbRepeat.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("设定日期或重复");
        mTitleBar.setTitleBarListener(this, true, false, false);
        // Seven weekday labels starting from Monday; the adapter shows one row for each.
        weeks = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日",};
        mWeekSelectAdapter = new WeekSelectAdapter(mContext, weeks);
        mRcRepeatDay.setLayoutManager(new LinearLayoutManager(mContext));
        mRcRepeatDay.setAdapter(mWeekSelectAdapter);
        mWeekSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rb_date:
                // Only the newly checked button acts. Unchecking the other one fires this listener
                // again with isChecked false, which does nothing, so there is no loop. For
                // example, tapping Repeat unchecks Date and shows the weekday list in place of the
                // picker.
                if (isChecked) {
                    mRbRepeat.setChecked(false);
                    mRcRepeatDay.setVisibility(View.GONE);
                    mDpDate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_repeat:
                if (isChecked) {
                    mRbDate.setChecked(false);
                    mDpDate.setVisibility(View.GONE);
                    mRcRepeatDay.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        // The result intent carries no extras, so the caller receives only RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }
}
