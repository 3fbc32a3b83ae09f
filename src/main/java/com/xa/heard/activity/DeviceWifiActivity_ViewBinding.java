/*
 * Binds the device list RecyclerView and the StepView of DeviceWifiActivity from a source view,
 * and clears both on unbind. The constructor fills the fields; unbind nulls them and drops the
 * target, so a second unbind throws.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;
import com.xa.heard.widget.StepView;

public class DeviceWifiActivity_ViewBinding<T extends DeviceWifiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceWifiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain both views.
    target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
    target.mSvOrgStep = Utils.findRequiredViewAsType(source, R.id.sv_org_step, "field 'mSvOrgStep'", StepView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcDeviceList = null;
    target.mSvOrgStep = null;

    this.target = null;
  }
}
