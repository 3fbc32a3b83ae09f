/*
 * Fills the four view fields of a push-list row holder from its inflated row view, and clears them
 * again on unbind. The constructor looks up each view by id in the source view and casts it to the
 * field's type. Unbind nulls the same fields and drops the target, so a holder can be unbound only
 * once.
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

public class IndexDevicePushAdapter$PushViewHolder_ViewBinding<T extends IndexDevicePushAdapter.PushViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexDevicePushAdapter$PushViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view found has a different type.
    target.mTvPushIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mTvPushIcon'", ImageView.class);
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvPushLength = Utils.findRequiredViewAsType(source, R.id.tv_push_length, "field 'mTvPushLength'", TextView.class);
    target.mTvPushMore = Utils.findRequiredViewAsType(source, R.id.tv_push_more, "field 'mTvPushMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPushIcon = null;
    target.mTvPushName = null;
    target.mTvPushLength = null;
    target.mTvPushMore = null;

    this.target = null;
  }
}
