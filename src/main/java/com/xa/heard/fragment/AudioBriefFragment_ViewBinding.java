// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AudioBriefFragment's text field to tv_audio_brief and nulls it on unbind(). There is only
 * a (target, source) constructor because a fragment passes the view it inflated as the root.
 */
public class AudioBriefFragment_ViewBinding implements Unbinder {
  private AudioBriefFragment target;

  @UiThread
  public AudioBriefFragment_ViewBinding(AudioBriefFragment target, View source) {
    this.target = target;

    // The lookup throws with the quoted field name if tv_audio_brief is missing or is not a
    // TextView.
    target.mTvAudioBrief = Utils.findRequiredViewAsType(source, R.id.tv_audio_brief, "field 'mTvAudioBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind() throw.
    AudioBriefFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAudioBrief = null;
  }
}
