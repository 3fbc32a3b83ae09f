/*
 * Presents hour and minute cyclic wheels in a bottom dialog and passes the two selected label
 * indices to OnSelectListener when save is tapped, then dismisses. Its structure and behaviour
 * match WheelDateTimeSelectDialog. Call the constructor, then setFirstAndData to load labels,
 * apply styling and attach the callbacks that track each wheel's position. The listener may be set
 * at any point before the tap.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.widget.dialog.BottomDialog;

import java.util.ArrayList;

public class WheelTimeSelectDialog extends BottomDialog {

    private CycleWheelView wvHour;
    private CycleWheelView wvminute;
    private OnSelectListener onSelectListener;
    /**
     * Holds an index into the hour labels. setFirstAndData sets it to the requested start, and
     * each hour wheel callback replaces it with the new index.
     */
    private int selectHourPosition = 0;
    private int selectMinutePosition = 0;

    public WheelTimeSelectDialog(Context context) {
        super(context);

        try {
            setContentView(R.layout.wheel_time_select_dialog);
            wvHour = (CycleWheelView) findViewById(R.id.cwv_hour);
            wvminute = (CycleWheelView) findViewById(R.id.cwv_minute);

            TextView tvSave = (TextView) findViewById(R.id.tv_save);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both positions are read from the fields at tap time, so they reflect the
                    // last callbacks, or the seeded start values if the wheels were never
                    // scrolled.
                    if (null != onSelectListener) {
                        onSelectListener.onEnter(selectHourPosition, selectMinutePosition);
                    }
                    WheelTimeSelectDialog.this.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists supply the labels, and the two positions pick the starting entries. For example,
     * minute labels "00" to "59" with minutePistion 30 start on "30" and report 30. Exceptions are
     * printed, not thrown, and this is returned for chaining.
     */
    public WheelTimeSelectDialog setFirstAndData(int hourPosition, int minutePistion, ArrayList<String> hourlist, ArrayList<String> minuteList) {
        try {
            selectHourPosition = hourPosition;
            selectMinutePosition = minutePistion;
            wvHour.setLabels(hourlist);
            wvminute.setLabels(minuteList);

            try {
                // Handled separately, so a CycleWheelViewException from sizing does not skip the
                // rest of the setup.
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

            // Updates only the minute field; the hour field keeps whatever its own callback or the
            // seed last stored.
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
