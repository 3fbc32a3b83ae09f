// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Routes clicks on the create and join rows to target.onViewClicked. No activity fields are bound,
 * so unbind only clears listeners.
 */
public class CreateOrJoinActivity_ViewBinding implements Unbinder {
  private CreateOrJoinActivity target;

  private View view2131297229;

  private View view2131297230;

  @UiThread
  public CreateOrJoinActivity_ViewBinding(CreateOrJoinActivity target) {
    // The decor view is the search root here, so the layout has to be set before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrJoinActivity_ViewBinding(final CreateOrJoinActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if ll_create_org is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_create_org, "method 'onViewClicked'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same method, so the activity decides which action to take from p0.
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
    // The check and reset work on the field itself; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listeners releases the activity they captured.
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
  }
}
