/*
 * Connects GoodsAdapter's row holder to its inflated row by looking up seven view ids in the
 * source view, casting each one, and storing it in the matching holder field. ButterKnife's
 * findRequiredViewAsType throws an exception naming the field if an id is missing or has the wrong
 * view type, so a layout change shows up when the holder is built. unbind reverses the work by
 * setting every one of those fields to null and dropping the target. A second unbind call throws
 * IllegalStateException, so each binding can be cleared only once.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class GoodsAdapter$PopularViewHolder_ViewBinding<T extends GoodsAdapter.PopularViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run, and unbind uses that as its
   * already-cleared marker.
   */
  protected T target;

  @UiThread
  public GoodsAdapter$PopularViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPopularIcon = Utils.findRequiredViewAsType(source, R.id.tv_popular_icon, "field 'mTvPopularIcon'", ImageView.class);
    target.mTvPopularName = Utils.findRequiredViewAsType(source, R.id.tv_popular_name, "field 'mTvPopularName'", TextView.class);
    target.mTvPopularDescrib = Utils.findRequiredViewAsType(source, R.id.tv_popular_describ, "field 'mTvPopularDescrib'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    target.mTvCollectionDetial = Utils.findRequiredViewAsType(source, R.id.tv_collection_detial, "field 'mTvCollectionDetial'", ImageView.class);
    target.mTvCollectionMore = Utils.findRequiredViewAsType(source, R.id.tv_collection_more, "field 'mTvCollectionMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPopularIcon = null;
    target.mTvPopularName = null;
    target.mTvPopularDescrib = null;
    target.mTvScore = null;
    target.mCbSelect = null;
    target.mTvCollectionDetial = null;
    target.mTvCollectionMore = null;

    this.target = null;
  }
}
