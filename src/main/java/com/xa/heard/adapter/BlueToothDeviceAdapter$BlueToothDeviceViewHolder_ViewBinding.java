/*
 * Attaches the name, state icon and switch of one device row to a BlueToothDeviceViewHolder on the
 * UI thread, and drops the references on unbind.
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
import com.xa.heard.widget.SwitchView;

public class BlueToothDeviceAdapter$BlueToothDeviceViewHolder_ViewBinding<T extends BlueToothDeviceAdapter.BlueToothDeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BlueToothDeviceAdapter$BlueToothDeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mIvSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'mIvSelectState'", ImageView.class);
    // The switch is found as a SwitchView, so the layout must hold that widget at this id or
    // binding throws.
    target.mSvItem = Utils.findRequiredViewAsType(source, R.id.sv_item, "field 'mSvItem'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here, since the previous call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDeviceName = null;
    target.mIvSelectState = null;
    target.mSvItem = null;

    this.target = null;
  }
}
