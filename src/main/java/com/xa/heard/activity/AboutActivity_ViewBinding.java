// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AboutActivity's three text views and its check-update row from a root view, and sends
 * clicks on four views to the screen's onViewClicked with the clicked view as argument; unbind
 * undoes both.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, and a second unbind checks for that null.
   */
  private AboutActivity target;

  /**
   * Each of the four view fields keeps a clicked view only so that unbind can remove its listener
   * later.
   */
  private View view2131297141;

  private View view2131297142;

  private View view2131297143;

  private View view2131297146;

  /**
   * Uses the window's decor view as the root, so the whole screen is searched; the content view
   * must already be set, or every required lookup below fails.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted name when the id is not under source or the
    // view is not a TextView.
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
    target.mTvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'mTvWebsite'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'll_check_update' and method 'onViewClicked'");
    target.ll_check_update = Utils.castView(view, R.id.ll_check_update, "field 'll_check_update'", LinearLayout.class);
    view2131297141 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is looked up only for its click; the screen keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_current_verison, "method 'onViewClicked'");
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_website, "method 'onViewClicked'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onViewClicked'");
    view2131297146 = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw at the null check instead
    // of touching fields that are already null.
    this.target = null;

    target.mTvCurrentVersion = null;
    target.mTvNewVersion = null;
    target.mTvWebsite = null;
    target.ll_check_update = null;

    // The listeners hold target, so removing them lets the screen be collected even if the views
    // outlive it.
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
  }
}
