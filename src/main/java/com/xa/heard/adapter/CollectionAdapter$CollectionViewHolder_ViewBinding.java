/*
 * Fills the ten view fields of a collection list row from the row's view, matching each field to a
 * layout id and a view type, and releases them on unbind. The row holds a content area, a delete
 * button, a checkbox for multi-select, and icons for detail and more. The collection adapter reads
 * all of these after binding. Binding must happen on the UI thread, and unbind may be called once;
 * a second call throws because the target is already null.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class CollectionAdapter$CollectionViewHolder_ViewBinding<T extends CollectionAdapter.CollectionViewHolder> implements Unbinder {
  /**
   * Set only by the constructor and cleared by unbind. A null value marks the bindings as
   * released.
   */
  protected T target;

  @UiThread
  public CollectionAdapter$CollectionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message. A layout change that drops any of these views therefore fails when the row is
    // created, not when the view is first used.
    target.mTvCollectionIcon = Utils.findRequiredViewAsType(source, R.id.tv_collection_icon, "field 'mTvCollectionIcon'", ImageView.class);
    target.mTvCollectionName = Utils.findRequiredViewAsType(source, R.id.tv_collection_name, "field 'mTvCollectionName'", TextView.class);
    // The describe field is found under tv_coll_describe rather than a tv_collection_ id like the
    // fields around it.
    target.mTvCollectionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_coll_describe, "field 'mTvCollectionDescribe'", TextView.class);
    target.mTvCollectionOrg = Utils.findRequiredViewAsType(source, R.id.tv_collection_org, "field 'mTvCollectionOrg'", TextView.class);
    target.mTvCollectionLength = Utils.findRequiredViewAsType(source, R.id.tv_collection_length, "field 'mTvCollectionLength'", TextView.class);
    // The detail and more fields are named with a tv prefix but are bound as ImageView, matching
    // their declared types.
    target.mTvCollectionDetial = Utils.findRequiredViewAsType(source, R.id.tv_collection_detial, "field 'mTvCollectionDetial'", ImageView.class);
    target.mTvCollectionMore = Utils.findRequiredViewAsType(source, R.id.tv_collection_more, "field 'mTvCollectionMore'", ImageView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCollectionIcon = null;
    target.mTvCollectionName = null;
    target.mTvCollectionDescribe = null;
    target.mTvCollectionOrg = null;
    target.mTvCollectionLength = null;
    target.mTvCollectionDetial = null;
    target.mTvCollectionMore = null;
    target.mCbSelect = null;
    target.mLlContent = null;
    target.mTvDelete = null;

    this.target = null;
  }
}
