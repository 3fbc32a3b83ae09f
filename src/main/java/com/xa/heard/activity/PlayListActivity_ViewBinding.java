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
 * Binds the single RecyclerView of PlayListActivity. No listeners are installed, so unbind() only
 * clears that field and marks the binding released.
 */
public class PlayListActivity_ViewBinding implements Unbinder {
  private PlayListActivity target;

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target, View source) {
    this.target = target;

    target.mRcPlayList = Utils.findRequiredViewAsType(source, R.id.rc_play_list, "field 'mRcPlayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListActivity target = this.target;
    // A second unbind() throws instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcPlayList = null;
  }
}
