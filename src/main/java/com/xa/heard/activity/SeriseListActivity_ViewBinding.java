// Generated code from Butter Knife. Do not modify!
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.xa.heard.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SeriseListActivity's list and its play-bar views as fields. It installs no listeners, so
 * unbind() only resets fields.
 */
public class SeriseListActivity_ViewBinding implements Unbinder {
  private SeriseListActivity target;

  @UiThread
  public SeriseListActivity_ViewBinding(SeriseListActivity target) {
    // Searches the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriseListActivity_ViewBinding(SeriseListActivity target, View source) {
    // Each lookup throws if the id is missing or the view class differs; for example, iv_del must
    // be an ImageView.
    this.target = target;

    target.mRcSeriseList = Utils.findRequiredViewAsType(source, R.id.rc_serise_list, "field 'mRcSeriseList'", RecyclerView.class);
    target.mIvDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDeleted'", ImageView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriseListActivity target = this.target;
    // A second unbind() throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the seven fields lets the activity's views be released once it is gone.
    target.mRcSeriseList = null;
    target.mIvDeleted = null;
    target.mIvControl = null;
    target.mIvIcon = null;
    target.mRlPlay = null;
    target.mTvName = null;
    target.mTvTime = null;
  }
}
