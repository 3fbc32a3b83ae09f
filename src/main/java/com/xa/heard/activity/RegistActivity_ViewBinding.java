// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RegistActivity's phone, password and code inputs with their icons, the register button and
 * the resend text, and gives four controls click listeners that forward to onViewClicked. unbind()
 * nulls the eight fields and removes the four listeners.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Views holding listeners, kept so unbind() can remove them; two of them have no activity field.
   */
  private View view2131297324;

  private View view2131297318;

  private View view2131297439;

  private View view2131297438;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the class differs, so a layout without
   * et_vilidate_code, for example, fails here.
   */
  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'mIvPhoneIcon'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvPhonePw = Utils.findRequiredViewAsType(source, R.id.iv_phone_pw, "field 'mIvPhonePw'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtVilidateCode = Utils.findRequiredViewAsType(source, R.id.et_vilidate_code, "field 'mEtVilidateCode'", EditText.class);
    // mBtnRegist is both a Button field and a click target, taken from a single lookup.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onViewClicked'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPhoneVlidatcode = Utils.findRequiredViewAsType(source, R.id.iv_phone_vlidatcode, "field 'mIvPhoneVlidatcode'", ImageView.class);
    // The resend text is likewise stored as a TextView and made clickable.
    view = Utils.findRequiredView(source, R.id.tv_resend_message, "field 'mTvResendMessage' and method 'onViewClicked'");
    target.mTvResendMessage = Utils.castView(view, R.id.tv_resend_message, "field 'mTvResendMessage'", TextView.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_to_login and tv_protocol are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onViewClicked'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This one calls the no-argument onViewClicked, so unlike the other three it passes no
        // view; the activity therefore needs both overloads.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local copy, clears the binding's reference, then resets the fields
    // through the copy.
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoneIcon = null;
    target.mEtPhone = null;
    target.mIvPhonePw = null;
    target.mEtPassword = null;
    target.mEtVilidateCode = null;
    target.mBtnRegist = null;
    target.mIvPhoneVlidatcode = null;
    target.mTvResendMessage = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
  }
}
