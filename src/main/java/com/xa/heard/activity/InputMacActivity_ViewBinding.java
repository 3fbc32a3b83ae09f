// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds one EditText into mEtInput and attaches no listeners, so unbind only has to clear that
 * field.
 */
public class InputMacActivity_ViewBinding implements Unbinder {
  private InputMacActivity target;

  @UiThread
  public InputMacActivity_ViewBinding(InputMacActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException when et_input is missing or is not an EditText.
   */
  @UiThread
  public InputMacActivity_ViewBinding(InputMacActivity target, View source) {
    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
  }

  /**
   * A second call throws, because the first one nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputMacActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
  }
}
