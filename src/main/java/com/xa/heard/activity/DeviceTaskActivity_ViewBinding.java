/*
 * Generated ButterKnife binding for DeviceTaskActivity. The constructor looks up each of the
 * activity's seven bound ids in the source view and stores it, cast to its type, in the matching
 * field. unbind clears those fields and then the target.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class DeviceTaskActivity_ViewBinding<T extends DeviceTaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the error
    // message names the field.
    target.mRcTaskList = Utils.findRequiredViewAsType(source, R.id.rc_task_list, "field 'mRcTaskList'", RecyclerView.class);
    target.mTvTaskIcon = Utils.findRequiredViewAsType(source, R.id.tv_task_icon, "field 'mTvTaskIcon'", ImageView.class);
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvResNum = Utils.findRequiredViewAsType(source, R.id.tv_res_num, "field 'mTvResNum'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mLlTaskRuning = Utils.findRequiredViewAsType(source, R.id.ll_task_runing, "field 'mLlTaskRuning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared below, a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcTaskList = null;
    target.mTvTaskIcon = null;
    target.mTvTaskName = null;
    target.mTvResNum = null;
    target.mTvTotalTime = null;
    target.mTvPlayTime = null;
    target.mLlTaskRuning = null;

    // Dropping the target reference marks this binding as used up.
    this.target = null;
  }
}
