/*
 * Draws a round selector cut into four coloured quarters and reports which one was tapped. A
 * horizontal and a vertical line split the disc. The touch listener runs checkTouchArea on each
 * event, keeps the pressed quarter in clickArea and invalidates, so onDraw repaints that wedge in
 * the highlight colour. While the finger is down the hit test returns an area code, and on release
 * it calls the matching listener method instead. Hit-testing reads the radius from the last
 * onDraw.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xa.heard.R;
import com.xa.heard.utils.DeviceUtils;

public class PlayTimeMenuView extends View {
    /**
     * Quarter codes held in clickArea while a finger is down; 0 means none is pressed.
     */
    public static final int AREA_RIGHTUP = 1;
    public static final int AREA_RIGHTDOWN = 2;
    public static final int AREA_LEFTDOWN = 3;
    public static final int AREA_LEFTUP = 4;
    private Context mContext;

    private int clickArea = 0;
    float width;
    float height;
    float radius;
    /**
     * Called on release without a null check, so it must be set before the first touch ends.
     */
    private OnTimeMenuClickListener mOnMenuClickListener;

    public PlayTimeMenuView(Context context) {
        super(context);
        mContext = context;
        setOnThouch();
    }

    public PlayTimeMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnThouch();
    }

    public PlayTimeMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOnThouch();
    }


    public void setmOnTimeMenuClickListener(OnTimeMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Clickable, so MOVE and UP keep arriving even though the listener returns false.
     */
    private void setOnThouch() {
        setClickable(true);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clickArea = checkTouchArea(event);
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        clickArea = checkTouchArea(event);
                        invalidate();

                        break;
                    // Release fires the callback for the quarter under the finger and resets the
                    // highlight; with no break it continues into the CANCEL reset.
                    case MotionEvent.ACTION_UP:
                        checkTouchArea(event);
                        clickArea = 0;
                        invalidate();

                    case MotionEvent.ACTION_CANCEL:
                        clickArea = 0;
                        invalidate();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Paint bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawPaint(bgPaint);

        width = getWidth();
        height = getHeight();
        radius = width / 2;
        float space = DeviceUtils.dpToPixel(mContext, 10);
        bgPaint.setColor(getResources().getColor(R.color.btn_circle));
        canvas.drawCircle(radius, radius, radius, bgPaint);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.tv_untips_common));

        // The wedge bounds are the disc's bounding square shrunk by the inset: with width 200 and
        // 10 dp equal to 30 px, the wedges span 30 to 170 on both axes.
        RectF area = new RectF(0 + space, 0 + space, width - space, width - space);
        Paint arc;
        arc = new Paint();
        arc.setColor(getResources().getColor(R.color.btn_2hour_color));
        // Angles start at 3 o'clock and run clockwise, so 0 to 90 is lower right, 90 to 180 lower
        // left, 180 to 270 upper left and 270 to 360 upper right; each quarter gets its own colour
        // resource.
        canvas.drawArc(area, 0, 90, true, arc);
        arc = new Paint();
        arc.setColor(getResources().getColor(R.color.btn_60min_color));
        canvas.drawArc(area, 90, 90, true, arc);
        arc = new Paint();
        arc.setColor(getResources().getColor(R.color.btn_10min_color));
        canvas.drawArc(area, 180, 90, true, arc);
        arc = new Paint();
        arc.setColor(getResources().getColor(R.color.btn_30min_color));
        canvas.drawArc(area, 270, 90, true, arc);
        switch (clickArea) {//AREA_LEFTUP = 4,  AREA_RIGHTDOWN = 2  ,AREA_RIGHTUP = 1,
            // The pressed quarter is painted over its base colour with the same angle range, e.g.
            // upper left from 180.
            case AREA_LEFTUP:
                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.page_sub_bg));
                canvas.drawArc(area, 180, 90, true, arc);
                break;
            case AREA_LEFTDOWN:
                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.page_sub_bg));
                canvas.drawArc(area, 90, 90, true, arc);
                break;
            case AREA_RIGHTDOWN:

                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.page_sub_bg));
                canvas.drawArc(area, 0, 90, true, arc);
                break;
            case AREA_RIGHTUP:
                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.page_sub_bg));
                canvas.drawArc(area, 270, 90, true, arc);
                break;

        }
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(DeviceUtils.dpToPixel(mContext, 3));
        // 3 dp white lines through the centre separate the wedges, trimmed by the same inset at
        // both ends.
        canvas.drawLine(radius, space, radius, 2*radius-space, paint);
        canvas.drawLine(space, radius, 2*radius-space, radius, paint);
}

    /**
     * Splits on the centre, with x equal to radius counting as left. Before release it returns the
     * quarter code; on ACTION_UP it calls the listener and falls through to return 0. With radius
     * 100, (150, 40) is right-up. A point with y exactly equal to radius matches no branch, so it
     * returns 0 and fires nothing.
     */
    private int checkTouchArea(MotionEvent event) {

        if (event.getX() > radius) {//right
            if (event.getY() < radius) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return AREA_RIGHTUP;
                }

                mOnMenuClickListener.onRightUpClick();
            } else if (event.getY() > radius) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return AREA_RIGHTDOWN;
                }
                mOnMenuClickListener.onRightDownClick();
            }
        } else {
            if (event.getY() < radius) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return AREA_LEFTUP;
                }
                mOnMenuClickListener.onLeftUpClick();
            } else if (event.getY() > radius) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return AREA_LEFTDOWN;
                }
                mOnMenuClickListener.onLeftDownClick();
            }
        }
        return 0;
        }

    /**
     * Release callbacks, one per quarter, named by its screen position.
     */
    public interface OnTimeMenuClickListener {
        void onLeftUpClick();

        void onRightUpClick();

        void onRightDownClick();

        void onLeftDownClick();
    }
}
