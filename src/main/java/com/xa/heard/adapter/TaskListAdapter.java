/*
 * Shows saved tasks as swipeable rows, each with a combined cover image, the task name and the
 * summed duration of its resources. Tapping the content opens PushToDeviceActivity with the task's
 * converted resources. Tapping delete first hands the task to the RecycleItemDeleteListener, then
 * removes it from the shared list and redraws. Each row root is a SlideButtonView reporting to
 * this adapter, which tracks the one open menu in mMenu and closes it when another row is touched.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.activity.PushToDeviceActivity;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageUtils;
import com.xa.heard.widget.SlideButtonView;
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.AiPushingViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    private Context mContext;
    /**
     * Held by reference, so removals made by the delete button also change the caller's list.
     */
    private List<GetTaskListRespBean.TaskListBean> mItemList;
    private RecycleItemDeleteListener recycleItemDeleteListener;
    private SlideButtonView mMenu = null;


    public TaskListAdapter(Context context, List<GetTaskListRespBean.TaskListBean> itemList) {
        mContext = context;
        mItemList = itemList;
    }

    public RecycleItemDeleteListener getRecycleItemDeleteListener() {
        return recycleItemDeleteListener;
    }

    public void setRecycleItemDeleteListener(RecycleItemDeleteListener recycleItemDeleteListener) {
        this.recycleItemDeleteListener = recycleItemDeleteListener;
    }

    public void setmItemList(List<GetTaskListRespBean.TaskListBean> itemList) {
        mItemList = itemList;
    }

    @Override
    public AiPushingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AiPushingViewHolder viewHolder = new AiPushingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_list, parent, false));
        return viewHolder;
    }

    public List<GetTaskListRespBean.TaskListBean> getmItemList() {
        // Both branches return the field, so a null list comes back as null.
        return mItemList == null ? mItemList : mItemList;
    }

    /**
     * Adds up getDuration over the task's resource list; resources of 60, 45 and 15 give 120. The
     * resource list must not be null, and an empty one gives 0.
     */
    private int getTaskTotalDuration(GetTaskListRespBean.TaskListBean taskListBean) {
        int total_duration = 0;
        for (int i = 0; i < taskListBean.getRes_list().size(); i++) {
            total_duration += taskListBean.getRes_list().get(i).getDuration();
        }
        return total_duration;
    }

    @Override
    public void onBindViewHolder(final AiPushingViewHolder holder, final int position) {
        ImageUtils.combinResToIv(mContext, GetTaskListRespBean.TaskListBean.converTaskRes(mItemList.get(position).getRes_list()), holder.mIvTaskIcon);
        holder.mTvTaskName.setText(mItemList.get(position).getName());
        holder.mTvTotalTime.setText(TimeUtils.secToTime(getTaskTotalDuration(mItemList.get(position))));
        ViewGroup.LayoutParams params = holder.mLlContent.getLayoutParams();
        // Forces the content block to the screen width on every bind.
        params.width = (int) DeviceUtils.getScreenWidth(mContext);
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind and is not re-read at click time, so this
                // opens whatever item sits at that index when the row is tapped.
                mContext.startActivity(PushToDeviceActivity.initIntent(mContext, GetTaskListRespBean.TaskListBean.converTaskRes(mItemList.get(position).getRes_list())));
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before removal, so it gets the item while it is still in
                // the list; it must be set, or this throws NullPointerException.
                // notifyDataSetChanged then rebinds all rows, which refreshes their captured
                // positions.
                recycleItemDeleteListener.OnDeleteClick(mItemList.get(position));
                mItemList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlideButtonView) view;
    }

    @Override
    public void onDownOrMove(SlideButtonView slideButtonView) {
        // Closes the open menu when a different row is touched, so at most one row stays slid
        // open.
        if (menuIsOpen()) {
            if (mMenu != slideButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * mMenu must be non-null here; onDownOrMove checks menuIsOpen before calling.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    class AiPushingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_task_icon)
        ImageView mIvTaskIcon;
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        @BindView(R.id.tv_total_time)
        TextView mTvTotalTime;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        /**
         * The row's root view must be a SlideButtonView. The cast below registers this adapter for
         * its slide events.
         */
        public AiPushingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ((SlideButtonView) view).setSlidingButtonListener(TaskListAdapter.this);
        }
    }
}
