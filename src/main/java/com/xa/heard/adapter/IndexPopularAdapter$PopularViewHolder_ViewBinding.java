/*
 * Binds the icon and name views of a popular-item row holder by looking up each id in the row view
 * with a type check, and nulls them on unbind. A missing id or a wrong view type throws during
 * binding. Unbinding twice throws IllegalStateException, because the first unbind clears the
 * target.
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

public class IndexPopularAdapter$PopularViewHolder_ViewBinding<T extends IndexPopularAdapter.PopularViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IndexPopularAdapter$PopularViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The icon is bound as an ImageView, so tv_popular_icon in the layout must be one despite its
    // prefix.
    target.mTvPopularIcon = Utils.findRequiredViewAsType(source, R.id.tv_popular_icon, "field 'mTvPopularIcon'", ImageView.class);
    target.mTvPopularName = Utils.findRequiredViewAsType(source, R.id.tv_popular_name, "field 'mTvPopularName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPopularIcon = null;
    target.mTvPopularName = null;

    this.target = null;
  }
}
