/*
 * Binds the name text and check icon of a WifiListHolder from its row view. unbind nulls both
 * fields and the holder, and throws if called again.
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

public class WifiListAdapter$WifiListHolder_ViewBinding<T extends WifiListAdapter.WifiListHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WifiListAdapter$WifiListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw when item_wifi_list lacks the id or the view found there has a different
    // type.
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
    target.mIvWifiCheck = Utils.findRequiredViewAsType(source, R.id.iv_wifi_check, "field 'mIvWifiCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWifiName = null;
    target.mIvWifiCheck = null;

    this.target = null;
  }
}
