/*
 * Looks up four views by id in a source hierarchy and stores them, type-checked, in the welcome
 * activity's fields, then clears those fields on unbind. The binding keeps a reference to the
 * activity only until unbind runs.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class WelecomeActivity_ViewBinding<T extends WelecomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelecomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong class. The
    // quoted field name appears in that error message.
    target.tvIndexTv1 = Utils.findRequiredViewAsType(source, R.id.tv_index_tv1, "field 'tvIndexTv1'", TextView.class);
    target.tvIndexTv2 = Utils.findRequiredViewAsType(source, R.id.tv_index_tv2, "field 'tvIndexTv2'", TextView.class);
    target.llWelcomeTv = Utils.findRequiredViewAsType(source, R.id.ll_welcome_tv, "field 'llWelcomeTv'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_welcome_tv, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvIndexTv1 = null;
    target.tvIndexTv2 = null;
    target.llWelcomeTv = null;
    target.relativeLayout = null;

    this.target = null;
  }
}
