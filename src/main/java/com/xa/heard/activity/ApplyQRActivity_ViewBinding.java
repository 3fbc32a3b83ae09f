// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six display views and two buttons of ApplyQRActivity; both buttons call the same
 * onViewClicked with the clicked view as argument.
 */
public class ApplyQRActivity_ViewBinding implements Unbinder {
  private ApplyQRActivity target;

  /**
   * The two button fields keep the click targets so that unbind can remove their listeners.
   */
  private View view2131297167;

  private View view2131297166;

  @UiThread
  public ApplyQRActivity_ViewBinding(ApplyQRActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyQRActivity_ViewBinding(final ApplyQRActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when its id is missing or
    // the type differs; a failure stops binding, and the fields set before it stay set.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The refresh button is both a field and a click target; castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'mBtnRefresh' and method 'onViewClicked'");
    target.mBtnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'mBtnRefresh'", Button.class);
    view2131297167 = view;
    // The debouncing flag in DebouncingOnClickListener is static, so a tap on one button also
    // blocks an immediate tap on the other until the main thread catches up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_join, "field 'mBtnApplyJoin' and method 'onViewClicked'");
    target.mBtnApplyJoin = Utils.castView(view, R.id.btn_apply_join, "field 'mBtnApplyJoin'", Button.class);
    view2131297166 = view;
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
    ApplyQRActivity target = this.target;
    // Throws when called twice, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to its views, so they must not be used
    // after unbind.
    target.mTvHint = null;
    target.tvName = null;
    target.tvAddress = null;
    target.imgIcon = null;
    target.mTvResult = null;
    target.mLlContent = null;
    target.mBtnRefresh = null;
    target.mBtnApplyJoin = null;

    // The listeners capture target; detaching them keeps the views from holding the screen.
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
  }
}
