/*
 * Binds the device name text and selection icon of PushDeviceSelectAdapter.PushDeviceViewHolder by
 * id, and clears them on unbind. The row layout must hold tv_push_device_name as a TextView and
 * iv_push_device_icon as an ImageView, or construction throws. Unbinding twice throws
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

public class PushDeviceSelectAdapter$PushDeviceViewHolder_ViewBinding<T extends PushDeviceSelectAdapter.PushDeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PushDeviceSelectAdapter$PushDeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is missing or has
    // the wrong type.
    target.mTvPushDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_push_device_name, "field 'mTvPushDeviceName'", TextView.class);
    target.mIvPushDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_push_device_icon, "field 'mIvPushDeviceIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target already set to null means unbind ran before, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvPushDeviceName = null;
    target.mIvPushDeviceIcon = null;

    this.target = null;
  }
}
