// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the member list and the bottom menu, and sends taps on the three bottom-menu rows (remove
 * from org, remove from dept, move elsewhere) to one onViewClicked.
 */
public class MoveMemberActivity_ViewBinding implements Unbinder {
  private MoveMemberActivity target;

  /**
   * The three rows have no activity fields; these references exist only so unbind can detach their
   * listeners.
   */
  private View view2131297343;

  private View view2131297342;

  private View view2131297341;

  /**
   * Looks views up in the decor view, so the content view must be set first.
   */
  @UiThread
  public MoveMemberActivity_ViewBinding(MoveMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The rows are bound for clicks only, but each lookup is still required, so a layout without any
   * one of them throws here.
   */
  @UiThread
  public MoveMemberActivity_ViewBinding(final MoveMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mRcMember = Utils.findRequiredViewAsType(source, R.id.rc_member, "field 'mRcMember'", RecyclerView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    // All three listeners call onViewClicked with the tapped view, so the activity must branch on
    // its id.
    view = Utils.findRequiredView(source, R.id.ll_remove_org, "method 'onViewClicked'");
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove_dept, "method 'onViewClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move_other, "method 'onViewClicked'");
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws; otherwise clears the list and menu fields and all three row listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoveMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcMember = null;
    target.mLlBottomMenu = null;

    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
  }
}
