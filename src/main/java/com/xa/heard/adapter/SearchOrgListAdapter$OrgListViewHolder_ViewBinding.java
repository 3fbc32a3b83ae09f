/*
 * Wires an org-list row holder to its layout: the constructor finds the org icon, name, address
 * and apply views by id and stores them on the holder, and unbind nulls them. unbind may run only
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class SearchOrgListAdapter$OrgListViewHolder_ViewBinding<T extends SearchOrgListAdapter.OrgListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchOrgListAdapter$OrgListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the row layout
    // must contain all four.
    target.mIvOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'mIvOrgIcon'", ImageView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'mTvOrgAddress'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvOrgIcon = null;
    target.mTvOrgName = null;
    target.mTvOrgAddress = null;
    target.mTvApply = null;

    this.target = null;
  }
}
