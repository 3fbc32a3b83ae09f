/*
 * Forwards each change of scroll position to one optional listener, after the normal ScrollView
 * handling has run. Setting a new listener replaces the previous one, and passing null stops the
 * reports.
 */
package com.xa.heard.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滑动位置的变化报告给 ScrollListener 的 ScrollView
 */
public class OnChangeScorllView extends ScrollView {

    private ScrollListener mScrollListener;

    public OnChangeScorllView(Context context) {
        super(context);
    }

    public OnChangeScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnChangeScorllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 没有设置监听时不报告
        if (mScrollListener != null) {
            // This runs for programmatic scrolls as well as drags, since onScrollChanged is called
            // on any change of the scroll offset.
            mScrollListener.onScrollChanges(l, t, oldl, oldt);
        }
    }

    public void setScorllListener(ScrollListener scrollListener) {
        this.mScrollListener = scrollListener;
    }

    public interface ScrollListener {
        /**
         * 参数与 View.onScrollChanged 相同：新的和旧的横向、纵向滑动距离
         */
        void onScrollChanges(int l, int t, int oldl, int oldt);
    }
}
