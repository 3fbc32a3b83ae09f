// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the login and register buttons and two wave images for this activity; only the two buttons
 * send taps to onViewClicked.
 */
public class LoginOrRegist_ViewBinding implements Unbinder {
  private LoginOrRegist target;

  /**
   * Holds the login button view, and the next field the register button, so unbind can clear their
   * listeners.
   */
  private View view2131297332;

  private View view2131297324;

  /**
   * Searches the decor view, so the layout must already be installed.
   */
  @UiThread
  public LoginOrRegist_ViewBinding(LoginOrRegist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOrRegist_ViewBinding(final LoginOrRegist target, View source) {
    this.target = target;

    View view;
    // Found as a View first, then cast to Button for mBtnLogin; the same instance gets the
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onViewClicked'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wave images get no listener, so only the fields have to be nulled for them.
    target.mIvWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'mIvWave'", ImageView.class);
    target.mIvWave1 = Utils.findRequiredViewAsType(source, R.id.iv_wave1, "field 'mIvWave1'", ImageView.class);
  }

  /**
   * A second call throws; otherwise nulls the four fields and detaches both button listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginOrRegist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mBtnRegist = null;
    target.mIvWave = null;
    target.mIvWave1 = null;

    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
  }
}
