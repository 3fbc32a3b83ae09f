// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import com.xa.heard.view.ADTextView;
import com.xa.heard.widget.scrollview.OnChangeScorllView;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven HeardFragment fields, from the banner to the swipe-refresh container, and sets a
 * click listener on the fragment's root view that calls target.onViewClicked(). unbind() clears
 * the fields and then that listener.
 */
public class HeardFragment_ViewBinding implements Unbinder {
  private HeardFragment target;

  /**
   * Holds the root view that received the listener, so unbind() can remove it.
   */
  private View viewSource;

  @UiThread
  public HeardFragment_ViewBinding(final HeardFragment target, View source) {
    // source is the fragment's inflated view, and every lookup below searches inside it.
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the given class, such
    // as Banner, ADTextView or OnChangeScorllView. The quoted text names the field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mADTextView = Utils.findRequiredViewAsType(source, R.id.ad_textview, "field 'mADTextView'", ADTextView.class);
    target.mRcMostPopular = Utils.findRequiredViewAsType(source, R.id.rc_most_popular, "field 'mRcMostPopular'", RecyclerView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", OnChangeScorllView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mSrfContainer = Utils.findRequiredViewAsType(source, R.id.srf_container, "field 'mSrfContainer'", SwipeRefreshLayout.class);
    // The listener goes on the root itself, not a child. It fires for taps on the root that no
    // child handles, and onViewClicked() gets no view argument.
    viewSource = source;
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
    // Taking target and nulling it first makes a repeated unbind() throw.
    HeardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mLlTop = null;
    target.mADTextView = null;
    target.mRcMostPopular = null;
    target.mSvContent = null;
    target.mTvStatus = null;
    target.mSrfContainer = null;

    // Clearing the root's listener drops the anonymous class that holds the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
