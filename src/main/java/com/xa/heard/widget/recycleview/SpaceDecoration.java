/*
 * Adds fixed spacing between RecyclerView items as an item decoration. The constructor checks the
 * orientation through setOrientation. getItemOffsets then picks each item's offsets from that
 * orientation and, in horizontal mode, from whether the layout manager is a GridLayoutManager.
 */
package com.xa.heard.widget.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview分割线设置
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private Context mContext;
    private int mOrientation;

    private int space;

    /**
     * Constructor.
     *
     * @param space   分割线厚度
     */
    public SpaceDecoration(Context context, int orientation, int space) {
        mContext = context;
        this.space = space;
        setOrientation(orientation);
    }

    /**
     * Set orientation of list.
     */
    public void setOrientation(int orientation) {
        // Only the two constants are accepted and any other value throws, so the constructor also
        // fails on a bad orientation.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Get the position of item and set the space size.
     * {@inheritDoc}
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        // Vertical mode puts the space under every item and none on the other sides.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, space);
        } else{
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                // Positions divisible by the span count get space on the right, the rest on the
                // left; with 3 spans, items 0 and 3 get right space and items 1, 2, 4 and 5 get
                // left space.
                if (parent.getChildAdapterPosition(view) % gridLayoutManager.getSpanCount() == 0) {
                    outRect.right = space;
                    outRect.left = 0;
                } else {
                    outRect.right = 0;
                    outRect.left = space;
                }
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                // Outside a grid, only the last item is given right space.
                if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = space;
                }
                outRect.top = 0;
                outRect.left = 0;
                outRect.bottom = 0;
            }
        }
    }
}
