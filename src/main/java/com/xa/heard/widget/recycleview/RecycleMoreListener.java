/*
 * Asks a subclass for the next page each time the list is scrolled so that its last item is in
 * view, for a RecyclerView laid out by a LinearLayoutManager. The loading flag and previousTotal
 * act as a latch: once a request is made, no further request follows until the layout manager
 * reports more items than it counted at request time.
 */
package com.xa.heard.widget.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载更多：剩余未显示的项滑完时回调 onLoadMore(页码)，页码从 1 开始，每次加 1；
 * 在列表项数增加（上一页加载完成）之前不会再次回调
 */
public abstract class RecycleMoreListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 上次加载时的列表项数
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Holds the last page handed out; it is incremented before onLoadMore, so the first call
     * receives 2.
     */
    private int currentPage = 1;

    public RecycleMoreListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items, 5 children shown and 15 as the first visible position give 15 <= 15,
        // so the end has been reached.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            previousTotal = mLinearLayoutManager.getItemCount();
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
