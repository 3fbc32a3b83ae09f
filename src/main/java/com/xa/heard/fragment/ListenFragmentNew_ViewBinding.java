/*
 * Connects the three views of ListenFragmentNew from its root view to the fragment's fields and
 * routes taps on the add-device row to onViewClicked. unbind reverses this by nulling each field
 * and removing the listener; it may run only once.
 */
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class ListenFragmentNew_ViewBinding<T extends ListenFragmentNew> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlDeviceAddView;

  @UiThread
  public ListenFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field if the id is absent from the layout.
    target.mRcDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_device_list, "field 'mRcDeviceList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_device_add, "field 'mRlDeviceAdd' and method 'onViewClicked'");
    target.mRlDeviceAdd = Utils.castView(view, R.id.rl_device_add, "field 'mRlDeviceAdd'", RelativeLayout.class);
    rlDeviceAddView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so the add screen
    // is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcDeviceList = null;
    target.mRlDeviceAdd = null;
    target.mSvContent = null;

    rlDeviceAddView.setOnClickListener(null);
    rlDeviceAddView = null;

    // Clearing the target marks the bindings as released.
    this.target = null;
  }
}
