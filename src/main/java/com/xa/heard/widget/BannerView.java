/*
 * Carousel container whose two children are created in code. A ViewPager fills the whole view, and
 * a horizontal LinearLayout for the indicator dots is pinned bottom-centre over it. Each of the
 * three constructors calls initView, so both children exist however the view is created.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 轮播图：ViewPager 铺满，底部居中叠放指示点容器。子View在代码里创建，
 * 字段与 BannerView_ViewBinding 中的一致
 */
public class BannerView extends FrameLayout {

    ViewPager mVpBannerContent;
    LinearLayout mLlDotsContainer;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mVpBannerContent = new ViewPager(context);
        // Added first, so the dots container added after it is drawn on top.
        addView(mVpBannerContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLlDotsContainer = new LinearLayout(context);
        mLlDotsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER keeps the dots centred inside the container.
        mLlDotsContainer.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8dp turned into pixels: with density 3 the dots sit 24px above the bottom edge.
        dotsParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(mLlDotsContainer, dotsParams);
    }
}
