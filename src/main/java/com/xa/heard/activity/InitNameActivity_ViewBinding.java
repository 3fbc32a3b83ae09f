// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the name field and the register button, and sends only the button's taps to the activity's
 * onViewClicked.
 */
public class InitNameActivity_ViewBinding implements Unbinder {
  private InitNameActivity target;

  /**
   * Held so unbind can detach the register button's listener.
   */
  private View view2131297324;

  /**
   * Finds views under the decor view, so setContentView must already have run.
   */
  @UiThread
  public InitNameActivity_ViewBinding(InitNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitNameActivity_ViewBinding(final InitNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // Cast to Button after the lookup, so a view of another type under this id makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onViewClicked'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if already cleared; otherwise nulls both fields and detaches the button's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    InitNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mBtnRegist = null;

    view2131297324.setOnClickListener(null);
    view2131297324 = null;
  }
}
