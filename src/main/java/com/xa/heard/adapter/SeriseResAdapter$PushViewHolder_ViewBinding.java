/*
 * Finds the seven views of an audio resource row and stores them on the row holder: icon, name,
 * description, play count, length, more button and select checkbox. unbind clears them again. Each
 * lookup requires its id to exist with the named type, so a missing or mismatched view fails in
 * the constructor, and the description string names the field in that error.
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

public class SeriseResAdapter$PushViewHolder_ViewBinding<T extends SeriseResAdapter.PushViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeriseResAdapter$PushViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPushIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mTvPushIcon'", ImageView.class);
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvPushDescrib = Utils.findRequiredViewAsType(source, R.id.tv_push_describ, "field 'mTvPushDescrib'", TextView.class);
    target.mTvPushNum = Utils.findRequiredViewAsType(source, R.id.tv_push_num, "field 'mTvPushNum'", TextView.class);
    target.mTvPushLength = Utils.findRequiredViewAsType(source, R.id.tv_push_length, "field 'mTvPushLength'", TextView.class);
    target.mTvPushMore = Utils.findRequiredViewAsType(source, R.id.tv_push_more, "field 'mTvPushMore'", ImageView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPushIcon = null;
    target.mTvPushName = null;
    target.mTvPushDescrib = null;
    target.mTvPushNum = null;
    target.mTvPushLength = null;
    target.mTvPushMore = null;
    target.mCbSelect = null;

    this.target = null;
  }
}
