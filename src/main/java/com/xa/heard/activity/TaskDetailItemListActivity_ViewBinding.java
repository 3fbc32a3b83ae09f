/*
 * Links TaskDetailItemListActivity's four bound fields to views in a layout and routes clicks on
 * ll_add_voice to onViewClicked. The add-voice view is kept in mLlAddVoice so unbind can remove
 * its listener. unbind then nulls the fields and target, and a second call throws.
 */
package com.xa.heard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class TaskDetailItemListActivity_ViewBinding<T extends TaskDetailItemListActivity> implements Unbinder {
  protected T target;

  private View mLlAddVoice;

  @UiThread
  public TaskDetailItemListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'mEtTaskName'", EditText.class);
    target.mLlTaskSummary = Utils.findRequiredViewAsType(source, R.id.ll_task_summary, "field 'mLlTaskSummary'", LinearLayout.class);
    target.mTvTaskSummary = Utils.findRequiredViewAsType(source, R.id.tv_task_summary, "field 'mTvTaskSummary'", TextView.class);
    target.mRcTaskDetailList = Utils.findRequiredViewAsType(source, R.id.rc_task_detail_list, "field 'mRcTaskDetailList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_add_voice, "method 'onViewClicked'");
    mLlAddVoice = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtTaskName = null;
    target.mLlTaskSummary = null;
    target.mTvTaskSummary = null;
    target.mRcTaskDetailList = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity alive.
    mLlAddVoice.setOnClickListener(null);
    mLlAddVoice = null;

    this.target = null;
  }
}
