/*
 * Records the last visible adapter position while the list scrolls and, once scrolling comes to
 * rest, calls onLoadNextPage if that position has reached the last item. The check in
 * onScrollStateChanged relies on the position onScrolled stored; before any scroll it is 0. The
 * base onLoadNextPage does nothing.
 */
package com.xa.heard.widget.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 滑动到底部（最后一项可见且滑动停止）时回调 onLoadNextPage，子类覆写它去加载下一页
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {

    /**
     * 最后一个可见项的位置
     */
    private int lastVisibleItemPosition;

    /**
     * One entry per span for a staggered grid, reused between scrolls and recreated only when the
     * span count changes.
     */
    private int[] lastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager 也是 LinearLayoutManager
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (lastPositions == null || lastPositions.length != staggeredGridLayoutManager.getSpanCount()) {
                lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            // The largest per-span position is the last visible item: spans at [8, 10, 9] give 10.
            // Other layout managers leave the stored position unchanged.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            lastVisibleItemPosition = max;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // visibleItemCount > 0 keeps an empty list from triggering. With 20 items the call happens
        // when the last visible position is 19 or more, and again each time scrolling stops there,
        // so repeat calls are possible.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onLoadNextPage(View view) {
    }
}
