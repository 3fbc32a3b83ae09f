/*
 * Shows a list of resource items, each row being a SlideButtonView with a content block and a
 * delete area. Rows display poster, name, duration and creation time, and tapping the delete area
 * removes the item from the adapter's list. The adapter also listens to every row's slide menu and
 * remembers at most one open row in mMenu. When a different row is touched while one is open, the
 * open one is closed first.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class AiPushingAdapter extends RecyclerView.Adapter<AiPushingAdapter.AiPushingViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    /**
     * This is the row whose slide menu is open, or null. onMenuIsOpen sets it and closeMenu clears
     * it.
     */
    private SlideButtonView mMenu = null;

    private Context mContext;

    /**
     * The list is held by reference, so deletions here change the caller's list and the caller's
     * changes show up here.
     */
    private List<ResBean.ItemsBean> mItemList;

    public AiPushingAdapter(Context mContext, List<ResBean.ItemsBean> mItemList) {
        this.mContext = mContext;
        this.mItemList = mItemList;
    }

    /**
     * Swaps the list without any notify call, so the caller has to refresh the view afterwards.
     */
    public void setResList(List<ResBean.ItemsBean> mItemList) {
        this.mItemList = mItemList;
    }

    @Override
    public AiPushingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AiPushingViewHolder holder = new AiPushingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ai_push, parent, false));
        return holder;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<ResBean.ItemsBean> getmItemList() {
        return mItemList;
    }

    @Override
    public void onBindViewHolder(AiPushingViewHolder holder, final int position) {
        ImageLoadUtils.loadRoundIcon(mContext, mItemList.get(position).getPoster(), holder.mTvPushIcon);
        holder.mTvPushName.setText(mItemList.get(position).getName());
        holder.mTvTimeLabel.setText("时长");
        holder.mTvPushLength.setText(TimeUtils.secToTime(mItemList.get(position).getDuration()));
        // The creation time goes through the UTC-to-local formatter, and the time field is always
        // left blank.
        holder.mTvPushDate.setText(TimeUtils.utc2LocalMDHS(mItemList.get(position).getCreate_time()));
        holder.mTvPushTime.setText("");
        // Forces the content block to the full screen width, so it alone fills one screen's width
        // of the row.
        holder.mLlContent.getLayoutParams().width = (int) DeviceUtils.getScreenWidth(mContext);
        holder.mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the element at the position captured when this row was bound.
                // notifyDataSetChanged rebinds the visible rows, which refreshes the positions
                // their delete listeners capture.
                mItemList.remove(position);
                notifyDataSetChanged();
                notifyItemRemoved(position);
                Log.i("tsg", "onClick: 已删除" + position + mItemList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemList != null ? mItemList.size() : 0;
    }

    /*********************************************************************
     * 滑动菜单控制（侧滑删除）
     **********************************************************************/
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlideButtonView) view;
    }

    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {
        // Nothing happens when no menu is open or when the touched row is the one already open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Precondition: mMenu must be non-null, so callers check menuIsOpen first, as onDownOrMove
     * does.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Returns a boxed Boolean that is never null.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    class AiPushingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_push_icon)
        ImageView mTvPushIcon;
        @BindView(R.id.tv_push_name)
        TextView mTvPushName;
        @BindView(R.id.tv_time_label)
        TextView mTvTimeLabel;
        @BindView(R.id.tv_push_length)
        TextView mTvPushLength;
        @BindView(R.id.tv_push_date)
        TextView mTvPushDate;
        @BindView(R.id.tv_push_time)
        TextView mTvPushTime;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.rl_delete)
        RelativeLayout mRlDelete;

        /**
         * The row root must be a SlideButtonView, because the constructor casts itemView to
         * register the adapter as its slide listener.
         */
        public AiPushingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((SlideButtonView) itemView).setSlidingButtonListener(AiPushingAdapter.this);
        }
    }
}
