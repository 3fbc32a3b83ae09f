/*
 * Wires a push-resource row holder to its layout: the constructor finds three views by id and
 * stores them on the holder, and unbind nulls them. unbind may run only once; a second call finds
 * target null and throws IllegalStateException.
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

public class PushResSelectAdapter$PushDeviceViewHolder_ViewBinding<T extends PushResSelectAdapter.PushDeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PushResSelectAdapter$PushDeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type.
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mIvPushIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mIvPushIcon'", ImageView.class);
    target.mIvPushDes = Utils.findRequiredViewAsType(source, R.id.tv_serise_des, "field 'mIvPushDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvPushName = null;
    target.mIvPushIcon = null;
    target.mIvPushDes = null;

    this.target = null;
  }
}
