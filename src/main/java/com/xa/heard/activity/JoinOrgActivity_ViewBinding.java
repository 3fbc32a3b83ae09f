/*
 * Binds the icon, name and address views of JoinOrgActivity and routes clicks on the join view to
 * onViewClicked through a debouncing listener. The join view is kept in a field so unbind can
 * detach its listener; unbind then nulls every field and the target, so a second call throws.
 */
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

public class JoinOrgActivity_ViewBinding<T extends JoinOrgActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the join view so unbind can remove the click listener that refers to the target.
   */
  private View view2131297056;

  @UiThread
  public JoinOrgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'mTvOrgAddress'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_join, "method 'onViewClicked'");
    view2131297056 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvOrgIcon = null;
    target.mTvOrgName = null;
    target.mTvOrgAddress = null;

    // Removing the listener stops the view from keeping the target reachable after unbind.
    view2131297056.setOnClickListener(null);
    view2131297056 = null;

    this.target = null;
  }
}
