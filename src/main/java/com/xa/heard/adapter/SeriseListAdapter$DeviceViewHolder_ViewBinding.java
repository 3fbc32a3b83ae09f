/*
 * Wires the four views of a series row holder from its item layout and releases them again. The
 * constructor looks up each id in the source view and stores it, type-checked, on the holder.
 * unbind clears those fields and then drops the holder reference, so it can run only once per
 * binding.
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

public class SeriseListAdapter$DeviceViewHolder_ViewBinding<T extends SeriseListAdapter.DeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SeriseListAdapter$DeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPushIcon = Utils.findRequiredViewAsType(source, R.id.tv_push_icon, "field 'mTvPushIcon'", ImageView.class);
    target.mTvPushName = Utils.findRequiredViewAsType(source, R.id.tv_push_name, "field 'mTvPushName'", TextView.class);
    target.mTvSeriseDes = Utils.findRequiredViewAsType(source, R.id.tv_serise_des, "field 'mTvSeriseDes'", TextView.class);
    target.mIvSeriseDetial = Utils.findRequiredViewAsType(source, R.id.iv_serise_detial, "field 'mIvSeriseDetial'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPushIcon = null;
    target.mTvPushName = null;
    target.mTvSeriseDes = null;
    target.mIvSeriseDetial = null;

    this.target = null;
  }
}
