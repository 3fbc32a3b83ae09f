// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the device image and version text of DeviceUpdateHardActivity and wires the ll_check_hard
 * row to onViewClicked.
 */
public class DeviceUpdateHardActivity_ViewBinding implements Unbinder {
  private DeviceUpdateHardActivity target;

  /**
   * Holds the check row only so unbind can remove its listener.
   */
  private View view2131297299;

  @UiThread
  public DeviceUpdateHardActivity_ViewBinding(DeviceUpdateHardActivity target) {
    // The decor view must already contain the layout, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUpdateHardActivity_ViewBinding(final DeviceUpdateHardActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped img_device or tv_version throws IllegalStateException naming the
    // field.
    target.mImgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'mImgDevice'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_hard, "method 'onViewClicked'");
    view2131297299 = view;
    // Debouncing ignores taps until clicks are re-enabled on the main thread, so a double tap runs
    // the check once.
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
    DeviceUpdateHardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first turns any second unbind into an IllegalStateException.
    this.target = null;

    target.mImgDevice = null;
    target.mTvVersion = null;

    // Detaching the listener releases the activity captured by it.
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
  }
}
