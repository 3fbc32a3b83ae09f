/*
 * Attaches the nine views of one device row to the matching fields of its view holder, and
 * detaches them again on unbind. The constructor looks up each view by resource id inside the
 * row's root view and stores it in the holder. unbind() reverses this by nulling every field and
 * then the stored holder, so a binding can be cleared only once. ButterKnife.bind in the holder's
 * constructor is what creates this binding.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class AllDeviceListenAdapter$AllDeviceViewHolder_ViewBinding<T extends AllDeviceListenAdapter.AllDeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllDeviceListenAdapter$AllDeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type; the quoted field name is only used in that error message.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvOnLine = Utils.findRequiredViewAsType(source, R.id.tv_on_line, "field 'mTvOnLine'", TextView.class);
    target.mIvStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_state_icon, "field 'mIvStateIcon'", ImageView.class);
    target.mIvOnlineStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_onlinestate_icon, "field 'mIvOnlineStateIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.mDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'mDeviceIcon'", ImageView.class);
    target.mDeviceBg = Utils.findRequiredViewAsType(source, R.id.ll_device_school, "field 'mDeviceBg'", LinearLayout.class);
    target.mIvIconVol = Utils.findRequiredViewAsType(source, R.id.iv_icon_volume, "field 'mIvIconVol'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDeviceName = null;
    target.mTvOnLine = null;
    target.mIvStateIcon = null;
    target.mIvOnlineStateIcon = null;
    target.name = null;
    target.mDeviceIcon = null;
    target.mDeviceBg = null;
    target.mIvIconVol = null;
    target.mSeekBar = null;

    // Clearing target last is what makes any later unbind call fail the null check above.
    this.target = null;
  }
}
