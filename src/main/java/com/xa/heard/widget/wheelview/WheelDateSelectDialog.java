/*
 * Shows year, month and day wheels in a bottom dialog and reports the chosen positions through
 * OnDateSelectListener when Save is pressed. The caller passes the label lists and starting
 * positions to setFirstAndData, which also installs listeners that keep the three index fields
 * current. Changing the month rebuilds the day wheel with 31, 30, 29 or 28 labels, using the year
 * wheel's selection for February.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.widget.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择
 */

public class WheelDateSelectDialog extends BottomDialog {

    private CycleWheelView wvYear;
    private CycleWheelView wvMonth;
    private CycleWheelView wvDay;

    /**
     * Zero-based indexes into the caller's label lists, not calendar values; Save passes them on
     * unchanged.
     */
    private int selectYearPosition=0;//当前选中的年Index
    private int selectMonthPosition=0;//当前选中的月Index
    private int selectDayPosition=0;//当前选中的日Index

    private OnDateSelectListener onSelectListener;

    public WheelDateSelectDialog(Context context) {
        super(context);
        // Failures while building the view are printed, and the dialog is still created.
        try {
            setContentView(R.layout.wheel_date_select_dialog);
            wvYear= (CycleWheelView)findViewById(R.id.cwv_year);
            wvMonth=(CycleWheelView)findViewById(R.id.cwv_month);
            wvDay=(CycleWheelView)findViewById(R.id.cwv_day);

            TextView tvSave=(TextView)findViewById(R.id.tv_save);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the three indexes; mapping them back to a year, month
                    // and day is up to the caller.
                    if(onSelectListener != null){
                        onSelectListener.onEnter(selectYearPosition,selectMonthPosition,selectDayPosition);
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDateSelectListener{
        void onEnter(int year, int month, int day);
    }

    /**
     * Seeds the index fields with the given positions, so Save reports them even if no wheel is
     * moved. Returns this for chaining, even after a caught exception.
     */
    public WheelDateSelectDialog setFirstAndData(int yearPosition, int monthPosition, int dayPosition,
                                                 ArrayList<String> yearlist,ArrayList<String> monthList,ArrayList<String>dayList) {
        try{
            this.selectYearPosition=yearPosition;
            this.selectMonthPosition=monthPosition;
            this.selectDayPosition=dayPosition;

            wvYear.setLabels(yearlist);
            wvMonth.setLabels(monthList);
            // The initial day labels come from the caller and are rebuilt only when the month
            // wheel changes.
            wvDay.setLabels(dayList);

            // The wheel-size exception is caught on its own, so setup continues after it.
            try {
                wvYear.setWheelSize(5);
                wvMonth.setWheelSize(5);
                wvDay.setWheelSize(5);
            } catch (CycleWheelView.CycleWheelViewException e) {
                e.printStackTrace();
            }
            // Each wheel gets the same layout and styling; they differ in labels, starting
            // position and listener.
            wvYear.setCycleEnable(true);
            wvYear.setWheelItemLayout(R.layout.wheel_selected_lv_item,R.id.tv_type_label);
            wvYear.setSelection(yearPosition);
            wvYear.setAlphaGradual(0.6f);

            wvYear.setDivider(Color.parseColor("#dedede"),2);
            wvYear.setSolid(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
            wvYear.setLabelColor(Color.parseColor("#999999"));
            wvYear.setLabelSelectColor(Color.parseColor("#333333"));
            wvYear.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectYearPosition=position;
                }
            });

            wvMonth.setCycleEnable(true);
            wvMonth.setWheelItemLayout(R.layout.wheel_selected_lv_item,R.id.tv_type_label);
            wvMonth.setSelection(monthPosition);
            wvMonth.setAlphaGradual(0.6f);
            wvMonth.setDivider(Color.parseColor("#dedede"),2);
            wvMonth.setSolid(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
            wvMonth.setLabelColor(Color.parseColor("#999999"));
            wvMonth.setLabelSelectColor(Color.parseColor("#333333"));

            wvMonth.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectMonthPosition=position;

                        // Positions are zero-based months, so each one-based month listed here is
                        // compared as aDataArray - 1; for example, position 6 matches 7 and gets
                        // all 31 days.
                        int[] dataArray = new int[]{1, 3, 5, 7, 8, 10, 12};
                        //设置天数范围
                        List<String> listDay = new ArrayList<>();
                        // Builds labels "1" to "31"; shorter months use a prefix of this list.
                        for(int i=0;i<31;i++){
                             listDay.add((i+1)+"");
                        }
                        // Position 1 cuts the day wheel to 29 or 28 labels, depending on whether
                        // the year wheel's selection is a leap year.
                        if(position == 1){//闰年二月29天
                            int year = wvYear.getSelection() + 1917;
                            // For example, 2000 is divisible by 400 and gets 29 days, while 2100
                            // is divisible by 100 but not by 400 and gets 28.
                            int febDays = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
                            wvDay.reFreshLabels(listDay.subList(0, febDays));
                            // The first febDays labels remain, covering indexes 0 to febDays - 1.
                            if(selectDayPosition >= febDays){
                                selectDayPosition = 0;
                            }
                            // The kept or reset day index is applied again, so the wheel shows it
                            // after the relabel.
                            wvDay.setSelection(selectDayPosition);
                        }else{
                            for (int aDataArray : dataArray) {
                                if (position == aDataArray - 1) {
                                    wvDay.reFreshLabels(listDay);
                                    wvDay.setSelection(selectDayPosition);
                                    // A 31-day month keeps any day index, since all 31 labels
                                    // remain.
                                    return;
                                }
                            }
                            // Every other month gets 30 labels; a stored 31st day (index 30) falls
                            // back to index 0, the first day.
                            wvDay.reFreshLabels(listDay.subList(0, 30));
                            if(selectDayPosition >= 30){
                                selectDayPosition = 0;
                            }
                            wvDay.setSelection(selectDayPosition);
                        }
                }
            });

            wvDay.setCycleEnable(true);
            wvDay.setWheelItemLayout(R.layout.wheel_selected_lv_item,R.id.tv_type_label);
            wvDay.setSelection(dayPosition);
            wvDay.setAlphaGradual(0.6f);
            wvDay.setDivider(Color.parseColor("#dedede"),2);
            wvDay.setSolid(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
            wvDay.setLabelColor(Color.parseColor("#999999"));
            wvDay.setLabelSelectColor(Color.parseColor("#333333"));

            wvDay.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectDayPosition=position;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }

    public void setOnSelectListener(OnDateSelectListener onSelectListener){
        this.onSelectListener=onSelectListener;
    }
}
