/*
 * Wires a push-device row holder to its layout: the constructor looks up four views by id in the
 * inflated row and stores them on the holder's fields, and unbind sets those fields back to null.
 * The binder keeps the target until unbind, so unbind may run only once; a second call finds
 * target null and throws IllegalStateException.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class PushDeviceSelectAdapterNew$PushDeviceViewHolder_ViewBinding<T extends PushDeviceSelectAdapterNew.PushDeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PushDeviceSelectAdapterNew$PushDeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the row layout must contain all four ids.
    target.mTvPushDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushDeviceName'", TextView.class);
    target.mIvPushDeviceIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mIvPushDeviceIcon'", ImageView.class);
    target.mTvPushDeviceDes = Utils.findRequiredViewAsType(source, R.id.tv_serise_des, "field 'mTvPushDeviceDes'", TextView.class);
    target.mTvPushDeviceContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mTvPushDeviceContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvPushDeviceName = null;
    target.mIvPushDeviceIcon = null;
    target.mTvPushDeviceDes = null;
    target.mTvPushDeviceContainer = null;

    this.target = null;
  }
}
