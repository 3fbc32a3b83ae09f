/*
 * Binds the weekday name and check icon of a WeekViewHolder from its row view. unbind nulls both
 * fields and the holder, so a repeat unbind throws.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class WeekSelectAdapter$WeekViewHolder_ViewBinding<T extends WeekSelectAdapter.WeekViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeekSelectAdapter$WeekViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if item_week lacks the id or the view found there has another type.
    target.mTvWeekdayName = Utils.findRequiredViewAsType(source, R.id.tv_weekday_name, "field 'mTvWeekdayName'", TextView.class);
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWeekdayName = null;
    target.mIvSelectIcon = null;

    this.target = null;
  }
}
