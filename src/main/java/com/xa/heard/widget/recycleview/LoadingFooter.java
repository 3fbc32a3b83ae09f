/*
 * A centered horizontal row of a small progress spinner and a tip text, whose look is set only
 * through setState. Each state sets the visibility of both children, the tip text and the vertical
 * padding, so each branch leaves the view fully defined and a change is one call. It gives itself
 * full-width RecyclerView layout params at init so it can be added as a list footer directly.
 */
package com.xa.heard.widget.recycleview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态View：加载中显示进度和文字，到底和网络错误只显示文字，Normal 时不占高度
 */
public class LoadingFooter extends LinearLayout {

    /**
     * Assigning this directly skips the view update that setState does.
     */
    protected State mState = State.Normal;

    private ProgressBar mProgressBar;
    private TextView mTvTips;
    private int mPadding;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float density = context.getResources().getDisplayMetrics().density;
        // Vertical padding used in every visible state: 12dp, so 24 px at density 2.
        mPadding = (int) (12 * density);

        mProgressBar = new ProgressBar(context);
        // The spinner is a 20dp square with an 8dp gap before the text.
        int size = (int) (20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (8 * density);
        addView(mProgressBar, progressParams);

        mTvTips = new TextView(context);
        mTvTips.setTextSize(14);
        mTvTips.setTextColor(Color.parseColor("#999999"));
        addView(mTvTips, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Starting in Normal keeps the footer at zero height until a load begins.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /**
     * 设置状态并刷新显示
     */
    public void setState(State status) {
        mState = status;
        // status must not be null, since a switch on a null enum throws NullPointerException.
        switch (status) {
            case Loading:
                mProgressBar.setVisibility(VISIBLE);
                mTvTips.setVisibility(VISIBLE);
                mTvTips.setText("正在加载...");
                setPadding(0, mPadding, 0, mPadding);
                break;
            case TheEnd:
                mProgressBar.setVisibility(GONE);
                mTvTips.setVisibility(VISIBLE);
                mTvTips.setText("已经到底了");
                setPadding(0, mPadding, 0, mPadding);
                break;
            case NetWorkError:
                mProgressBar.setVisibility(GONE);
                mTvTips.setVisibility(VISIBLE);
                // This class sets no click listener for the retry.
                mTvTips.setText("网络不给力，点击重试");
                setPadding(0, mPadding, 0, mPadding);
                break;
            default:
                // Normal：内容全部隐藏，高度为0
                mProgressBar.setVisibility(GONE);
                mTvTips.setVisibility(GONE);
                setPadding(0, 0, 0, 0);
                break;
        }
    }

    public enum State {
        /**
         * 正常，不显示
         */
        Normal,
        /**
         * 加载到最底了
         */
        TheEnd,
        /**
         * 加载中
         */
        Loading,
        /**
         * 网络异常，点击重试
         */
        NetWorkError
    }
}
