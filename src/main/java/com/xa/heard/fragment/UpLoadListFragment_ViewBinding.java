/*
 * Butter Knife binding for UpLoadListFragment: the constructor finds two views in the inflated
 * source by id and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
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

public class UpLoadListFragment_ViewBinding<T extends UpLoadListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UpLoadListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.mViewShowTip = Utils.findRequiredViewAsType(source, R.id.view_show_tip, "field 'mViewShowTip'", LinearLayout.class);
    target.mRcDownfinish = Utils.findRequiredViewAsType(source, R.id.rc_downfinish, "field 'mRcDownfinish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewShowTip = null;
    target.mRcDownfinish = null;

    this.target = null;
  }
}
