/*
 * Binds the device list and the add panel to the activity's fields and sends clicks on the panel
 * to onViewClicked through butterknife's debouncing listener. unbind clears both fields and the
 * listener and may run only once.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class DeviceManagerActivity_ViewBinding<T extends DeviceManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add panel view so unbind can remove the click listener set on it.
   */
  private View view2131296872;

  @UiThread
  public DeviceManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description strings name the field in the error thrown when the view is missing from the
    // layout.
    target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_add, "field 'mRlDeviceAdd' and method 'onViewClicked'");
    target.mRlDeviceAdd = Utils.castView(view, R.id.rl_device_add, "field 'mRlDeviceAdd'", RelativeLayout.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcDeviceList = null;
    target.mRlDeviceAdd = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;

    this.target = null;
  }
}
