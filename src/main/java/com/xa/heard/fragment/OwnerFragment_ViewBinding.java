// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.xa.heard.widget.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OwnerFragment's title bar, scroll container, clear-recent view and recent-play list, and
 * sends clicks from four views to target.onViewClicked(p0). unbind() nulls the fields, then
 * removes all four listeners.
 */
public class OwnerFragment_ViewBinding implements Unbinder {
  private OwnerFragment target;

  /**
   * The four stored views are the click sources. Their names differ only in number, and each must
   * stay paired with the listener set on it below.
   */
  private View view2131297536;

  private View view2131297538;

  private View view2131297537;

  private View view2131297539;

  @UiThread
  public OwnerFragment_ViewBinding(final OwnerFragment target, View source) {
    // source is the fragment's inflated view, so this runs after inflation.
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", ScrollView.class);
    // ll_clear_recent is both a field and a click source. It is found untyped, then castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.ll_clear_recent, "field 'mLlClearRecent' and method 'onViewClicked'");
    target.mLlClearRecent = Utils.castView(view, R.id.ll_clear_recent, "field 'mLlClearRecent'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four sources share this handler, which can tell them apart through p0.getId().
        target.onViewClicked(p0);
      }
    });
    // The recent-play list is required and must be a RecyclerView, or the lookup throws.
    target.mRcRecentPlay = Utils.findRequiredViewAsType(source, R.id.rc_recent_play, "field 'mRcRecentPlay'", RecyclerView.class);
    // ll_my_collection is a click source only and sets no field.
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onViewClicked'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_device_push also only gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_device_push, "method 'onViewClicked'");
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_org_resource is the fourth click source, with no field.
    view = Utils.findRequiredView(source, R.id.ll_org_resource, "method 'onViewClicked'");
    view2131297539 = view;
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
    // Clearing target first turns a repeated unbind() into the exception.
    OwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewContent = null;
    target.mLlClearRecent = null;
    target.mRcRecentPlay = null;

    // Each listener is removed before its stored view is dropped, so no view keeps the fragment
    // through its anonymous listener.
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
  }
}
