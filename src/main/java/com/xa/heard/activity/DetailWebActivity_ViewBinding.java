// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xa.heard.R;
import com.xa.heard.widget.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve views of DetailWebActivity, including a BridgeWebView and a TitleBar, and routes
 * four clickable views to onViewClicked.
 */
public class DetailWebActivity_ViewBinding implements Unbinder {
  private DetailWebActivity target;

  /**
   * These four View fields keep the collection, play, push and share views only so unbind can
   * detach their listeners.
   */
  private View view2131297197;

  private View view2131297198;

  private View view2131297199;

  private View view2131297200;

  @UiThread
  public DetailWebActivity_ViewBinding(DetailWebActivity target) {
    // Lookups begin at the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailWebActivity_ViewBinding(final DetailWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if wb_audio_detail is missing or not a BridgeWebView.
    target.mWbAudioDetail = Utils.findRequiredViewAsType(source, R.id.wb_audio_detail, "field 'mWbAudioDetail'", BridgeWebView.class);
    // ll_collection is both a field and a click source, so one lookup serves both and its message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws IllegalStateException
    // otherwise.
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    view2131297197 = view;
    // Debounced, so repeated taps before the posted re-enable step runs reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    // mIvDeleted is filled from the iv_del view.
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mBottomPlay = Utils.findRequiredViewAsType(source, R.id.bottom_play, "field 'mBottomPlay'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.rl_web_view, "field 'mRlWebView'", RelativeLayout.class);
    target.mLlBottomWeb = Utils.findRequiredViewAsType(source, R.id.ll_bottom_web, "field 'mLlBottomWeb'", LinearLayout.class);
    // ll_play, ll_push and ll_share are listened to but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'onViewClicked'");
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click sources share this handler, which must tell them apart by p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'onViewClicked'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131297200 = view;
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
    DetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind call throw instead of running again.
    this.target = null;

    // The twelve fields are nulled in binding order; any new binding added above needs a matching
    // line here.
    target.mWbAudioDetail = null;
    target.mLlCollection = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvControl = null;
    target.mRlPlay = null;
    target.mIvDeleted = null;
    target.mBottomPlay = null;
    target.mTitleBar = null;
    target.mRlWebView = null;
    target.mLlBottomWeb = null;

    // Detaching listeners releases the captured activity from the view tree.
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
  }
}
