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
 * Connects the school and family choices to target.onViewClicked. No activity fields are bound, so
 * unbind only has to detach the two listeners.
 */
public class CharacterSelectActivity_ViewBinding implements Unbinder {
  private CharacterSelectActivity target;

  private View view2131297237;

  private View view2131297236;

  @UiThread
  public CharacterSelectActivity_ViewBinding(CharacterSelectActivity target) {
    // Binding from the decor view needs the activity's layout to be set first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterSelectActivity_ViewBinding(final CharacterSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_to_school is absent; the string names the method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_to_school, "method 'onViewClicked'");
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves both choices, so it must tell them apart from the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_family, "method 'onViewClicked'");
    view2131297236 = view;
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
    // This unbind checks and clears the field directly; the listeners keep their own captured copy
    // of the activity until they are removed below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;
  }
}
