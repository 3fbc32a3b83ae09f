/*
 * Lists ResBean.ItemsBean resources as swipeable rows, each with an icon, name, formatted
 * duration, a detail icon and a delete button. Each row's root view is a SlideButtonView that
 * reports to this adapter. The adapter keeps at most one open menu in mMenu and closes it when a
 * different row is touched. Taps on the detail icon and the delete button are handed by position
 * to the OnMoreDetialListener. The count and total-time helpers walk the same list that the
 * adapter displays.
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
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.widget.SlideButtonView;

import java.util.List;

public class TaskDetailListAdapter extends RecyclerView.Adapter<TaskDetailListAdapter.TaskDetailAudioHolder> implements SlideButtonView.IonSlidingButtonListener {

    private Context mContext;
    private List<ResBean.ItemsBean> mItemsBeanList;
    /**
     * The row whose slide menu is open, or null when none is open. It is shared by onMenuIsOpen,
     * onDownOrMove and closeMenu.
     */
    private SlideButtonView mMenu = null;
    private OnMoreDetialListener onMoreDetialListener;

    public TaskDetailListAdapter(Context Context, List<ResBean.ItemsBean> itemsBeanList) {
        mContext = Context;
        mItemsBeanList = itemsBeanList;
    }

    public OnMoreDetialListener getOnMoreDetialListener() {
        return onMoreDetialListener;
    }

    public void setOnMoreDetialListener(OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    public void setItemsBeanList(List<ResBean.ItemsBean> itemsBeanList) {
        mItemsBeanList = itemsBeanList;
    }

    public List<ResBean.ItemsBean> getItemsBeanList() {
        return mItemsBeanList;
    }

    /**
     * Appends to the held list, which is the caller's own list when it was passed in, then redraws
     * every row.
     */
    public void addRes(ResBean.ItemsBean res) {
        mItemsBeanList.add(res);
        notifyDataSetChanged();
    }

    /**
     * A position at or past the end is ignored, but every row is still redrawn; with 3 items,
     * removeRes(3) changes nothing. A negative position still reaches List.remove and throws.
     */
    public void removeRes(int position) {
        if (mItemsBeanList.size() > position) {
            mItemsBeanList.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public TaskDetailAudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskDetailAudioHolder viewHolder = new TaskDetailAudioHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_detail_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TaskDetailAudioHolder holder, final int position) {
        // Items whose eq is the literal voice get a fixed audio drawable, and any other item loads
        // its poster image. Comparing from the literal keeps a null eq from throwing.
        if ("voice".equals(mItemsBeanList.get(position).getEq())) {
            holder.mTvAudioIcon.setImageResource(R.drawable.pic_audio);
        } else {
            ImageLoadUtils.loadRoundIcon(mContext, mItemsBeanList.get(position).getPoster(), holder.mTvAudioIcon);
        }
        holder.mTvAudioName.setText(mItemsBeanList.get(position).getName());
        holder.mTvAudioDes.setText(TimeUtils.secToTime(mItemsBeanList.get(position).getDuration()));
        // Forces the content block to the full screen width on every bind, whatever width the
        // layout gives it.
        ViewGroup.LayoutParams params = holder.mLlContent.getLayoutParams();
        params.width = (int) DeviceUtils.getScreenWidth(mContext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.mIvAudioDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail icon reports onMore and the delete button reports onDetial, both with
                // the position captured at bind. A listener must be set before either is tapped,
                // or the call throws NullPointerException.
                onMoreDetialListener.onMore(position);
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreDetialListener.onDetial(position);
            }
        });
    }

    public void selectAll(boolean isSelect) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemsBeanList == null ? 0 : mItemsBeanList.size();
    }

    /**
     * Counts the items that are not voice entries: the total size minus getItemAudioCount. That
     * call also renames the voice items.
     */
    public int getItemResCount() {
        return mItemsBeanList == null ? 0 : mItemsBeanList.size() - getItemAudioCount();
    }

    /**
     * Counts voice items and, while counting, renames each one with a numbered label built from
     * the running count. The first voice item gets 0, the second 1, and so on, so calling this
     * again gives the same names.
     */
    public int getItemAudioCount() {
        int i = 0;
        if(mItemsBeanList!=null){
            for (ResBean.ItemsBean item : mItemsBeanList) {
                if ("voice".equals(item.getEq())) {
                    item.setName("第" + i + "首音频");
                    i++;
                }
            }
        }
        return i;
    }

    /**
     * Sums getDuration over every item, voice or not, and formats the total; durations 90 and 30
     * give secToTime(120). A null list formats zero.
     */
    public String getItemTimeCount() {
        if(mItemsBeanList!=null){
            int all_time = 0;
            for (ResBean.ItemsBean item : mItemsBeanList) {
                all_time = all_time + item.getDuration();
            }
            return TimeUtils.secToTime(all_time);
        }else {
            return TimeUtils.secToTime(0);
        }
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlideButtonView) view;
    }

    @Override
    public void onDownOrMove(SlideButtonView slideButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slideButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Requires an open menu, because mMenu is dereferenced without a check. onDownOrMove tests
     * menuIsOpen before calling.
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

    class TaskDetailAudioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_audio_icon)
        ImageView mTvAudioIcon;
        @BindView(R.id.tv_audio_name)
        TextView mTvAudioName;
        @BindView(R.id.tv_audio_des)
        TextView mTvAudioDes;
        @BindView(R.id.iv_audio_detial)
        ImageView mIvAudioDetial;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        /**
         * Each row layout's root must be a SlideButtonView. The cast below hooks that row's slide
         * events to this adapter.
         */
        public TaskDetailAudioHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ((SlideButtonView) view).setSlidingButtonListener(TaskDetailListAdapter.this);
        }
    }

    /**
     * Row callbacks: onMore fires from the detail icon and onDetial from the delete button, both
     * with the bound position.
     */
    public interface OnMoreDetialListener {
        void onMore(int position);

        void onDetial(int position);
    }
}
