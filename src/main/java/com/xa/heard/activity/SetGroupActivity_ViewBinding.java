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
 * Binds SetGroupActivity's RecyclerView field to the view with id rc_set_group and clears it again
 * in unbind(); target stays non-null only while the binding is live.
 */
public class SetGroupActivity_ViewBinding implements Unbinder {
  private SetGroupActivity target;

  @UiThread
  public SetGroupActivity_ViewBinding(SetGroupActivity target) {
    // The window's decor view is the search root, so this constructor finds the list only after
    // setContentView has put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetGroupActivity_ViewBinding(SetGroupActivity target, View source) {
    this.target = target;

    // The lookup throws if rc_set_group is absent or is not a RecyclerView, and the quoted text
    // names the field in that error.
    target.mRcSetGroup = Utils.findRequiredViewAsType(source, R.id.rc_set_group, "field 'mRcSetGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target before anything else makes a second unbind() throw rather than
    // run twice.
    SetGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcSetGroup = null;
  }
}
