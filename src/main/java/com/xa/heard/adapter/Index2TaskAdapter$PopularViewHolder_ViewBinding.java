/*
 * Connects Index2TaskAdapter's row holder to its inflated row by looking up eight view ids,
 * including the status label, casting each one, and storing it in the holder field of the same
 * name. findRequiredViewAsType throws an exception naming the field when an id is absent or has
 * the wrong type, so a mismatch between the layout and the holder fails as soon as the holder is
 * created. unbind sets each of those fields to null, then clears the target. A second unbind call
 * throws IllegalStateException.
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

public class Index2TaskAdapter$PopularViewHolder_ViewBinding<T extends Index2TaskAdapter.PopularViewHolder> implements Unbinder {
  /**
   * The bound holder. It becomes null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public Index2TaskAdapter$PopularViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPopularIcon = Utils.findRequiredViewAsType(source, R.id.tv_popular_icon, "field 'mTvPopularIcon'", ImageView.class);
    target.mTvPopularName = Utils.findRequiredViewAsType(source, R.id.tv_popular_name, "field 'mTvPopularName'", TextView.class);
    target.mTvPopularDescrib = Utils.findRequiredViewAsType(source, R.id.tv_popular_describ, "field 'mTvPopularDescrib'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    // The status label, which Index2TaskAdapter sets to an ended or in-progress text on each bind.
    target.mTvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'mTvStatue'", TextView.class);
    target.mTvCollectionDetial = Utils.findRequiredViewAsType(source, R.id.tv_collection_detial, "field 'mTvCollectionDetial'", ImageView.class);
    target.mTvCollectionMore = Utils.findRequiredViewAsType(source, R.id.tv_collection_more, "field 'mTvCollectionMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPopularIcon = null;
    target.mTvPopularName = null;
    target.mTvPopularDescrib = null;
    target.mTvScore = null;
    target.mCbSelect = null;
    target.mTvStatue = null;
    target.mTvCollectionDetial = null;
    target.mTvCollectionMore = null;

    this.target = null;
  }
}
