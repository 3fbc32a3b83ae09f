/*
 * Shows, updates and reads the LoadingFooter at the bottom of a list whose adapter is a
 * FooterRecyclerAdapter, and leaves any other adapter alone. The footer returned by getFooterView
 * is cast to LoadingFooter, so only a LoadingFooter may be placed there.
 */
package com.xa.heard.widget.recycleview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 读写 FooterRecyclerAdapter 列表底部 LoadingFooter 的状态
 */
public class RecyclerViewStateUtils {

    /**
     * 设置列表底部状态，没有 LoadingFooter 时先加上。列表不足一页（内部项数少于 pageSize）时说明
     * 没有下一页，不加底部。NetWorkError 时点击底部回调 errorListener
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize, LoadingFooter.State state, View.OnClickListener errorListener) {
        // A finishing activity gets no new footer view.
        if (instance == null || instance.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof FooterRecyclerAdapter)) {
            return;
        }
        FooterRecyclerAdapter footerAdapter = (FooterRecyclerAdapter) outerAdapter;
        // Example: a pageSize of 10 with 7 items means the last page is already in, so no footer
        // is shown.
        if (footerAdapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }

        LoadingFooter footerView;
        // An existing footer is reused, so repeated calls do not stack a second one.
        if (footerAdapter.getFooterViewsCount() > 0) {
            footerView = (LoadingFooter) footerAdapter.getFooterView();
            footerView.setState(state);
        } else {
            footerView = new LoadingFooter(instance);
            footerView.setState(state);
            footerAdapter.addFooterView(footerView);
        }
        // The listener is cleared for every other state, so errorListener is attached only while
        // the error state is shown.
        if (state == LoadingFooter.State.NetWorkError) {
            footerView.setOnClickListener(errorListener);
        } else {
            footerView.setOnClickListener(null);
        }
        // The last adapter position is the footer, so the new state is scrolled into view.
        recyclerView.scrollToPosition(footerAdapter.getItemCount() - 1);
    }

    /**
     * 只改已有底部的状态，没有底部时什么也不做
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof FooterRecyclerAdapter && ((FooterRecyclerAdapter) outerAdapter).getFooterViewsCount() > 0) {
            LoadingFooter footerView = (LoadingFooter) ((FooterRecyclerAdapter) outerAdapter).getFooterView();
            footerView.setState(state);
            // On NetWorkError the click listener set earlier is kept, because this overload takes
            // none.
            if (state != LoadingFooter.State.NetWorkError) {
                footerView.setOnClickListener(null);
            }
        }
    }

    /**
     * 底部的状态，没有底部时为 Normal
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof FooterRecyclerAdapter && ((FooterRecyclerAdapter) outerAdapter).getFooterViewsCount() > 0) {
            LoadingFooter footerView = (LoadingFooter) ((FooterRecyclerAdapter) outerAdapter).getFooterView();
            return footerView.getState();
        }
        return LoadingFooter.State.Normal;
    }
}
