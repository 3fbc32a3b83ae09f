// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six TaskFragment views and a click handler on the root view, and releases them in unbind.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * The root view passed to the constructor, kept only so unbind can remove the listener set on
   * it.
   */
  private View viewSource;

  /**
   * Must run on the main thread.
   */
  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field text if the id is absent under source or the view
    // has another class.
    target.mSrfContainer = Utils.findRequiredViewAsType(source, R.id.srf_container, "field 'mSrfContainer'", SwipeRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mIdTlTabs = Utils.findRequiredViewAsType(source, R.id.id_tl_tabs, "field 'mIdTlTabs'", TabLayout.class);
    target.mIdVpContainer = Utils.findRequiredViewAsType(source, R.id.id_vp_container, "field 'mIdVpContainer'", ViewPager.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    viewSource = source;
    // The listener sits on source itself, not on a child, so a click on the root reaches
    // onViewClicked(), which takes no argument because only this one view routes there.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Overrides must call super.unbind(). A second call throws, since target is nulled before
    // anything is cleared.
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrfContainer = null;
    target.mBanner = null;
    target.mIdTlTabs = null;
    target.mIdVpContainer = null;
    target.mLlTop = null;
    target.mTvStatus = null;

    // Clears the root listener so the captured fragment is no longer reachable through the view.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
