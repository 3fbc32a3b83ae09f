/*
 * Binds and releases the three view fields of ApplicationFragment by resource id, in the form
 * ButterKnife uses for its generated bindings.
 */
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

/**
* 发现界面
*/
public class ApplicationFragment_ViewBinding<T extends ApplicationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", LinearLayout.class);
    target.mRcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'mRcGoods'", RecyclerView.class);
    target.mSrfContainer = Utils.findRequiredViewAsType(source, R.id.srf_container, "field 'mSrfContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewContent = null;
    target.mRcGoods = null;
    target.mSrfContainer = null;

    this.target = null;
  }
}
