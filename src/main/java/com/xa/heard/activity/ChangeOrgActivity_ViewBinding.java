// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills mRcOrgList and routes clicks on the create and join rows to target.onViewClicked. Each
 * clicked row is kept so that unbind can detach its listener.
 */
public class ChangeOrgActivity_ViewBinding implements Unbinder {
  private ChangeOrgActivity target;

  /**
   * Holds the create row only so unbind can remove the listener set on it; the join row is held
   * the same way by the next field.
   */
  private View view2131297229;

  private View view2131297230;

  @UiThread
  public ChangeOrgActivity_ViewBinding(ChangeOrgActivity target) {
    // The decor view is used as the search root, so this constructor only works once the
    // activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeOrgActivity_ViewBinding(final ChangeOrgActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming mRcOrgList in its message, if rc_org_list is missing or
    // is not a RecyclerView.
    target.mRcOrgList = Utils.findRequiredViewAsType(source, R.id.rc_org_list, "field 'mRcOrgList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_create_org, "method 'onViewClicked'");
    view2131297229 = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // it posts, so a fast double tap reaches onViewClicked once; both rows share that handler,
    // which tells them apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_org, "method 'onViewClicked'");
    view2131297230 = view;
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
    ChangeOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcOrgList = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
  }
}
