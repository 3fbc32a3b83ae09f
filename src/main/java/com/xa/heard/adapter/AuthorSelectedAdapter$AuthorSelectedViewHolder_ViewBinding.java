/*
 * Attaches the icon, delete button and name of one picked-author row to an
 * AuthorSelectedViewHolder, and releases them on unbind.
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

public class AuthorSelectedAdapter$AuthorSelectedViewHolder_ViewBinding<T extends AuthorSelectedAdapter.AuthorSelectedViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorSelectedAdapter$AuthorSelectedViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.mTvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.tv_author_icon, "field 'mTvAuthorIcon'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once per binding; afterwards target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAuthorIcon = null;
    target.mIvDelete = null;
    target.mTvAuthorName = null;

    this.target = null;
  }
}
