package com.xa.heard.utils;

import android.app.Activity;
import android.content.Context;

/**
 * dp to pixel conversion and the status bar height.
 */
public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * dp to whole pixels, rounded to the nearest.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The status bar height in pixels from the system dimension, 0 when it is not defined.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
