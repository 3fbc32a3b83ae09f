/*
 * Attaches the eight views of one audio row, including its selection checkbox, to the fields of
 * its view holder. The constructor looks up each view by resource id inside the row view and
 * assigns it. unbind() nulls every field and then the holder reference, so a binding can be
 * cleared only once. ButterKnife.bind in the holder's constructor creates this binding.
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

public class AudioListAdapter$DeviceViewHolder_ViewBinding<T extends AudioListAdapter.DeviceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AudioListAdapter$DeviceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type; the quoted
    // field name only labels that error.
    target.mIvAudioIcon = Utils.findRequiredViewAsType(source, R.id.iv_audio_icon, "field 'mIvAudioIcon'", ImageView.class);
    target.mTvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'mTvAudioName'", TextView.class);
    target.mTvAudioRecomments = Utils.findRequiredViewAsType(source, R.id.tv_audio_recomments, "field 'mTvAudioRecomments'", TextView.class);
    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mTvAudioLength = Utils.findRequiredViewAsType(source, R.id.tv_audio_length, "field 'mTvAudioLength'", TextView.class);
    target.mIvAudioEdit = Utils.findRequiredViewAsType(source, R.id.iv_audio_edit, "field 'mIvAudioEdit'", ImageView.class);
    target.mIvAudioManage = Utils.findRequiredViewAsType(source, R.id.iv_audio_manage, "field 'mIvAudioManage'", ImageView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAudioIcon = null;
    target.mTvAudioName = null;
    target.mTvAudioRecomments = null;
    target.mTvPlayTimes = null;
    target.mTvAudioLength = null;
    target.mIvAudioEdit = null;
    target.mIvAudioManage = null;
    target.mCbSelect = null;

    // Releasing the holder last makes the null check above reject later calls.
    this.target = null;
  }
}
