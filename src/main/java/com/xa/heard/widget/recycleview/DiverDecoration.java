/*
 * Reserves a gap after each list item and paints a gray bar in it, below items in a vertical list
 * or to their right in a horizontal one. getItemOffsets makes the gap and onDraw paints under the
 * items, both using the same orientation and thickness, so the bar fills the gap exactly. The bar
 * is placed from each child's current translation, so it moves with item animations.
 */
package com.xa.heard.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview分割线：竖直列表在每项下方画一条横线，水平列表在每项右侧画一条竖线
 */
public class DiverDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private Context mContext;
    private int mOrientation;
    private Paint mPaint;
    /**
     * 分割线厚度，1dp
     */
    private int mDividerSize;

    /**
     * orientation 与 LinearLayoutManager.HORIZONTAL(0)/VERTICAL(1) 取值相同
     */
    public DiverDecoration(Context context, int orientation) {
        mContext = context;
        setOrientation(orientation);
        // Thickness is density rounded half up, at least 1 px: density 1.5 gives 2 px, density
        // 0.75 gives 1 px.
        mDividerSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density + 0.5f));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#dedede"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 is rejected, so the else branches in onDraw and
        // getItemOffsets only ever see HORIZONTAL_LIST.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The bar spans the list's inner width between its paddings, not the child's width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts right after the child's bottom margin: bottom 200, margin 4, no
            // translation and 3 px thickness give a bar from 204 to 207.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerSize, mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The bar spans the list's inner height between its paddings.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            c.drawRect(left, top, left + mDividerSize, bottom, mPaint);
        }
    }

    /**
     * Every item gets the gap, the last one included, so a bar is also drawn after the final item.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }
}
