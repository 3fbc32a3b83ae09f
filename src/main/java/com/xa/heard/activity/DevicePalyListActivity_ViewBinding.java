// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the device RecyclerView of DevicePalyListActivity and clears it on unbind; it has no click
 * handling.
 */
public class DevicePalyListActivity_ViewBinding implements Unbinder {
  private DevicePalyListActivity target;

  @UiThread
  public DevicePalyListActivity_ViewBinding(DevicePalyListActivity target) {
    // Requires the layout to be set already, since the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePalyListActivity_ViewBinding(DevicePalyListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRcDeviceList if rc_device_list is missing or not a
    // RecyclerView.
    target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePalyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Runs only on the first unbind; a repeat call throws at the check above.
    target.mRcDeviceList = null;
  }
}
