package com.xa.heard.widget.recycleview;

import android.view.View;

/**
 * 加载
 */
public interface OnListLoadNextPageListener{
    /**
     * 开始加载下一页
     */
    void onLoadNextPage(View v);
}
