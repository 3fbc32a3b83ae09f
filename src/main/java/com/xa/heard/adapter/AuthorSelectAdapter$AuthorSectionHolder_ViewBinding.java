/*
 * Attaches the name and expand icon of one section header to an AuthorSectionHolder, and clears
 * them again on unbind.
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

public class AuthorSelectAdapter$AuthorSectionHolder_ViewBinding<T extends AuthorSelectAdapter.AuthorSectionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthorSelectAdapter$AuthorSectionHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested type.
    target.mTvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'mTvSectionName'", TextView.class);
    target.mIvExpandedSection = Utils.findRequiredViewAsType(source, R.id.iv_expanded_section, "field 'mIvExpandedSection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSectionName = null;
    target.mIvExpandedSection = null;

    this.target = null;
  }
}
