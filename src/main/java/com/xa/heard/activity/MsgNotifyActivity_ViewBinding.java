// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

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
 * Binds the notification list's RecyclerView into mRcNotifyList; with no listeners, unbind only
 * has to null that field.
 */
public class MsgNotifyActivity_ViewBinding implements Unbinder {
  private MsgNotifyActivity target;

  @UiThread
  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException when rc_notify_list is absent or of another type.
   */
  @UiThread
  public MsgNotifyActivity_ViewBinding(MsgNotifyActivity target, View source) {
    this.target = target;

    target.mRcNotifyList = Utils.findRequiredViewAsType(source, R.id.rc_notify_list, "field 'mRcNotifyList'", RecyclerView.class);
  }

  /**
   * Throws on a repeat call because target is nulled the first time.
   */
  @Override
  @CallSuper
  public void unbind() {
    MsgNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcNotifyList = null;
  }
}
