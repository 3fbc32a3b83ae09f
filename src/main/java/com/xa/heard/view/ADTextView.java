/*
 * Rotates a list of strings through a TextSwitcher, showing one at a time on a Handler timer.
 * Animation ids are only loaded inside init, so set them first. init shows the entry at the
 * current index at once, then posts a task that reschedules itself. Attaching to a window restarts
 * the task with a full delay, and detaching stops it.
 */
package com.xa.heard.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xa.heard.R;

import java.util.ArrayList;
import java.util.List;

public class ADTextView extends TextSwitcher {

    //播放间隔默认3秒
    private int mInterval = 3000;

    //进场动画
    private int mAnimationIn;

    //出场动画
    private int mAnimationOut;

    //外置自定义类
    private OnAdChangeListener mChangeListener;

    //默认textView
    private TextView mDefaultTextView;

    //上下文
    private Context mContext;

    //当前Index
    private int mCurrentIndex;

    //list数据总长度
    private int mSizeCount;

    //数据
    private List<String> mTexts;

    private Handler mHandler;

    //轮播任务
    private Runnable mRotateTask;

    //构造方法
    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mHandler = new Handler();
        this.mAnimationIn = R.anim.anim_in_default;
        this.mAnimationOut = R.anim.anim_out_default;
        this.mCurrentIndex = 0;
        this.mTexts = new ArrayList<>();
        this.mContext = context;
    }

    //构造方法重载
    public ADTextView(Context context) {
        this(context, null);
    }

    //外置进场动画函数
    public ADTextView setAnimationIn(int animationIn) {
        this.mAnimationIn = animationIn;
        return this;
    }

    //间隔时间
    public ADTextView setInterval(int interval) {
        // Read at every reschedule, so a change after init takes effect from the next rotation.
        this.mInterval = interval;
        return this;
    }

    //外置出场动画函数
    public ADTextView setAnimationOut(int animationOut) {
        this.mAnimationOut = animationOut;
        return this;
    }

    //初始化函数
    public void init(List<String> texts, OnAdChangeListener listener) {
        // Null or empty input returns at once and leaves any earlier texts and timer as they were.
        if (texts == null || texts.size() == 0) {
            return;
        }
        this.mSizeCount = texts.size();
        this.mTexts.clear();
        this.mTexts.addAll(texts);
        // The listener is called with no null check, here and in every rotation, so it must not be
        // null.
        this.mChangeListener = listener;

        //进场动画不为-1时设置进场动画
        if (this.mAnimationIn != -1) {
            this.setInAnimation(AnimationUtils.loadAnimation(mContext, this.mAnimationIn));
        }

        //出场动画不为-1时设置出场动画
        if (this.mAnimationOut != -1) {
            this.setOutAnimation(AnimationUtils.loadAnimation(mContext, this.mAnimationOut));
        }

        /*
            通过ViewFactory生成轮播使用的TextView
		 */
        if (this.getChildCount() == 0) this.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The factory is only set while the switcher has no children, so a repeated init
                // reuses the views it made before; this field holds the latest one.
                mDefaultTextView = new TextView(mContext);
                mDefaultTextView.setTextSize(14);
                mDefaultTextView.setTextColor(0xFF000000);
                return mDefaultTextView;
            }
        });

        /*
            先显示当前数据，避免开始时动画从空白开始
		 */
        this.setText(mTexts.get(mCurrentIndex));

		/*
			回调外部对当前TextView进行自定义
		 */
        mChangeListener.DiyTextView((TextView) this.getCurrentView(), mCurrentIndex);

		/*
			从mInterval毫秒开始投递一个计时器在这个区间循环播放
		 */
        mHandler.removeCallbacksAndMessages(null);
        // Earlier callbacks are removed just above, so a repeated init does not leave a second
        // rotation running.
        mRotateTask = new Runnable() {
            @Override
            public void run() {
                mCurrentIndex++;
                // Wraps at the list size: with 3 texts the index goes 1, 2, then back to 0.
                if (mCurrentIndex >= mSizeCount) {
                    mCurrentIndex = 0;
                }
                setText(mTexts.get(mCurrentIndex));
                // Called after setText, so getCurrentView returns the TextView that now shows the
                // new text.
                mChangeListener.DiyTextView((TextView) getCurrentView(), mCurrentIndex);
                mHandler.postDelayed(this, mInterval);
            }
        };
        mHandler.postDelayed(mRotateTask, mInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRotateTask != null) {
            // Removes any pending post first, so reattaching never queues the task twice.
            mHandler.removeCallbacks(mRotateTask);
            mHandler.postDelayed(mRotateTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRotateTask != null) {
            mHandler.removeCallbacks(mRotateTask);
        }
        super.onDetachedFromWindow();
    }
}
