/*
 * Connects ListenFragment's content layout, calendar list and calendar text view from its root
 * view to the fragment's fields, and forwards taps on the calendar text to onViewClicked. unbind
 * nulls those fields and detaches the listener, and it may be called only once.
 */
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class ListenFragment_ViewBinding<T extends ListenFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener it installed.
   */
  private View tvCalendarView;

  @UiThread
  public ListenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", LinearLayout.class);
    // The rv_scene view is stored in the fragment's mRvCalendar field.
    target.mRvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'mRvCalendar'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'mTvCalendar' and method 'onViewClicked'");
    target.mTvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'mTvCalendar'", TextView.class);
    tvCalendarView = view;
    // Debounced, so rapid double taps on the calendar text call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after a successful unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewContent = null;
    target.mRvCalendar = null;
    target.mTvCalendar = null;

    tvCalendarView.setOnClickListener(null);
    tvCalendarView = null;

    // Dropping the target releases the fragment and marks the bindings as cleared.
    this.target = null;
  }
}
