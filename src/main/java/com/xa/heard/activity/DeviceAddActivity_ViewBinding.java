// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the family and school rows of DeviceAddActivity as fields that are also click sources
 * routed to onViewClicked.
 */
public class DeviceAddActivity_ViewBinding implements Unbinder {
  private DeviceAddActivity target;

  /**
   * Holds the family row so unbind can remove its listener; the next field does the same for the
   * school row.
   */
  private View view2131297280;

  private View view2131297281;

  @UiThread
  public DeviceAddActivity_ViewBinding(DeviceAddActivity target) {
    // The decor view must already contain the inflated layout, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddActivity_ViewBinding(final DeviceAddActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; its message names both so a failure
    // points at the right binding.
    view = Utils.findRequiredView(source, R.id.ll_device_family, "field 'mLlDeviceFamily' and method 'onViewClicked'");
    // Throws IllegalStateException if ll_device_family is not a LinearLayout.
    target.mLlDeviceFamily = Utils.castView(view, R.id.ll_device_family, "field 'mLlDeviceFamily'", LinearLayout.class);
    view2131297280 = view;
    // Debouncing drops taps that arrive before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows reach this method, so it must branch on the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_school, "field 'mLlDeviceSchool' and method 'onViewClicked'");
    target.mLlDeviceSchool = Utils.castView(view, R.id.ll_device_school, "field 'mLlDeviceSchool'", LinearLayout.class);
    view2131297281 = view;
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
    DeviceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the field and the listener of each row are cleared, since the same view was bound both
    // ways.
    target.mLlDeviceFamily = null;
    target.mLlDeviceSchool = null;

    // Removing listeners stops the views from keeping the captured activity reachable.
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
  }
}
