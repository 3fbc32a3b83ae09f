/*
 * Attaches the icon, name and tick views of one author row to an AuthorHolder on the UI thread,
 * and detaches them again. The constructor finds each view by id inside the row's view, and unbind
 * clears those fields and the holder link.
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

public class AuthorSelectAdapter$AuthorHolder_ViewBinding<T extends AuthorSelectAdapter.AuthorHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorSelectAdapter$AuthorHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found there has another
    // type.
    target.mIvAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'mIvAuthorIcon'", ImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mIvAuthorSelected = Utils.findRequiredViewAsType(source, R.id.iv_author_selected, "field 'mIvAuthorSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAuthorIcon = null;
    target.mTvAuthorName = null;
    target.mIvAuthorSelected = null;

    this.target = null;
  }
}
