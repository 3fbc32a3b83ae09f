/*
 * Binds the views of an AiPushingActivity to its fields and wires one click handler, then releases
 * them all in unbind. The constructor looks up each view in the source view by id and stores it on
 * the target. It routes clicks on the push button to target.onViewClicked through a debouncing
 * listener. unbind can run only once after construction: it clears every field it set and detaches
 * the listener, and a second call throws.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class AiPushingActivity_ViewBinding<T extends AiPushingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, because the button has no field of its own
   * on the target.
   */
  private View btnPushImmedateView;

  @UiThread
  public AiPushingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so the layout must contain every one of these views.
    target.mTvGettingTips = Utils.findRequiredViewAsType(source, R.id.tv_getting_tips, "field 'mTvGettingTips'", TextView.class);
    target.mIvGettingImg = Utils.findRequiredViewAsType(source, R.id.iv_getting_img, "field 'mIvGettingImg'", ImageView.class);
    target.mRcPushGetting = Utils.findRequiredViewAsType(source, R.id.rc_push_getting, "field 'mRcPushGetting'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mBottomPlay = Utils.findRequiredViewAsType(source, R.id.bottom_play, "field 'mBottomPlay'", LinearLayout.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_push_immedate, "method 'onViewClicked'");
    btnPushImmedateView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the exception stops the bindings from being
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGettingTips = null;
    target.mIvGettingImg = null;
    target.mRcPushGetting = null;
    target.mIvLoading = null;
    target.mBottomPlay = null;
    target.mIvControl = null;
    target.mIvDeleted = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlPlay = null;

    btnPushImmedateView.setOnClickListener(null);
    btnPushImmedateView = null;

    this.target = null;
  }
}
