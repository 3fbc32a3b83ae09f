/*
 * Callback with separate methods for an item's more click and detail click.
 */
package com.xa.heard.widget.recycleview;

/**
 * 跟多点击监听器，同时具有详情点击事件
 */
public interface RecycleItemMoreAndDetialListener<T> {
    void OnItemMoreClick(T t);
    void OnItemDetailClick(T t);
}
