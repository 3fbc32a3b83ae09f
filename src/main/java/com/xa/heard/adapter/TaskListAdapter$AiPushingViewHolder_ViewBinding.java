/*
 * Binds the five views of a TaskListAdapter.AiPushingViewHolder from the task list row by id, and
 * clears them on unbind. A missing id, or a view of another class, stops the lookup with an
 * exception, so the layout must hold all five. After unbind both the fields and the target are
 * null, and any further unbind throws.
 */
package com.xa.heard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xa.heard.R;

public class TaskListAdapter$AiPushingViewHolder_ViewBinding<T extends TaskListAdapter.AiPushingViewHolder>
        implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses null to detect that it has
     * already run.
     */
    protected T target;

    @UiThread
    public TaskListAdapter$AiPushingViewHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.mIvTaskIcon = Utils.findRequiredViewAsType(view, R.id.iv_task_icon, "field 'mIvTaskIcon'", ImageView.class);
        target.mTvTaskName = Utils.findRequiredViewAsType(view, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(view, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvTaskIcon = null;
        target.mTvTaskName = null;
        target.mTvTotalTime = null;
        target.mLlContent = null;
        target.mTvDelete = null;

        this.target = null;
    }
}
