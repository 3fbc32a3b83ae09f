/*
 * Callback for a list item click, with or without the item's position.
 */
package com.xa.heard.widget.recycleview;

public interface RecycleItemListener<T> {
    void OnItemClick(T t);
    void OnItemClick(T t,int position);
}
