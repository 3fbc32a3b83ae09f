/*
 * Looks up the four views of DateOrRepeatActivity by id, assigns them to its fields, and sets them
 * back to null on unbind.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class DateOrRepeatActivity_ViewBinding<T extends DateOrRepeatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DateOrRepeatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.mRbDate = Utils.findRequiredViewAsType(source, R.id.rb_date, "field 'mRbDate'", RadioButton.class);
    target.mRbRepeat = Utils.findRequiredViewAsType(source, R.id.rb_repeat, "field 'mRbRepeat'", RadioButton.class);
    target.mDpDate = Utils.findRequiredViewAsType(source, R.id.dp_date, "field 'mDpDate'", DatePicker.class);
    target.mRcRepeatDay = Utils.findRequiredViewAsType(source, R.id.rc_repeat_day, "field 'mRcRepeatDay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbDate = null;
    target.mRbRepeat = null;
    target.mDpDate = null;
    target.mRcRepeatDay = null;

    this.target = null;
  }
}
