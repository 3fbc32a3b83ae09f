// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.xa.heard.widget.PlayTimeMenuView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PushTimeActivity's time-selection menu view and gives it and two other views click
 * listeners, all routed to onViewClicked(View). unbind() drops the field and the three listeners.
 */
public class PushTimeActivity_ViewBinding implements Unbinder {
  private PushTimeActivity target;

  /**
   * Kept only so unbind() can detach the listeners; the two side views are not fields of the
   * activity.
   */
  private View view2131297158;

  private View view2131297159;

  private View view2131297160;

  @UiThread
  public PushTimeActivity_ViewBinding(PushTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class throws at its lookup, so a broken layout fails when the
   * binding is made.
   */
  @UiThread
  public PushTimeActivity_ViewBinding(final PushTimeActivity target, View source) {
    this.target = target;

    View view;
    // ptm_time_select must be a PlayTimeMenuView; castView throws if the layout holds another
    // class there.
    view = Utils.findRequiredView(source, R.id.ptm_time_select, "field 'mPtmTimeSelect' and method 'onViewClicked'");
    target.mPtmTimeSelect = Utils.castView(view, R.id.ptm_time_select, "field 'mPtmTimeSelect'", PlayTimeMenuView.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_push_left and view_push_right are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.view_push_left, "method 'onViewClicked'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_push_right, "method 'onViewClicked'");
    view2131297160 = view;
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
    PushTimeActivity target = this.target;
    // Throws on a second unbind(), since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtmTimeSelect = null;

    // Removing the listeners releases the captured activity from these views.
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
  }
}
