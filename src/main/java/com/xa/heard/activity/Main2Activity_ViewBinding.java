/*
 * Copies the seven views of Main2Activity into its fields, and later clears them again.
 * ButterKnife finds this class by the activity's class name plus "_ViewBinding" when
 * ButterKnife.bind is called. The constructor is where the lookups happen. unbind nulls each field
 * and then drops the target, so a binding can be cleared only once.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;
import com.xa.heard.widget.TitleBar;

public class Main2Activity_ViewBinding<T extends Main2Activity> implements Unbinder {
  /**
   * Holds the activity until unbind. The activity's fields are package-private, which lets this
   * same-package class assign them directly.
   */
  protected T target;

  @UiThread
  public Main2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different class.
    // The quoted field name appears in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMsgName = Utils.findRequiredViewAsType(source, R.id.msg_name, "field 'mMsgName'", TextView.class);
    target.mAudittime = Utils.findRequiredViewAsType(source, R.id.audittime, "field 'mAudittime'", TextView.class);
    target.mAuditer = Utils.findRequiredViewAsType(source, R.id.auditer, "field 'mAuditer'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mTvDesAudit = Utils.findRequiredViewAsType(source, R.id.tv_des_audit, "field 'mTvDesAudit'", TextView.class);
    target.mLlAudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'mLlAudit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mMsgName = null;
    target.mAudittime = null;
    target.mAuditer = null;
    target.mRemark = null;
    target.mTvDesAudit = null;
    target.mLlAudit = null;

    // Clearing the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
