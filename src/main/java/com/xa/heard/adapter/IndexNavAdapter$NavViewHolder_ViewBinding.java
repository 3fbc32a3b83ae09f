/*
 * Binds the icon and name views of a navigation row holder by id from its row view, and clears
 * them on unbind. Unbinding nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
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

public class IndexNavAdapter$NavViewHolder_ViewBinding<T extends IndexNavAdapter.NavViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexNavAdapter$NavViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated item_nav layout or the view found
    // has a different type.
    target.mTvNavIcon = Utils.findRequiredViewAsType(source, R.id.tv_nav_icon, "field 'mTvNavIcon'", ImageView.class);
    target.mTvNavName = Utils.findRequiredViewAsType(source, R.id.tv_nav_name, "field 'mTvNavName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNavIcon = null;
    target.mTvNavName = null;

    this.target = null;
  }
}
