/*
 * Draws a round four-way control and turns touches on it into direction clicks. The two diagonals
 * split the disc into right, up, left and down quarters, each drawn with an icon: next, volume up,
 * previous and volume down. The touch listener that every constructor installs runs checkTouchArea
 * on each event, stores the pressed quarter in clickArea and invalidates, so onDraw paints that
 * quarter highlighted. Hit-testing reads radius, which is computed only in onDraw, so it always
 * uses the size from the last draw.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xa.heard.R;
import com.xa.heard.utils.DeviceUtils;

public class PlayMenuView extends View {
    /**
     * Quarter codes stored in clickArea and returned by checkTouchArea; 0 means no quarter is
     * pressed.
     */
    public static final int AREA_RIGHT = 1;
    public static final int AREA_UP = 2;
    public static final int AREA_LEFT = 3;
    public static final int AREA_DOWN = 4;
    private Context mContext;

    /**
     * The quarter onDraw highlights; the touch listener writes it and clears it to 0 on release or
     * cancel.
     */
    private int clickArea = 0;
    /**
     * Set on each onDraw from the view size; radius, half the width, is the centre coordinate on
     * both axes and the scale checkTouchArea tests against.
     */
    float width;
    float height;
    float radius;
    /**
     * Called on release without a null check, so it must be set before the first touch inside a
     * quarter ends.
     */
    private OnMenuClickListener mOnMenuClickListener;

    public PlayMenuView(Context context) {
        super(context);
        mContext = context;
        setOnThouch();
    }

    public PlayMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnThouch();
    }

    public PlayMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOnThouch();
    }


    public void setmOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Making the view clickable keeps MOVE and UP events arriving after DOWN even though the
     * listener returns false.
     */
    private void setOnThouch() {
        setClickable(true);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE only re-run the hit test, so the highlight follows the finger
                // across quarters without firing callbacks.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clickArea = checkTouchArea(event);
                        invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        clickArea = checkTouchArea(event);
                        invalidate();

                        break;
                    // Release fires the callback for the quarter under the finger and discards the
                    // returned code, then clears the highlight. With no break it continues into
                    // the CANCEL case, which repeats the reset.
                    case MotionEvent.ACTION_UP:
                        checkTouchArea(event);
                        clickArea = 0;
                        invalidate();

                    // Cancel only clears the highlight, so a gesture taken over by a parent fires
                    // no callback.
                    case MotionEvent.ACTION_CANCEL:
                        clickArea = 0;
                        invalidate();
                        break;
                }
                // Returning false hands the event on to the view's own onTouchEvent, which
                // consumes it because the view is clickable.
                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The whole canvas is filled with the page background first, so the corners outside the
        // white disc match the page.
        Paint bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.page_common_bg));
        canvas.drawPaint(bgPaint);

        width = getWidth();
        height = getHeight();
        // The disc is sized and centred from the width alone: for a 200 px wide view, radius is
        // 100 and the centre is (100, 100).
        radius = width / 2;
        bgPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(radius, radius, radius, bgPaint);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.tv_untips_common));

        // The disc's square bounding box, so the highlight wedge lines up exactly with the circle.
        RectF area = new RectF(0, 0, width, width);
        Paint arc;
        // highlight the pressed quarter
        switch (clickArea) {
            // Android arc angles start at 3 o'clock and grow clockwise on screen, so 135 to 225
            // degrees is the left quarter, 45 to 135 the bottom, 225 to 315 the top and 315 to 45
            // the right.
            case AREA_LEFT:
                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.contorl_btn_press));
                canvas.drawArc(area, 135, 90, true, arc);
                break;
            case AREA_DOWN:
                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.contorl_btn_press));
                canvas.drawArc(area, 45, 90, true, arc);
                break;
            case AREA_UP:

                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.contorl_btn_press));
                canvas.drawArc(area, 225, 90, true, arc);
                break;
            case AREA_RIGHT:
                arc = new Paint();

                arc.setColor(getResources().getColor(R.color.contorl_btn_press));
                canvas.drawArc(area, 315, 90, true, arc);
                break;

        }
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.tv_stub_common));
        // Four spokes run from the centre to the rim at 45 degrees to mark the quarter borders;
        // with radius 100, cos 45 = sin 45 ≈ 0.707 puts the ends at about (29, 29), (171, 29),
        // (29, 171) and (171, 171).
        canvas.drawLine( radius, radius, radius - (float) Math.cos(degree2Rad(45)) * radius, radius - (float) Math.sin(degree2Rad(45)) * radius, paint);
        canvas.drawLine( radius, radius, radius + (float) Math.cos(degree2Rad(45)) * radius, radius - (float) Math.sin(degree2Rad(45)) * radius, paint);
        canvas.drawLine( radius, radius, radius - (float) Math.cos(degree2Rad(45)) * radius, radius + (float) Math.sin(degree2Rad(45)) * radius, paint);
        canvas.drawLine( radius, radius, radius + (float) Math.cos(degree2Rad(45)) * radius, radius + (float) Math.sin(degree2Rad(45)) * radius, paint);

        // Icons sit a quarter radius beyond the half-radius points; with radius 100 the offset is
        // 25, so next centres at (175, 100) and previous at (25, 100).
        int offset = (int) (radius * 0.25);
        // Each icon is decoded from resources on every draw and scaled from its full source rect
        // into a fixed box around its centre, 16 dp square for next and previous.
        Bitmap nextBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_playnext);
        Rect nextSrc = new Rect(0, 0, nextBitmap.getWidth(), nextBitmap.getHeight());
        Rect nextDst = new Rect((int) (radius * 1.5) - (int) DeviceUtils.dpToPixel(mContext, 8) + offset, (int) (radius) - (int) DeviceUtils.dpToPixel(mContext, 8), (int) (radius * 1.5) + (int) DeviceUtils.dpToPixel(mContext, 8) + offset, (int) (radius) + (int) DeviceUtils.dpToPixel(mContext, 8));
        canvas.drawBitmap(nextBitmap, nextSrc,
                nextDst, null);
        Bitmap previousBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_previous);
        Rect previousSrc = new Rect(0, 0, previousBitmap.getWidth(), previousBitmap.getHeight());
        Rect previousDst = new Rect((int) (radius * 0.5) - (int) DeviceUtils.dpToPixel(mContext, 8) - offset, (int) (radius) - (int) DeviceUtils.dpToPixel(mContext, 8), (int) (radius * 0.5) + (int) DeviceUtils.dpToPixel(mContext, 8) - offset, (int) (radius) + (int) DeviceUtils.dpToPixel(mContext, 8));
        canvas.drawBitmap(previousBitmap, previousSrc, previousDst, null);

        // The volume icons use 20 dp boxes on the vertical axis, centred at y = 0.25 radius for up
        // and 1.75 radius for down (25 and 175 when radius is 100).
        Bitmap volumeUpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_volume_up);
        Rect volumeUpSrc = new Rect(0, 0, volumeUpBitmap.getWidth(), volumeUpBitmap.getHeight());
        Rect volumeUpDst = new Rect((int) radius - (int) DeviceUtils.dpToPixel(mContext, 10), (int) (radius * 0.5) - (int) DeviceUtils.dpToPixel(mContext, 10) - offset, (int) radius + (int) DeviceUtils.dpToPixel(mContext, 10), (int) (radius * 0.5) + (int) DeviceUtils.dpToPixel(mContext, 10) - offset);
        canvas.drawBitmap(volumeUpBitmap, volumeUpSrc, volumeUpDst, null);

        Bitmap volumeDownBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_volume_down);
        Rect volumeDownSrc = new Rect(0, 0, volumeDownBitmap.getWidth(), volumeDownBitmap.getHeight());
        Rect volumeDownDst = new Rect((int) radius - (int) DeviceUtils.dpToPixel(mContext, 10), (int) (radius * 1.5) - (int) DeviceUtils.dpToPixel(mContext, 10) + offset, (int) radius + (int) DeviceUtils.dpToPixel(mContext, 10), (int) (radius * 1.5) + (int) DeviceUtils.dpToPixel(mContext, 10) + offset);
        canvas.drawBitmap(volumeDownBitmap, volumeDownSrc, volumeDownDst, null);
    }

    /**
     * Multiplies by an approximation of pi / 180 to turn degrees into the radians Math.cos and
     * Math.sin expect.
     */
    private float degree2Rad(float degree) {
        return 0.017453292F * degree;
    }

    // The two diagonals split the circle into right, up, left and down quarters;
    // on ACTION_UP the matching listener callback is fired.
    private int checkTouchArea(MotionEvent event) {
        // Right of centre, x + y > 2·radius puts the point below the anti-diagonal and y < x puts
        // it above the main diagonal; together they mean the right quarter. With radius 100, (180,
        // 100) is right, (150, 20) is up since 180 > 150, and (150, 190) fails both earlier tests
        // and has 190 > 150, so it is down.
        if (event.getX() > radius) {//right
            if (radius * 2 - event.getY() < event.getX() && event.getY() < event.getX()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOnMenuClickListener.onRightClick();
                }
                return AREA_RIGHT;
            } else if (radius * 2 - event.getY() > event.getX()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOnMenuClickListener.onUpClick();
                }
                return AREA_UP;
            } else if (event.getY() > event.getX()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOnMenuClickListener.onBottomClick();
                }
                return AREA_DOWN;
            }
        } else {//left
            // At or left of centre, y > x together with x + y < 2·radius means the left quarter;
            // with radius 100, (20, 100) is left, (80, 20) is up since 20 < 80, and (80, 190) is
            // down since 10 < 80.
            if (event.getY() > event.getX() && radius * 2 - event.getY() > event.getX()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOnMenuClickListener.onLeftClick();
                }
                return AREA_LEFT;
            } else if (event.getY() < event.getX()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOnMenuClickListener.onUpClick();
                }
                return AREA_UP;
            } else if (radius * 2 - event.getY() < event.getX()) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOnMenuClickListener.onBottomClick();
                }
                return AREA_DOWN;
            }
        }

        // Reached only for points exactly on a diagonal, which select no quarter and fire nothing.
        // There is no distance check, so touches in the square's corners outside the disc still
        // map to a quarter.
        return 0;
    }

    /**
     * Fired from checkTouchArea on release: right is the quarter drawn with the next icon, left
     * previous, up volume up and bottom volume down.
     */
    public interface OnMenuClickListener {
        void onLeftClick();

        void onRightClick();

        void onUpClick();

        void onBottomClick();
    }
}
