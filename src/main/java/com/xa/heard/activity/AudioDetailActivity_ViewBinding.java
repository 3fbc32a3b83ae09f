/*
 * Binds six views of AudioDetailActivity to its fields by id in the constructor and sets them back
 * to null in unbind. Each lookup is required, so a missing id or a view of another type throws an
 * exception that names the field. unbind works only once, and a second call throws because the
 * target has already been cleared.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;
import com.xa.heard.widget.FlowLayout;

public class AudioDetailActivity_ViewBinding<T extends AudioDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AudioDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_play_times, "field 'mTvPlayTimes'", TextView.class);
    target.mTvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'mTvTotalTimes'", TextView.class);
    target.mTabAudioInfo = Utils.findRequiredViewAsType(source, R.id.tab_audio_info, "field 'mTabAudioInfo'", TabLayout.class);
    target.mPvAudioInfo = Utils.findRequiredViewAsType(source, R.id.pv_audio_info, "field 'mPvAudioInfo'", ViewPager.class);
    target.mFlAudioTag = Utils.findRequiredViewAsType(source, R.id.fl_audio_tag, "field 'mFlAudioTag'", FlowLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against releasing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPlayTimes = null;
    target.mTvTotalTimes = null;
    target.mTabAudioInfo = null;
    target.mPvAudioInfo = null;
    target.mFlAudioTag = null;
    target.mLlTop = null;

    // Dropping the reference marks this binding as used up and stops it from holding on to the
    // activity.
    this.target = null;
  }
}
