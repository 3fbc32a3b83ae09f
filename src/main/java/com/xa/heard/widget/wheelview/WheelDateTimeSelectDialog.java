/*
 * Shows a bottom dialog with two cyclic wheels, from the wheel_time_select_dialog layout, and
 * reports the chosen hour and minute positions when the save text is tapped. The constructor
 * inflates the layout and wires the save button. setFirstAndData must then fill and style both
 * wheels and attach callbacks that keep selectHourPosition and selectMinutePosition current. On
 * save, the two stored positions go to the OnSelectListener, if one is set, and the dialog
 * dismisses itself. Setup errors are printed and not rethrown, so callers get no signal of them.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.widget.dialog.BottomDialog;

import java.util.ArrayList;

public class WheelDateTimeSelectDialog extends BottomDialog {

    private CycleWheelView wvHour;
    private CycleWheelView wvminute;
    private OnSelectListener onSelectListener;
    /**
     * Index into the hour label list, not an hour value. It is seeded by setFirstAndData, so a
     * save without scrolling reports the start position, and is then overwritten by each hour
     * wheel callback.
     */
    private int selectHourPosition = 0;
    private int selectMinutePosition = 0;

    public WheelDateTimeSelectDialog(Context context) {
        super(context);

        try {
            setContentView(R.layout.wheel_time_select_dialog);
            wvHour = (CycleWheelView) findViewById(R.id.cwv_hour);
            wvminute = (CycleWheelView) findViewById(R.id.cwv_minute);

            TextView tvSave = (TextView) findViewById(R.id.tv_save);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so setOnSelectListener may be called
                    // before or after setFirstAndData. With none set, the tap only dismisses.
                    if (null != onSelectListener) {
                        onSelectListener.onEnter(selectHourPosition, selectMinutePosition);
                    }
                    WheelDateTimeSelectDialog.this.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Positions are indices into the two lists. For example, with hour labels "00" to "23" and
     * hourPosition 8, the wheel starts on "08" and save reports 8 until the user scrolls. Returns
     * this so it can be chained after the constructor.
     */
    public WheelDateTimeSelectDialog setFirstAndData(int hourPosition, int minutePistion, ArrayList<String> hourlist, ArrayList<String> minuteList) {
        try {
            selectHourPosition = hourPosition;
            selectMinutePosition = minutePistion;
            wvHour.setLabels(hourlist);
            wvminute.setLabels(minuteList);

            try {
                // A CycleWheelViewException is caught in this inner block, so the styling and
                // listener setup below still run.
                wvHour.setWheelSize(5);
                wvminute.setWheelSize(5);
            } catch (CycleWheelView.CycleWheelViewException e) {
                e.printStackTrace();
            }

            wvHour.setCycleEnable(true);
            wvHour.setWheelItemLayout(R.layout.wheel_selected_lv_item, R.id.tv_type_label);
            wvHour.setSelection(hourPosition);
            wvHour.setAlphaGradual(0.6f);
            wvHour.setDivider(Color.parseColor("#dedede"), 2);
            wvHour.setSolid(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
            wvHour.setLabelColor(Color.parseColor("#999999"));
            wvHour.setLabelSelectColor(Color.parseColor("#333333"));

            // The stored hour position was already seeded above, so the initial selection does not
            // depend on this callback firing.
            wvHour.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectHourPosition = position;
                }
            });

            /**
             *分钟
             */
            wvminute.setCycleEnable(true);
            wvminute.setWheelItemLayout(R.layout.wheel_selected_lv_item, R.id.tv_type_label);
            wvminute.setSelection(minutePistion);
            wvminute.setAlphaGradual(0.6f);
            wvminute.setDivider(Color.parseColor("#dedede"), 2);
            wvminute.setSolid(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
            wvminute.setLabelColor(Color.parseColor("#999999"));
            wvminute.setLabelSelectColor(Color.parseColor("#333333"));

            wvminute.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectMinutePosition = position;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public interface OnSelectListener {
        void onEnter(int hourPosition, int minuePosition);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
