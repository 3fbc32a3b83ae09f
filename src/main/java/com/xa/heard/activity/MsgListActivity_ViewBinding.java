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
 * Binds the message list's RecyclerView into mRcMsgList; it has no listeners, so unbind only
 * clears that field.
 */
public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if rc_msg_list is missing or is not a RecyclerView.
   */
  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    target.mRcMsgList = Utils.findRequiredViewAsType(source, R.id.rc_msg_list, "field 'mRcMsgList'", RecyclerView.class);
  }

  /**
   * Throws if the bindings have already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcMsgList = null;
  }
}
