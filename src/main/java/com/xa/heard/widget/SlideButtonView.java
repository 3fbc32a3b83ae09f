/*
 * List item that slides sideways to reveal a menu. Its single child is wider than the view, and
 * the extra width is the menu, revealed by scrolling left. On release the scroll snaps fully open
 * or closed around half the menu width. The listener hears of presses, drags and openings, so an
 * owner can close other items. closeMenu and setSlidalbe are the outside controls. isOpen records
 * the snapped state.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单列表项：唯一的子布局里放内容（撑满屏宽）和右侧的菜单（如删除按钮），左滑露出菜单。
 * 松手时滑过菜单宽度一半就打开，否则收回。按下或滑动时通知监听器，以便关闭别的已打开的项
 */
public class SlideButtonView extends HorizontalScrollView {

    /**
     * May be null; every use checks for that.
     */
    private IonSlidingButtonListener mIonSlidingButtonListener;

    /**
     * 菜单宽度，即可横向滑动的距离
     */
    private int mMenuWidth;

    /**
     * Set only when the menu snaps open or closed, by closeMenu, or by a changed layout.
     */
    private boolean isOpen = false;

    private boolean slidable = true;

    public SlideButtonView(Context context) {
        this(context, null);
    }

    public SlideButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // Example: child 1280px, view 1080px gives 200. A child no wider than the view gives
            // 0, and then a release always closes.
            mMenuWidth = Math.max(0, getChildAt(0).getWidth() - getWidth());
        }
        // 重新布局（如列表复用）时回到关闭状态
        if (changed) {
            // scrollTo jumps without animation.
            scrollTo(0, 0);
            isOpen = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reported before the slidable check, so a disabled item still tells the listener it was
        // pressed.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mIonSlidingButtonListener != null) {
            // 按在子View上时 onTouchEvent 收不到 DOWN，这里先通知
            mIonSlidingButtonListener.onDownOrMove(this);
        }
        if (!slidable) {
            // Never intercepts, so the children keep the events.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidable) {
            // Ignores the event and skips super, so the view cannot be scrolled.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Skips super on release, so HorizontalScrollView's fling does not run and the
                // snap alone sets the position.
                changeScrollx();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 按滑动距离决定打开还是收回菜单
     */
    private void changeScrollx() {
        // The threshold is half the menu width: with a 200px menu, a release at 100 opens and one
        // at 99 closes.
        if (mMenuWidth > 0 && getScrollX() >= mMenuWidth / 2) {
            smoothScrollTo(mMenuWidth, 0);
            isOpen = true;
            if (mIonSlidingButtonListener != null) {
                // Only opening notifies the listener; closing does not.
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 收回菜单
     */
    public void closeMenu() {
        // isOpen changes only on release, so an item dragged part way and not yet released is left
        // where it is.
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    /**
     * false 时不能侧滑，菜单不会露出
     */
    public void setSlidalbe(boolean slidable) {
        // Takes effect from the next touch event; an already open menu stays open.
        this.slidable = slidable;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    public interface IonSlidingButtonListener {
        /**
         * 菜单已打开，view 为本项
         */
        void onMenuIsOpen(View view);

        /**
         * 本项被按下或滑动
         */
        void onDownOrMove(SlideButtonView slidingButtonView);
    }
}
