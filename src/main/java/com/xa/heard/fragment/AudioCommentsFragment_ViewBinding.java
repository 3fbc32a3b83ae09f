// Generated code from Butter Knife. Do not modify!
package com.xa.heard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AudioCommentsFragment's comment list and input box, and routes clicks on ll_comments and
 * ll_recomments to target.onViewClicked(p0). unbind() clears the fields, then both listeners.
 */
public class AudioCommentsFragment_ViewBinding implements Unbinder {
  private AudioCommentsFragment target;

  /**
   * The two stored views are the click sources, kept only so unbind() can remove their listeners.
   */
  private View view2131297508;

  private View view2131297509;

  /**
   * source is the fragment's inflated view, so binding has to follow inflation.
   */
  @UiThread
  public AudioCommentsFragment_ViewBinding(final AudioCommentsFragment target, View source) {
    this.target = target;

    View view;
    target.mRcAudioComments = Utils.findRequiredViewAsType(source, R.id.rc_audio_comments, "field 'mRcAudioComments'", RecyclerView.class);
    target.mEtComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'mEtComments'", EditText.class);
    // ll_comments is a click source only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_comments, "method 'onViewClicked'");
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the one handler tell the two layouts apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    // ll_recomments calls the same handler through its own listener.
    view = Utils.findRequiredView(source, R.id.ll_recomments, "method 'onViewClicked'");
    view2131297509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind() already ran; calling it again throws.
    AudioCommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcAudioComments = null;
    target.mEtComments = null;

    // Removing the listeners frees the anonymous classes that hold the fragment.
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131297509.setOnClickListener(null);
    view2131297509 = null;
  }
}
