/*
 * Step bar built in code by setStepTitles. Each title becomes a vertical column holding a numbered
 * circle above the title text. A grey line of weight 1 sits between neighbouring columns. The
 * columns wrap their content, so the lines share the remaining width equally.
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

import java.util.List;

/**
 * 步骤条：每一步是带序号的圆点加标题，相邻两步之间用横线连接
 */
public class StepView extends LinearLayout {

    /**
     * Fixed colours for the circle, connecting line and title text; no XML attributes are read.
     */
    private static final int STEP_COLOR = Color.parseColor("#3A9BF7");
    private static final int LINE_COLOR = Color.parseColor("#DEDEDE");
    private static final int TITLE_COLOR = Color.parseColor("#666666");

    /**
     * Used to create every child view in setStepTitles.
     */
    private Context mContext;

    public StepView(Context context) {
        super(context);
        init(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOrientation(HORIZONTAL);
        // TOP aligns the column tops, which the line's top margin relies on to meet the circle
        // centres.
        setGravity(Gravity.TOP);
    }

    /**
     * 按顺序显示各步的标题，替换之前的步骤
     */
    public void setStepTitles(List<String> titles) {
        // Old steps are dropped first, so each call fully replaces the bar; an empty list leaves
        // it empty.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int circleSize = (int) (24 * density);
        for (int i = 0; i < titles.size(); i++) {
            // A line goes before every step but the first, so n titles give n-1 lines.
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(LINE_COLOR);
                // Width 0 with weight 1 shares the leftover width; thickness is 1dp truncated, at
                // least 1px: density 1.5 gives 1px, density 3 gives 3px.
                LayoutParams lineParams = new LayoutParams(0, Math.max(1, (int) density), 1);
                // 横线与圆点中心对齐
                lineParams.topMargin = circleSize / 2;
                addView(line, lineParams);
            }
            LinearLayout step = new LinearLayout(mContext);
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            // 8dp side padding on each column leaves a gap between the lines and the circles.
            int padding = (int) (8 * density);
            step.setPadding(padding, 0, padding, 0);

            TextView tvNumber = new TextView(mContext);
            tvNumber.setGravity(Gravity.CENTER);
            tvNumber.setTextColor(Color.WHITE);
            tvNumber.setTextSize(12);
            // Numbering starts at 1.
            tvNumber.setText(String.valueOf(i + 1));
            GradientDrawable circle = new GradientDrawable();
            // An OVAL shape drawn in the square circleSize view comes out as a circle.
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(STEP_COLOR);
            tvNumber.setBackgroundDrawable(circle);
            step.addView(tvNumber, new LayoutParams(circleSize, circleSize));

            TextView tvTitle = new TextView(mContext);
            tvTitle.setTextColor(TITLE_COLOR);
            tvTitle.setTextSize(12);
            tvTitle.setText(titles.get(i));
            LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4dp gap between circle and title.
            titleParams.topMargin = (int) (4 * density);
            step.addView(tvTitle, titleParams);

            addView(step, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
