/*
 * Binds the two view fields of TaskListFragment from an inflated view and clears them again. The
 * constructor looks up each id and throws if a view is missing or has the wrong type. unbind nulls
 * the fields and the target, so a second unbind throws IllegalStateException.
 */
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class TaskListFragment_ViewBinding<T extends TaskListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the lookup fails.
    target.mViewShowTip = Utils.findRequiredViewAsType(source, R.id.view_show_tip, "field 'mViewShowTip'", LinearLayout.class);
    target.mRcDownfinish = Utils.findRequiredViewAsType(source, R.id.rc_downfinish, "field 'mRcDownfinish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewShowTip = null;
    target.mRcDownfinish = null;

    this.target = null;
  }
}
