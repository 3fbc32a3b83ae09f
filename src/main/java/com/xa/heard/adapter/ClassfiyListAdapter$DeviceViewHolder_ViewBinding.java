/*
 * Wires the five views of a classify list row into a view holder's fields by finding each one by
 * resource id in the row's view, and clears them again on unbind. The constructor runs on the UI
 * thread and must finish before the holder's fields are read. Unbind may run only once, because a
 * second call finds the target already null and throws.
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

public class ClassfiyListAdapter$DeviceViewHolder_ViewBinding<T extends ClassfiyListAdapter.DeviceViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. Unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ClassfiyListAdapter$DeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the row or the view is not of the stated
    // type. The quoted field name is used only in that failure's message.
    target.mTvPushIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mTvPushIcon'", ImageView.class);
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvSeriseDes = Utils.findRequiredViewAsType(source, R.id.tv_serise_des, "field 'mTvSeriseDes'", TextView.class);
    target.mTvSeriseCount = Utils.findRequiredViewAsType(source, R.id.tv_serise_count, "field 'mTvSeriseCount'", TextView.class);
    target.mIvSeriseDetial = Utils.findRequiredViewAsType(source, R.id.iv_serise_detial, "field 'mIvSeriseDetial'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.mTvPushIcon = null;
    target.mTvPushName = null;
    target.mTvSeriseDes = null;
    target.mTvSeriseCount = null;
    target.mIvSeriseDetial = null;

    this.target = null;
  }
}
