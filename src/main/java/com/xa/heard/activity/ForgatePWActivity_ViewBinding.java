// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds the forgot-password screen's views into the activity's fields and sends taps on three of
 * them (the container, the reset button and the resend text) to one onViewClicked method; unbind
 * undoes both.
 */
public class ForgatePWActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ForgatePWActivity target;

  /**
   * Kept only so unbind can remove the container's click listener; the next two fields do the same
   * for the reset button and the resend text.
   */
  private View view2131297312;

  private View view2131297311;

  private View view2131297318;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * first required lookup throws.
   */
  @UiThread
  public ForgatePWActivity_ViewBinding(ForgatePWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field or method, when the
   * id is absent or the view has the wrong type, so a layout mismatch fails here instead of
   * leaving a null field.
   */
  @UiThread
  public ForgatePWActivity_ViewBinding(final ForgatePWActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'mIvPhoneIcon'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mIvPhonePw = Utils.findRequiredViewAsType(source, R.id.iv_phone_pw, "field 'mIvPhonePw'", ImageView.class);
    // Looked up as a plain View first, so one instance can be cast into mContainer and also kept
    // in view2131297312 for its listener.
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onViewClicked'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", LinearLayout.class);
    view2131297312 = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread; all three listeners call the same onViewClicked, which must tell the views
    // apart by the one passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pw, "field 'mBtnResetPw' and method 'onViewClicked'");
    target.mBtnResetPw = Utils.castView(view, R.id.btn_reset_pw, "field 'mBtnResetPw'", Button.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtVilidateCode = Utils.findRequiredViewAsType(source, R.id.et_vilidate_code, "field 'mEtVilidateCode'", EditText.class);
    target.mIvPhoneVlidatcode = Utils.findRequiredViewAsType(source, R.id.iv_phone_vlidatcode, "field 'mIvPhoneVlidatcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend_message, "field 'mTvResendMessage' and method 'onViewClicked'");
    target.mTvResendMessage = Utils.castView(view, R.id.tv_resend_message, "field 'mTvResendMessage'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run exactly once: the second call finds target null and throws. Overrides must call
   * super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgatePWActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mIvPhoneIcon = null;
    target.mEtPassword = null;
    target.mIvPhonePw = null;
    target.mContainer = null;
    target.mBtnResetPw = null;
    target.mEtVilidateCode = null;
    target.mIvPhoneVlidatcode = null;
    target.mTvResendMessage = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
