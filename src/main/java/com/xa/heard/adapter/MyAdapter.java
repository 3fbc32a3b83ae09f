/*
 * Shows task groups as a flat list in which each group header (its play time) is followed by one
 * row per resource in that group. The adapter turns list positions into group and child indexes
 * through mGroupPositions, the flat position of each header, which initGroupPositions rebuilds
 * after every change to mGroup. Deleting a child or a whole group reports the removed bean to
 * mRecycleItemDeleteListener, changes mGroup, rebuilds the offsets and refreshes every row.
 * Headers span the full width in grid and staggered layouts, and the slide-menu callbacks keep
 * track of the row whose menu is open.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.widget.SlideButtonView;
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlideButtonView.IonSlidingButtonListener {

    /**
     * The slide row whose menu is currently open, or null when none is open.
     */
    private SlideButtonView mMenu = null;
    private Context mContext;
    private RecycleItemDeleteListener mRecycleItemDeleteListener;


    /**
     * Backing data: each group's children are its getRes_list() entries, and this adapter removes
     * entries from those lists in place.
     */
    private final List<GetTaskListRespBean.TaskListBean> mGroup = new ArrayList<GetTaskListRespBean.TaskListBean>();
    /**
     * Flat adapter position of each group header, in group order, kept in step with mGroup by
     * initGroupPositions.
     */
    private final List<Integer> mGroupPositions = new ArrayList<Integer>();

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    public MyAdapter() {
    }

    public MyAdapter(Context context, List<GetTaskListRespBean.TaskListBean> groupList) {
        this();
        mContext = context;
        setList(groupList);
    }

    /**
     * Replaces the contents of the adapter's own list rather than keeping the caller's list, so
     * later changes made by the caller are not seen.
     */
    public void setList(List<GetTaskListRespBean.TaskListBean> groupList) {
        mGroup.clear();
        append(groupList);
    }

    public RecycleItemDeleteListener getmRecycleItemDeleteListener() {
        return mRecycleItemDeleteListener;
    }

    public void setmRecycleItemDeleteListener(RecycleItemDeleteListener mRecycleItemDeleteListener) {
        this.mRecycleItemDeleteListener = mRecycleItemDeleteListener;
    }

    /**
     * Adds the groups, reports non-empty (even when sections is empty), then rebuilds header
     * offsets so view types resolve against the new data.
     */
    public void append(List<GetTaskListRespBean.TaskListBean> sections) {
        mGroup.addAll(sections);
        if (onDataIsEmptyListener != null){
            onDataIsEmptyListener.isNotEmpty();
        }
        notifyDataSetChanged();
        initGroupPositions();
    }

    /**
     * Each header sits one past the previous header's children; for groups with 2, 0 and 3
     * children the offsets are 0, 3 and 4, giving 8 rows in total.
     */
    public void initGroupPositions() {
        mGroupPositions.clear();
        int groupPosition = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (i == 0) {
                groupPosition = 0;
            } else {
                groupPosition += getChildCount(i - 1) + 1;
            }
            mGroupPositions.add(groupPosition);
        }
    }

    /**
     * Reports the child bean before removing it; a group left with no children is dropped so that
     * no header stands alone, and offsets are rebuilt before the refresh.
     */
    public void remove(int groupPosition, int childPosition, int position) {
        mRecycleItemDeleteListener.OnDeleteClick(mGroup.get(groupPosition).getRes_list().get(childPosition));
        mGroup.get(groupPosition).getRes_list().remove(childPosition);
        if (mGroup.get(groupPosition).getRes_list().size() == 0) {
            mGroup.remove(groupPosition);
        }

        initGroupPositions();
        notifyDataSetChanged();

    }

    /**
     * Ids equal positions, so an id follows the slot, not the bean, after a removal.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only a group that has children is reported and removed; offsets are rebuilt and every row is
     * refreshed in either case.
     */
    private void removeGroup(int groupPosition, int position) {
        final int size = getChildCount(groupPosition);
        if (size > 0) {
            mRecycleItemDeleteListener.OnDeleteClick(mGroup.get(groupPosition));
            mGroup.get(groupPosition).getRes_list().clear();
            mGroup.remove(groupPosition);
            notifyItemRangeRemoved(position, size + 1);
        }
        initGroupPositions();
        notifyDataSetChanged();
    }

    /**
     * A null resource list counts as zero children, so that group shows only its header.
     */
    public int getChildCount(int groupPosition) {
        final List<GetTaskListRespBean.TaskListBean.ResListBean> goodslist = mGroup.get(groupPosition).getRes_list();
        return goodslist != null ? goodslist.size() : 0;
    }

    public int getGroupCount() {
        return mGroup.size();
    }

    /**
     * One row per child plus one header per group; with no rows it calls isEmpty, which can happen
     * on each call, since RecyclerView asks for the count repeatedly.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getChildCount(i);
        }
        int totalCount = count + getGroupCount();
        if (totalCount == 0 && onDataIsEmptyListener != null) {
            onDataIsEmptyListener.isEmpty();
        }
        return count + getGroupCount();
    }

    /**
     * A position is a header only if it is one of the stored offsets; every other position is a
     * child.
     */
    @Override
    public int getItemViewType(int position) {
        // Group items should "stick out", so make them full span.
        return mGroupPositions.contains(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    /**
     * Scans headers from last to first and returns the first group whose header is at or before
     * the position; with offsets 0, 3 and 4, position 6 gives group 2.
     */
    int getGroupPosition(int position) {
        // This could be done faster, e.g. with binary search.
        for (int i = mGroupPositions.size() - 1; i >= 0; i--) {
            if (position >= mGroupPositions.get(i)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Counts from the row just after the group's header; with offsets 0, 3 and 4, position 6 gives
     * 6 - 4 - 1 = 1, the second child of group 2.
     */
    int getChildPosition(int position) {
        final int groupPosition = getGroupPosition(position);
        final int absGroupPosition = mGroupPositions.get(groupPosition);
        final int childPositionInGroup = position - absGroupPosition - 1;
        return childPositionInGroup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // The view type comes from getItemViewType, so only the two declared types can arrive
        // here.
        switch (viewType) {
            case TYPE_GROUP:
                View viewTypeGroup = inflate(parent, R.layout.item_task_detail_list1);
                viewHolder = new GroupHolder(viewTypeGroup);
                break;
            case TYPE_CHILD:
                View viewTypechild = inflate(parent, R.layout.item_task_detail_list_playlist);
                viewHolder = new ChildHolder(viewTypechild);
                break;
            default:
                throw new IllegalArgumentException("Wrong type!");
        }

        return viewHolder;
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);

        switch (type) {
            case TYPE_GROUP:
                onBindGroupHolder((GroupHolder) holder, getGroupPosition(position), position);
                break;
            case TYPE_CHILD:
                onBindChildHolder((ChildHolder) holder, getGroupPosition(position), getChildPosition(position), position);
                break;
        }
    }

    /**
     * Click handlers capture the indexes at bind time; they stay correct because each removal
     * refreshes every row, which binds them again with new indexes.
     */
    private void onBindChildHolder(ChildHolder holder, final int groupPosition, final int childPosition, final int position) {
        final GetTaskListRespBean.TaskListBean.ResListBean bean = mGroup.get(groupPosition).getRes_list().get(childPosition);
        holder.mTvAudioName.setText(bean.getName());

        //制定内容体宽度
        holder.mLlContent.getLayoutParams().width = (int) DeviceUtils.getScreenWidth(mContext);

        //为删除按钮添加事件
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(groupPosition, childPosition, position);
            }
        });
    }

    /**
     * Tapping the header's delete button removes the whole group and all its children.
     */
    private void onBindGroupHolder(GroupHolder holder, final int groupPosition, final int position) {
        holder.mTvTime.setText(mGroup.get(groupPosition).getPlay_time());
        //为删除按钮添加事件
        holder.mIvTaskDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeGroup(groupPosition, position);
            }
        });
    }

    /**
     * Views are looked up by id in the constructor, which fills these fields.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        ImageButton mIvTaskDel;

        public GroupHolder(View itemView) {
            super(itemView);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvTaskDel = (ImageButton) itemView.findViewById(R.id.iv_task_del);
            ButterKnife.bind(this, itemView);
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        TextView mTvAudioName;
        LinearLayout mLlContent;
        TextView mTvDelete;

        public ChildHolder(View itemView) {
            super(itemView);
            mTvAudioName = (TextView) itemView.findViewById(R.id.tv_audio_name);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * For a grid layout, header rows take the full span count and child rows take one cell each.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    return isFullSpanType(adapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Staggered layouts have no span lookup, so header rows are marked full span when they attach;
     * other layouts are left unchanged.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        final int position = holder.getLayoutPosition();
        final int type = getItemViewType(position);
        if (isFullSpanType(type)) {
            final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    private boolean isFullSpanType(int type) {
        return type == TYPE_GROUP;
    }

    public OnDataIsEmptyListener onDataIsEmptyListener;

    public void setOnDataIsEmptyListener(OnDataIsEmptyListener onDataIsEmptyListener) {
        this.onDataIsEmptyListener = onDataIsEmptyListener;
    }

    public interface OnDataIsEmptyListener {
        void isEmpty();
        void isNotEmpty();
    }

    //侧滑删除功能
    @Override
    public void onMenuIsOpen(View view) {
        // Called by a slide row when its menu opens; that row becomes the open menu.
        mMenu = (SlideButtonView) view;
    }

    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }

        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Needs an open menu: mMenu must be non-null when this is called.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 判断菜单是否打开
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

}
