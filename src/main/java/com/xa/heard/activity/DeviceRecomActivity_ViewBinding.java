/*
 * Connects DeviceRecomActivity's two view fields to the views with the matching ids in the
 * inflated layout, and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class DeviceRecomActivity_ViewBinding<T extends DeviceRecomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceRecomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRcRecomList = Utils.findRequiredViewAsType(source, R.id.rc_recom_list, "field 'mRcRecomList'", RecyclerView.class);
    target.mLlFree = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'mLlFree'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcRecomList = null;
    target.mLlFree = null;

    this.target = null;
  }
}
