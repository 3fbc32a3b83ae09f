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
 * Binds a network icon and a cache-size text of CommonActivity and sends clicks on three rows to
 * one onViewClicked method.
 */
public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  /**
   * Each of the three View fields holds one clickable row only until unbind removes its listener
   * and clears the field.
   */
  private View view2131297247;

  private View view2131297249;

  private View view2131297248;

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    // The lookups run in order, and the first missing or mistyped view throws, leaving the later
    // fields unset.
    target.mIvNet = Utils.findRequiredViewAsType(source, R.id.iv_net, "field 'mIvNet'", ImageView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    view2131297247 = view;
    // Debounced: repeated taps before the posted re-enable step runs are dropped, so onViewClicked
    // gets one call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_play_net, "method 'onViewClicked'");
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three rows share one handler, which must distinguish the change-password, play-network
    // and clear-cache rows by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    view2131297248 = view;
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
    CommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any repeated unbind throw rather than touch the views again.
    this.target = null;

    target.mIvNet = null;
    target.mTvCacheSize = null;

    // Listeners are removed because they capture target, which would otherwise stay reachable from
    // these views.
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
  }
}
