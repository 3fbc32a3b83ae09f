/*
 * Embeds the same hour and minute wheel picker inline as a LinearLayout, inflating
 * wheel_time_select_dialog into itself and hiding its ll_title section. It has no save step:
 * setFirstAndData installs wheel callbacks that store the new hour or minute position and
 * immediately report both, with this view's id, to the OnSelectListener. setTime moves the wheels
 * from code, and getDate reads back the stored pair. setFirstAndData must run before the wheels
 * carry labels. Constructor errors are printed and not rethrown.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xa.heard.R;

import java.util.ArrayList;

public class WheelTimeSelectView extends LinearLayout {

    private CycleWheelView wvHour;
    private CycleWheelView wvminute;
    private OnSelectListener onSelectListener;
    private int selectHourPosition = 0;
    private int selectMinutePosition = 0;
    /**
     * Used only by the constructors, to get a LayoutInflater.
     */
    private Context mContext;

    public WheelTimeSelectView(Context context) {
        super(context);
        this.mContext = context;
        try {
            // Passing this with true attaches the inflated layout as a child of this view, so the
            // findViewById calls below search it.
            LayoutInflater.from(mContext).inflate(R.layout.wheel_time_select_dialog, this, true);
            wvHour = (CycleWheelView) findViewById(R.id.cwv_hour);
            wvminute = (CycleWheelView) findViewById(R.id.cwv_minute);
            RelativeLayout layoutTitle =  findViewById(
                    R.id.ll_title);
            // GONE removes the title section from layout, so it takes no space in the embedded
            // picker.
            layoutTitle.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor used for XML inflation. All three constructors repeat the same inflation and
     * lookup steps, so a change to one must be copied to the others.
     */
    public WheelTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        try {
            LayoutInflater.from(mContext).inflate(R.layout.wheel_time_select_dialog, this, true);
            wvHour = (CycleWheelView) findViewById(R.id.cwv_hour);
            wvminute = (CycleWheelView) findViewById(R.id.cwv_minute);
            RelativeLayout layoutTitle = findViewById(R.id.ll_title);
            layoutTitle.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WheelTimeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        try {
            LayoutInflater.from(mContext).inflate(R.layout.wheel_time_select_dialog, this, true);
            wvHour = (CycleWheelView) findViewById(R.id.cwv_hour);
            wvminute = (CycleWheelView) findViewById(R.id.cwv_minute);
            RelativeLayout layoutTitle =  findViewById(R.id.ll_title);
            layoutTitle.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Positions are indices into hourlist and minuteList, as in the dialogs, but nothing is
     * returned for chaining. The fields are seeded first, so the first callback reports a valid
     * counterpart value.
     */
    public void setFirstAndData(int hourPosition, int minutePistion, ArrayList<String> hourlist, ArrayList<String> minuteList) {
        try {
            selectHourPosition = hourPosition;
            selectMinutePosition = minutePistion;
            wvHour.setLabels(hourlist);
            wvminute.setLabels(minuteList);

            try {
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

                    // The listener is notified on every hour change, not on a confirm tap. getId()
                    // lets one listener shared by several instances, such as separate start and
                    // end pickers with distinct ids, tell which view changed.
                    if (null != onSelectListener) {
                        onSelectListener.onEnter(getId(), selectHourPosition, selectMinutePosition);
                    }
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
                    // The hour sent with this minute is the last stored one: the seeded
                    // hourPosition or the latest hour callback.
                    selectMinutePosition = position;

                    if (null != onSelectListener) {
                        onSelectListener.onEnter(getId(), selectHourPosition, selectMinutePosition);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only moves the wheels and does not write the stored fields. getDate shows the new pair only
     * after the wheels' selection callbacks have run.
     */
    public void setTime(int hourPosition, int minutePistion){
        wvHour.setSelection(hourPosition);
        wvminute.setSelection(minutePistion);
    }

    /**
     * Returns a new two-element array, with index 0 the hour position and index 1 the minute
     * position, for example {8, 30}. Changing the array does not affect the view.
     */
    public int[] getDate(){
        int[] date = new int[]{0,0};
        date[0] = selectHourPosition;
        date[1] = selectMinutePosition;
        return date;
    }

    public interface OnSelectListener {
        void onEnter(int id, int hourPosition, int minuePosition);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
