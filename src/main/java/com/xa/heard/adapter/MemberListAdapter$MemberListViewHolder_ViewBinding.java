/*
 * Binds the five views of a member row onto a MemberListAdapter.MemberListViewHolder by id and
 * clears them again. The constructor looks up and casts each view. unbind nulls the fields and the
 * target, so it may run only once.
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

public class MemberListAdapter$MemberListViewHolder_ViewBinding<T extends MemberListAdapter.MemberListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MemberListAdapter$MemberListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or has the wrong view type, naming the
    // quoted field.
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
    target.mTvMemberIcon = Utils.findRequiredViewAsType(source, R.id.tv_member_icon, "field 'mTvMemberIcon'", ImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberRole = Utils.findRequiredViewAsType(source, R.id.tv_member_role, "field 'mTvMemberRole'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSelectIcon = null;
    target.mTvMemberIcon = null;
    target.mTvMemberName = null;
    target.mTvMemberRole = null;
    target.mIvMore = null;

    this.target = null;
  }
}
