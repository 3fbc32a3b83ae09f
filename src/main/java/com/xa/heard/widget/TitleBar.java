package com.xa.heard.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.widget.dialog.TitleBarListener;

/**
 * Screen title bar: a back image and text on the left, the title (or a spinner) in the middle, a
 * text and an image on the right. Its child views are built here, not from a layout.
 * <p>
 * Taps on the left and right parts reach the TitleBarListener only for the sides enabled in
 * setTitleBarListener. With setLeftClickBack(true) the left part closes the hosting activity
 * instead.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mLlLeft;
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private TextView mTvTitle;
    private Spinner mSpMiddle;
    private LinearLayout mLlRight;
    private TextView mTvRight;
    private ImageView mIvRight;

    private TitleBarListener mTitleBarListener;
    private boolean isLeftAble;
    private boolean isRightAble;
    private boolean isRightShape;
    private boolean isLeftClickBack;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setMinimumHeight(dp(48));
        // A background given in the layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        int textColor = ContextCompat.getColor(context, R.color.tv_stress_common);

        mLlLeft = new LinearLayout(context);
        mLlLeft.setOrientation(LinearLayout.HORIZONTAL);
        mLlLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLlLeft.setPadding(dp(12), dp(8), dp(12), dp(8));
        mIvLeft = new ImageView(context);
        mIvLeft.setImageResource(R.drawable.nav_btn_back_black);
        mLlLeft.addView(mIvLeft, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mTvLeft = new TextView(context);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvLeft.setTextColor(textColor);
        mLlLeft.addView(mTvLeft);
        mLlLeft.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLlLeft, leftParams);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTextColor(textColor);
        mTvTitle.setSingleLine(true);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setMaxWidth(dp(200));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, titleParams);

        mSpMiddle = new Spinner(context);
        mSpMiddle.setVisibility(GONE);
        LayoutParams spinnerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        spinnerParams.addRule(CENTER_IN_PARENT);
        addView(mSpMiddle, spinnerParams);

        mLlRight = new LinearLayout(context);
        mLlRight.setOrientation(LinearLayout.HORIZONTAL);
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        mLlRight.setPadding(dp(12), dp(8), dp(12), dp(8));
        mTvRight = new TextView(context);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvRight.setTextColor(textColor);
        mLlRight.addView(mTvRight);
        mIvRight = new ImageView(context);
        mIvRight.setVisibility(GONE);
        mLlRight.addView(mIvRight, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mLlRight.setOnClickListener(this);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mLlRight, rightParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Each call replaces the listener and the enabled sides. The middle flag is accepted for the
     * callers' sake; the listener has no middle callback.
     */
    public void setTitleBarListener(TitleBarListener listener, boolean leftAble, boolean middleAble,
                                    boolean rightAble) {
        mTitleBarListener = listener;
        isLeftAble = leftAble;
        isRightAble = rightAble;
        // An enabled right button with neither word nor picture shows a plain shape until it gets one.
        if (rightAble && mTvRight.length() == 0 && mIvRight.getVisibility() == GONE) {
            setRightImage(R.drawable.ic_placeholder);
            isRightShape = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mLlLeft) {
            if (isLeftClickBack && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            } else if (isLeftAble && mTitleBarListener != null) {
                mTitleBarListener.onLeftClick(v);
            }
        } else if (v == mLlRight) {
            if (isRightAble && mTitleBarListener != null) {
                mTitleBarListener.onRightClick(v);
            }
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleTextC(int colorRes) {
        mTvTitle.setTextColor(color(colorRes));
    }

    public void setLeftText(String text) {
        mTvLeft.setText(text);
    }

    public void setLeftTextC(int colorRes) {
        mTvLeft.setTextColor(color(colorRes));
    }

    public void setLeftImage(int resId) {
        mIvLeft.setImageResource(resId);
        mIvLeft.setVisibility(VISIBLE);
    }

    public void setLeftImageHidden() {
        mIvLeft.setVisibility(GONE);
    }

    /**
     * When true, a tap on the left part finishes the hosting activity.
     */
    public void setLeftClickBack(boolean leftClickBack) {
        isLeftClickBack = leftClickBack;
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        dropRightShape();
    }

    public void setRightText(int resId) {
        mTvRight.setText(resId);
        dropRightShape();
    }

    private void dropRightShape() {
        if (isRightShape) {
            mIvRight.setVisibility(GONE);
            isRightShape = false;
        }
    }

    public void setRightTextC(int colorRes) {
        mTvRight.setTextColor(color(colorRes));
    }

    public void setRightImage(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
        isRightShape = false;
    }

    public void setBackgroundC(int colorRes) {
        setBackgroundColor(color(colorRes));
    }

    /**
     * No background; white title, right text and back image.
     */
    public void setTransparent() {
        setBackgroundC(R.color.color_clear);
        setTitleTextC(R.color.white);
        setRightTextC(R.color.white);
        setLeftImage(R.drawable.nav_btn_back_white);
    }

    /**
     * Shows the middle spinner in place of the title, or the title again.
     */
    public void setMiddleSpinner(boolean show) {
        mSpMiddle.setVisibility(show ? VISIBLE : GONE);
        mTvTitle.setVisibility(show ? GONE : VISIBLE);
    }

    public Spinner getMiddleSpinner() {
        return mSpMiddle;
    }
}
