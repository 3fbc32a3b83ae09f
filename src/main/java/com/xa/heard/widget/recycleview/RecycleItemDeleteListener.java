/*
 * Callback for a delete click on a list item, passing that item.
 */
package com.xa.heard.widget.recycleview;

public interface RecycleItemDeleteListener<T> {
    void OnDeleteClick(T t);
}
