/*
 * Callback for row clicks and delete-button clicks on a sliding list, with position.
 */
package com.xa.heard.widget.sliderdeleteview;

import android.view.View;

/**
 * 侧滑列表项
 */
public interface IonSlidingViewClickListener {
    void onItemClick(View view, int position);

    void onDeleteBtnCilck(View view, int position);
}
