/*
 * Wraps an inner adapter and appends footer views after its items: positions below the inner count
 * go to the inner adapter unchanged, the rest map to footers. Footer view types count up from
 * Integer.MIN_VALUE so onCreateViewHolder can tell them from inner types. Change events from the
 * inner adapter are relayed with the same positions, which holds because inner items come first.
 */
package com.xa.heard.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给内部Adapter加上尾部View（如加载更多的LoadingFooter）。内部Adapter的数据变化会转发给本Adapter，
 * 所以调用者可以继续通知内部Adapter
 */
public class FooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 尾部View的viewType从这里往上数，第i个尾部为 TYPE_FOOTER_VIEW + i
     */
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;

    private List<View> mFooterViews = new ArrayList<>();

    /**
     * Positions pass through unchanged because inner items occupy positions 0 to innerCount - 1
     * here too.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView 只支持单项移动，itemCount 为 1
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    @SuppressWarnings("unchecked")
    public FooterRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Registering here makes notifications sent to the inner adapter reach the RecyclerView
        // through this adapter.
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        // The new footer is the last position: 10 inner items and one footer give an insert at
        // position 10.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 第一个尾部View，没有时为null
     */
    public View getFooterView() {
        return getFooterViewsCount() > 0 ? mFooterViews.get(0) : null;
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = mInnerAdapter.getItemCount();
        if (position < innerCount) {
            return mInnerAdapter.getItemViewType(position);
        }
        // With 10 inner items, position 11 gives Integer.MIN_VALUE + 1, the second footer.
        return TYPE_FOOTER_VIEW + (position - innerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The reverse of getItemViewType: viewType minus Integer.MIN_VALUE is the footer index, so
        // MIN_VALUE + 1 picks footer 1; any other type is created by the inner adapter.
        if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + mFooterViews.size()) {
            return new FooterViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_VIEW));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are not bound; their views show as they are.
        if (position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
