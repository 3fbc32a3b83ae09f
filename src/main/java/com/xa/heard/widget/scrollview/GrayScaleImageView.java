/*
 * Renders every drawable it shows in grayscale, and setImageUrl loads a remote image through
 * Glide. Each constructor sets the filter once and it stays on the view, so images loaded later
 * are drawn through it too.
 */
package com.xa.heard.widget.scrollview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 以灰度显示图片的 ImageView，颜色滤镜对之后设置的每张图片都有效
 */
public class GrayScaleImageView extends ImageView {

    public GrayScaleImageView(Context context) {
        super(context);
        initGrayScale();
    }

    public GrayScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrayScale();
    }

    public GrayScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGrayScale();
    }

    private void initGrayScale() {
        ColorMatrix matrix = new ColorMatrix();
        // 饱和度为0即灰度
        matrix.setSaturation(0);
        // ColorMatrixColorFilter applies the zero-saturation matrix to each pixel when the image
        // is drawn.
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * 用 Glide 加载网络图片
     */
    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
