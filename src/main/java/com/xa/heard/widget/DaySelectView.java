/*
 * Shows a one-day date picker: a left arrow, the date text and a right arrow in one horizontal
 * row. currentMills holds the chosen instant. Each arrow tap moves it by one day, rewrites the
 * text through TimeUtils.long2Time and calls the DaySelectListener with this view's id, as setDate
 * also does. The right arrow has no limit, while the left arrow steps back only while the date is
 * still later than the current clock. Callers read the choice back as text from getDayText or
 * getDaySelect.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.utils.TimeUtils;

public class DaySelectView extends LinearLayout {
    private TextView mTvDay;
    private Context mContext;
    /**
     * Text size for the date label; setTextSize reads it as scaled pixels.
     */
    private int weekTextSize=20;
    private DaySelectListener mDaySelectListener;
    /**
     * Instant shown by the view, starting at construction time; both arrows and setDate change it.
     */
    private long currentMills=System.currentTimeMillis();

    /**
     * Each constructor builds the row right away, so mTvDay exists before setDate or the getters
     * are called.
     */
    public DaySelectView(Context context) {
        super(context);
        mContext=context;
        addWeekItem();
    }

    public DaySelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        addWeekItem();
    }

    public DaySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        addWeekItem();
    }

    /**
     * Clears the children first, so calling it again rebuilds the row rather than doubling it.
     */
    private void addWeekItem() {
        removeAllViews();
        ImageView ivLeft=new ImageView(mContext);
        ivLeft.setImageResource(R.drawable.application_icon6_arrow);
        // The same arrow image serves both sides; turning it 180 degrees makes it point the other
        // way.
        ivLeft.setRotation(180);
        ivLeft.setPadding(10,0,10,0);
        LayoutParams paramsLeft=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsLeft.gravity=Gravity.CENTER_VERTICAL;
        ivLeft.setLayoutParams(paramsLeft);
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only while the date is after now. Example: built at time T, the text
                // shows T and the clock has already passed T, so a tap does nothing; after one
                // right tap currentMills is T plus 86,400,000, which is ahead of now, so a left
                // tap returns it to T and further taps stop.
                if(currentMills>System.currentTimeMillis()) {
                    currentMills = currentMills - 24 * 60 * 60 * 1000;
                    mTvDay.setText(TimeUtils.long2Time(currentMills));
                    // The listener must be set through setmDaySelectListener before any tap, or
                    // this call throws NullPointerException.
                    mDaySelectListener.onDaySelect(getId());
                    invalidate();
                }
            }
        });
        mTvDay=new TextView(mContext);
        mTvDay.setText(TimeUtils.long2Time(currentMills));
        mTvDay.setTextColor(mContext.getResources().getColor(R.color.tv_stress_common));
        LayoutParams params=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the date text take all width left between the arrows, which keeps the
        // arrows at the row's ends.
        params.weight=1;
        params.gravity=Gravity.CENTER_HORIZONTAL;
        mTvDay.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        mTvDay.setLayoutParams(params);
        mTvDay.setTextSize(weekTextSize);
        ImageView ivRight=new ImageView(mContext);
        ivRight.setImageResource(R.drawable.application_icon6_arrow);
        LayoutParams paramsRight=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRight.gravity=Gravity.CENTER_VERTICAL;
        ivRight.setLayoutParams(paramsRight);
        ivRight.setPadding(10,0,10,0);
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound: each tap adds exactly 86,400,000 ms, a product that fits in int
                // without overflow.
                currentMills=currentMills+24*60*60*1000;
                mTvDay.setText(TimeUtils.long2Time(currentMills));
                mDaySelectListener.onDaySelect(getId());
                invalidate();
            }
        });
        // Adding order fixes the left-to-right layout: back arrow, date, forward arrow.
        addView(ivLeft);
        addView(mTvDay);
        addView(ivRight);
    }

    /**
     * Stores the given date in currentMills and shows it, so later arrow taps step from this
     * date. Needs the listener set.
     */
    public void setDate(long dateMills){
        currentMills=dateMills;
        mTvDay.setText(TimeUtils.long2Time(dateMills));
        mDaySelectListener.onDaySelect(getId());
    }
    /**
     * Turns the shown text into dash form by replacing 年 and 月 with '-' and dropping 日, so text
     * shaped Y年M月D日 becomes Y-M-D; text without those markers comes back unchanged.
     */
    public String getDaySelect(){
        return mTvDay.getText().toString().replace("年","-")
                .replace("月","-").replace("日","");
    }

    /**
     * Returns the label exactly as shown, markers included.
     */
    public String getDayText() {
        String day=mTvDay.getText().toString();
        return day;
    }

    /**
     * Set this before setDate or any arrow tap, since those call the listener without a null
     * check.
     */
    public void setmDaySelectListener(DaySelectListener mDaySelectListener) {
        this.mDaySelectListener = mDaySelectListener;
    }
}
