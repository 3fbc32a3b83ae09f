/*
 * Wires a scene-detail row holder to its layout: the constructor finds the name and description
 * TextViews, the more ImageView and the selection CheckBox by id and stores them on the holder,
 * and unbind nulls all four. unbind may run only once; after that target is null and a repeat call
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

public class SceneDetailAdapter$ListenViewHolder_ViewBinding<T extends SceneDetailAdapter.ListenViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SceneDetailAdapter$ListenViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must
    // provide all four.
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvPushDescrib = Utils.findRequiredViewAsType(source, R.id.tv_push_describ, "field 'mTvPushDescrib'", TextView.class);
    target.mTvPushMore = Utils.findRequiredViewAsType(source, R.id.tv_push_more, "field 'mTvPushMore'", ImageView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvPushName = null;
    target.mTvPushDescrib = null;
    target.mTvPushMore = null;
    target.mCbSelect = null;

    this.target = null;
  }
}
