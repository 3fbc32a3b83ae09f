// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the device name and version texts of DeviceSettingActivity and routes three rows (rename,
 * check hardware, unbind device) to onViewClicked.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * These three View fields keep the clickable rows only so unbind can detach their listeners.
   */
  private View view2131297300;

  private View view2131297299;

  private View view2131297301;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Requires the content view to be set, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its view is missing or not a TextView.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvDeviceVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_rename, "method 'onViewClicked'");
    view2131297300 = view;
    // Debounced: taps before the posted re-enable step runs are dropped, so one burst gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_hard, "method 'onViewClicked'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three rows share one handler, which must branch on p0's id to choose rename, hardware
    // check or unbind.
    view = Utils.findRequiredView(source, R.id.ll_unbind_device, "method 'onViewClicked'");
    view2131297301 = view;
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
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a repeated unbind fail at the check.
    this.target = null;

    target.mTvDeviceName = null;
    target.mTvDeviceVersion = null;

    // The listeners capture target, so they are removed to let the activity be released.
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
  }
}
