// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ten input fields of UserSetingActivity to views in its layout and nulls them in unbind().
 * No click handlers are set, so unbinding only clears fields.
 */
public class UserSetingActivity_ViewBinding implements Unbinder {
  private UserSetingActivity target;

  @UiThread
  public UserSetingActivity_ViewBinding(UserSetingActivity target) {
    // Binds against the decor view, which works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetingActivity_ViewBinding(UserSetingActivity target, View source) {
    // Each following lookup throws if the id is missing or the view has the wrong class. The
    // quoted text names the field in that error.
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // mEtPhone is bound as TextView, so the view at et_phone passes whether it is a plain TextView
    // or an EditText, which extends TextView.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", TextView.class);
    target.mEtAliAcount = Utils.findRequiredViewAsType(source, R.id.et_ali_acount, "field 'mEtAliAcount'", EditText.class);
    target.mEtAliName = Utils.findRequiredViewAsType(source, R.id.et_ali_name, "field 'mEtAliName'", EditText.class);
    target.mEtWeiQq = Utils.findRequiredViewAsType(source, R.id.et_wei_qq, "field 'mEtWeiQq'", EditText.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", EditText.class);
    // The three bank fields lack the m prefix but bind the same way, each required and typed as
    // EditText.
    target.etBankAcount = Utils.findRequiredViewAsType(source, R.id.et_bank_acount, "field 'etBankAcount'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankInit = Utils.findRequiredViewAsType(source, R.id.et_bank_init, "field 'etBankInit'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first turns any repeated unbind() into the exception.
    UserSetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field lets the views be released with the activity's layout.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAliAcount = null;
    target.mEtAliName = null;
    target.mEtWeiQq = null;
    target.mEtCity = null;
    target.etBankAcount = null;
    target.etBankName = null;
    target.etBankInit = null;
    target.mEtEmail = null;
  }
}
