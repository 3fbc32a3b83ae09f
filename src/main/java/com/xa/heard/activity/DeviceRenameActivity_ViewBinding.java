// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the name EditText and the success-tips row of DeviceRenameActivity and wires one button to
 * a no-argument onViewClicked.
 */
public class DeviceRenameActivity_ViewBinding implements Unbinder {
  private DeviceRenameActivity target;

  /**
   * Holds the button only so unbind can remove its listener.
   */
  private View view2131297296;

  @UiThread
  public DeviceRenameActivity_ViewBinding(DeviceRenameActivity target) {
    // The decor view must already hold the inflated layout for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRenameActivity_ViewBinding(final DeviceRenameActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    // mLlConnectTips is filled from the ll_connect_success_tips view and must be a LinearLayout.
    target.mLlConnectTips = Utils.findRequiredViewAsType(source, R.id.ll_connect_success_tips, "field 'mLlConnectTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view2131297296 = view;
    // Debouncing drops repeated taps until clicks are re-enabled, so one quick double tap starts
    // one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens, the handler takes no view, since only one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceRenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mLlConnectTips = null;

    // Removing the listener releases the activity it captured.
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
  }
}
