/*
 * Callback fired when an item's more button is clicked, passing the item.
 */
package com.xa.heard.widget.recycleview;

/**
 * 更多键点击监听
 */
public interface RecycleItemMoreListener<T> {
    void OnItemMoreClick(T t);
}
