/*
 * Links TaskDetailActivity's thirteen bound view fields to views in a layout and clears them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * field of target. unbind nulls those same fields and then its own target reference, so unbind may
 * run only once and a second call throws IllegalStateException.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

/**
 * The type bound T lets the binding fill the fields of TaskDetailActivity or any subclass of it.
 */
public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name is used in that error message.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTvTaskCount'", TextView.class);
    target.mTvTaskPrise = Utils.findRequiredViewAsType(source, R.id.tv_task_prise, "field 'mTvTaskPrise'", TextView.class);
    target.mTvGamePlat = Utils.findRequiredViewAsType(source, R.id.tv_game_plat, "field 'mTvGamePlat'", TextView.class);
    target.mTvGameSection = Utils.findRequiredViewAsType(source, R.id.tv_game_section, "field 'mTvGameSection'", TextView.class);
    target.mTvTaskDetial = Utils.findRequiredViewAsType(source, R.id.tv_task_detial, "field 'mTvTaskDetial'", TextView.class);
    target.mTvSubmitRequiment = Utils.findRequiredViewAsType(source, R.id.tv_submit_requiment, "field 'mTvSubmitRequiment'", TextView.class);
    target.mTvGameDownLoad = Utils.findRequiredViewAsType(source, R.id.tv_game_down_load, "field 'mTvGameDownLoad'", TextView.class);
    target.mTvBtnTask = Utils.findRequiredViewAsType(source, R.id.tv_btn_task, "field 'mTvBtnTask'", TextView.class);
    target.mIvTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'mIvTaskIcon'", ImageView.class);
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvTaskId = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTvTaskId'", TextView.class);
    target.mTvMissionEnd = Utils.findRequiredViewAsType(source, R.id.tv_mission_end, "field 'mTvMissionEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, which is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTop = null;
    target.mTvTaskCount = null;
    target.mTvTaskPrise = null;
    target.mTvGamePlat = null;
    target.mTvGameSection = null;
    target.mTvTaskDetial = null;
    target.mTvSubmitRequiment = null;
    target.mTvGameDownLoad = null;
    target.mTvBtnTask = null;
    target.mIvTaskIcon = null;
    target.mTvTaskName = null;
    target.mTvTaskId = null;
    target.mTvMissionEnd = null;

    // Dropping target lets the activity be collected and arms the guard above for a later call.
    this.target = null;
  }
}
