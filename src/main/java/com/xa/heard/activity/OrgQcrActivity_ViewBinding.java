/*
 * Looks up the six views in a source view by id, casts each to its expected type and assigns it to
 * the matching OrgQcrActivity field. unbind sets those fields to null and drops the target, which
 * makes a second call throw.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class OrgQcrActivity_ViewBinding<T extends OrgQcrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrgQcrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into the error message.
    target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'mTvOrgAddress'", TextView.class);
    target.mIvQcr = Utils.findRequiredViewAsType(source, R.id.iv_qcr, "field 'mIvQcr'", ImageView.class);
    target.mTvExpiresTips = Utils.findRequiredViewAsType(source, R.id.tv_expires_tips, "field 'mTvExpiresTips'", TextView.class);
    target.mTvQcrTips = Utils.findRequiredViewAsType(source, R.id.tv_qcr_tips, "field 'mTvQcrTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvOrgIcon = null;
    target.mTvOrgName = null;
    target.mTvOrgAddress = null;
    target.mIvQcr = null;
    target.mTvExpiresTips = null;
    target.mTvQcrTips = null;

    // Clearing the reference ends this binding's hold on the activity.
    this.target = null;
  }
}
