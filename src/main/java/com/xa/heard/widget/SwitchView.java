/*
 * Custom-drawn toggle with a rounded track and a round thumb. onDraw depends only on isOpened, and
 * only setOpened changes that field and triggers a redraw. click() does not change state itself.
 * It calls the listener's toggleToOn or toggleToOff, which can confirm first and call setOpened
 * later. The default listener calls setOpened at once. The class never calls click() itself, so
 * the owner must call it, for example from a click listener.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：圆角轨道加圆形滑块，打开时滑块在右、轨道为主题绿色。
 * click() 不直接改状态，而是按当前状态回调 toggleToOn/toggleToOff，由监听器决定后调用 setOpened；
 * 没设监听器时直接切换
 */
public class SwitchView extends View {

    /**
     * Track colours for the on and off states.
     */
    private static final int COLOR_ON = Color.parseColor("#4BD763");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private boolean isOpened = false;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    /**
     * Default listener that switches at once; setOnStateChangedListener replaces it.
     */
    private OnStateChangedListener mListener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            setOpened(true);
        }

        @Override
        public void toggleToOff(View view) {
            setOpened(false);
        }
    };

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认 50dp x 30dp
        float density = getResources().getDisplayMetrics().density;
        // wrap_content uses 50dp by 30dp capped at the available space, and an exact size is used
        // as given; with density 2 the default is 100 by 60px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // With no room left inside the padding, nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        // Half the height as corner radius makes both ends full semicircles.
        float radius = height / 2;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isOpened ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 滑块比轨道小一圈
        float gap = height / 15;
        // Example: height 60 gives radius 30, gap 4 and thumb radius 26.
        float thumbRadius = radius - gap;
        // The thumb centre sits one radius in from the chosen end, so it is concentric with that
        // rounded end.
        float cx = isOpened ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    /**
     * 请求切换：当前关则回调 toggleToOn，当前开则回调 toggleToOff
     */
    public void click() {
        // State is left unchanged here; the listener decides.
        if (isOpened) {
            mListener.toggleToOff(this);
        } else {
            mListener.toggleToOn(this);
        }
    }

    public void setOpened(boolean isOpened) {
        // Sets the state directly without calling the listener; invalidate schedules the redraw.
        this.isOpened = isOpened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
