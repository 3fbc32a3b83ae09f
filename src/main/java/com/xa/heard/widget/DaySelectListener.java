/*
 * Callback for DaySelectView date changes; it receives the view's id, not the date, which the
 * listener reads back from the view.
 */
package com.xa.heard.widget;

public interface DaySelectListener {
    void onDaySelect(int id);
}
