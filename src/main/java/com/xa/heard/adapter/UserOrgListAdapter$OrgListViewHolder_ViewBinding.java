/*
 * Binds the views of one organization row to the fields of its OrgListViewHolder and later
 * releases them. The constructor looks up each id under the row's root view and casts it to the
 * field's type. unbind then nulls the same eight fields and drops the holder, so a second unbind
 * throws instead of clearing a holder that is already cleared.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class UserOrgListAdapter$OrgListViewHolder_ViewBinding<T extends UserOrgListAdapter.OrgListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserOrgListAdapter$OrgListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the inflated layout or names a view of
    // another type, so item_user_org_list must keep all eight ids with these view types.
    target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mTvMemberNum'", TextView.class);
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvDefaultCheck = Utils.findRequiredViewAsType(source, R.id.iv_default_check, "field 'mIvDefaultCheck'", ImageView.class);
    target.mTvDefaultTips = Utils.findRequiredViewAsType(source, R.id.tv_default_tips, "field 'mTvDefaultTips'", TextView.class);
    target.mTvCurrentOrg = Utils.findRequiredViewAsType(source, R.id.tv_current_org, "field 'mTvCurrentOrg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been cleared, and this check is the only
    // guard against a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvOrgIcon = null;
    target.mTvOrgName = null;
    target.mTvMemberNum = null;
    target.mIvSelectIcon = null;
    target.mLlContent = null;
    target.mIvDefaultCheck = null;
    target.mTvDefaultTips = null;
    target.mTvCurrentOrg = null;

    this.target = null;
  }
}
