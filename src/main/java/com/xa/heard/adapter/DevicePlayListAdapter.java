/*
 * Lists one device's tasks as two-line rows in simple_list_item_2, with the task name on top and
 * its play time below. The caller's list is held by reference, so the rows follow its contents
 * after a notify; null means no rows.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean.TaskListBean;

import java.util.List;

/**
 * The tasks of one device: each task's name and its play time as sent.
 */
public class DevicePlayListAdapter extends RecyclerView.Adapter<DevicePlayListAdapter.TaskViewHolder> {
    private Context mContext;
    private List<TaskListBean> mTaskList;

    public DevicePlayListAdapter(Context context, List<TaskListBean> taskList) {
        this.mContext = context;
        this.mTaskList = taskList;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row comes from the platform's two-line layout, inflated without attaching because
        // RecyclerView adds it.
        return new TaskViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // Both lines read the same position's bean, so name and time always come from one task.
        holder.tv_name.setText(mTaskList.get(position).getName());
        holder.tv_time.setText(mTaskList.get(position).getPlay_time());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mTaskList != null ? mTaskList.size() : 0;
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews of simple_list_item_2.
            tv_name = (TextView) itemView.findViewById(android.R.id.text1);
            tv_time = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
