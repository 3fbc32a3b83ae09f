/*
 * Binds the four views of one device row to the fields of AllDeviceAdapter.AllDeviceViewHolder by
 * id, and clears them on unbind so that the holder drops those references.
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

public class AllDeviceAdapter$AllDeviceViewHolder_ViewBinding<T extends AllDeviceAdapter.AllDeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllDeviceAdapter$AllDeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the row layout or has another class.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvOnLine = Utils.findRequiredViewAsType(source, R.id.tv_on_line, "field 'mTvOnLine'", TextView.class);
    target.mIvStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_state_icon, "field 'mIvStateIcon'", ImageView.class);
    // The online-state icon uses the id iv_onlinestate_icon, which is separate from the play-state
    // icon iv_state_icon.
    target.mIvOnlineStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_onlinestate_icon, "field 'mIvOnlineStateIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvDeviceName = null;
    target.mTvOnLine = null;
    target.mIvStateIcon = null;
    target.mIvOnlineStateIcon = null;

    this.target = null;
  }
}
