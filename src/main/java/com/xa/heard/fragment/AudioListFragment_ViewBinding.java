// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AudioListFragment's list field to the RecyclerView rc_audio_list and clears it in
 * unbind(). The root is the view the fragment inflated.
 */
public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  @UiThread
  public AudioListFragment_ViewBinding(AudioListFragment target, View source) {
    this.target = target;

    // The lookup throws if rc_audio_list is missing or is not a RecyclerView, naming the field in
    // the message.
    target.mRcAudioList = Utils.findRequiredViewAsType(source, R.id.rc_audio_list, "field 'mRcAudioList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes a repeated unbind() fail.
    AudioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcAudioList = null;
  }
}
