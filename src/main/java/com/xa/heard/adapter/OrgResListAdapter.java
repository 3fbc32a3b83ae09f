/*
 * Shows resource items in a RecyclerView with an optional multi-select checkbox, and lets one
 * row's swipe menu be open at a time. Each row has a poster, name, description, play count,
 * duration, a checkbox and two action icons. A tap on the row goes to recycleItemListener with the
 * item, and both icons go to onMoreDetialListener with the position. Checkbox state lives in each
 * item's select flag, so setMutiSelect, selectAll and getSelectItem all work through the list
 * rather than the views. Open-menu tracking is shared through mMenu: onMenuIsOpen sets it, while
 * onDownOrMove and closeMenu clear it.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrgResListAdapter extends RecyclerView.Adapter<OrgResListAdapter.OrgResViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    private List<ResBean.ItemsBean> mResList;
    private Context mContext;
    private RecycleItemListener recycleItemListener;
    private RecycleItemMoreListener onMoreDetialListener;
    /**
     * Holds the single row whose swipe menu is open, or null when none is.
     */
    private SlideButtonView mMenu = null;
    /**
     * When true, every row shows its checkbox. When false, the checkboxes are gone, but the items'
     * select flags keep their values.
     */
    private boolean mutiSelect;

    public OrgResListAdapter(Context context, List<ResBean.ItemsBean> resBeanList) {
        this.mContext = context;
        this.mResList = resBeanList;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    /**
     * Replaces the list reference without a refresh, so the caller must call notifyDataSetChanged
     * for the rows to match.
     */
    public void setItemsBeanList(List<ResBean.ItemsBean> itemsBeanList) {
        this.mResList = itemsBeanList;
    }

    public RecycleItemMoreListener getOnMoreDetialListener() {
        return onMoreDetialListener;
    }

    public void setOnMoreDetialListener(RecycleItemMoreListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    public RecycleItemListener getRecycleItemListener() {
        return recycleItemListener;
    }

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public ResBean.ItemsBean getItemAt(int index) {
        // Returns null when no list is held. An out-of-range index throws, as List.get does.
        return mResList != null ? mResList.get(index) : null;
    }

    public List<ResBean.ItemsBean> getItem() {
        // Returns a new list with the same items in the same order, so adding to or removing from
        // the result leaves the adapter's list alone; the items themselves are shared. Requires a
        // non-null list.
        List<ResBean.ItemsBean> temItemsBeens = new ArrayList<>();
        for (ResBean.ItemsBean itemsBean : mResList) {
            temItemsBeens.add(itemsBean);
        }
        return temItemsBeens;
    }


    public void setMutiSelect(boolean isMutiSelect) {
        this.mutiSelect = isMutiSelect;
        // Refreshes every row so that onBindViewHolder shows or hides each checkbox.
        notifyDataSetChanged();
    }

    public List<ResBean.ItemsBean> getSelectItem() {
        // Collects the items whose select flag is set, in list order; for example, after
        // selectAll(true) on three items, all three are returned. Requires a non-null list.
        List<ResBean.ItemsBean> temItemsBeens = new ArrayList<>();
        for (ResBean.ItemsBean itemsBean : mResList) {
            if (itemsBean.isSelect()) {
                temItemsBeens.add(itemsBean);
            }
        }
        return temItemsBeens;
    }

    @Override
    public OrgResViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrgResViewHolder holder = new OrgResViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_collection, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(OrgResViewHolder holder, int position) {
        // Each bind fetches the item by position. The listeners below capture that position, so
        // they act on whatever item sits at that index when tapped.
        ImageLoadUtils.loadRoundIcon(mContext, mResList.get(position).getPoster(), holder.mTvCollectionIcon, R.drawable.detail_btn_push_pre);
        holder.mTvCollectionName.setText(mResList.get(position).getName());    //资源名称
        holder.mTvCollectionDescribe.setText(mResList.get(position).getDescr());   //资源描述
        mResList.get(position).getCreate_time();   //加入时间
        // For example, a play count of 12 is shown as "12次".
        holder.mTvCollectionOrg.setText(mResList.get(position).getPlay_times() + "次");   //播放次数
        holder.mTvCollectionLength.setText(TimeUtils.secToTime(mResList.get(position).getDuration()));
        // On every bind, the content row's layout width is set to the value from
        // DeviceUtils.getScreenWidth, cast to int.
        holder.mLlContent.getLayoutParams().width = (int) DeviceUtils.getScreenWidth(mContext);
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item listener must be set before any row is tapped, because it is called
                // directly.
                recycleItemListener.OnItemClick(mResList.get(position));//直接传了一个实体类
            }
        });
        holder.mTvCollectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon and the detail icon both call the same method with the row
                // position.
                onMoreDetialListener.OnItemMoreClick(position);

            }
        });
        holder.mTvCollectionDetial.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View v) {

                onMoreDetialListener.OnItemMoreClick(position);
            }
        });

        //判断是否选中
        if (mResList.get(position).isSelect()) {
            // The checked state is reset from the item on every bind, so a recycled row never
            // keeps the previous item's tick.
            holder.mCbSelect.setChecked(true);
        } else {
            holder.mCbSelect.setChecked(false);
        }

        holder.mCbSelect.setOnClickListener(new View.OnClickListener() {  //选择
            @Override
            public void onClick(View v) {

                // The tap has already toggled the box. This line keeps that new state, and the
                // next line stores it on the item, which is where getSelectItem and a later bind
                // read it.
                holder.mCbSelect.setChecked(holder.mCbSelect.isChecked());
                mResList.get(position).setSelect(holder.mCbSelect.isChecked());

            }
        });

        if (mutiSelect) {
            holder.mCbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mCbSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // No list counts as zero rows.
        return mResList != null ? mResList.size() : 0;
    }

    public void setCollectId(String resId, String collectId) {
        // Every item whose res_id equals resId gets the same collectId, so duplicates are all
        // updated. No refresh is issued. Requires each item's res_id to be non-null.
        for (int i = 0; i < mResList.size(); i++) {
            if (mResList.get(i).getRes_id().equals(resId)) {
                mResList.get(i).setCollect_id(collectId);
            }
        }
    }

    public void selectAll(boolean b) {
        // With no list this does nothing. Otherwise it sets every flag to b and then refreshes all
        // rows.
        if (mResList != null) {
            if (b) {
                for (ResBean.ItemsBean bean : mResList) {
                    bean.setSelect(true);
                }
            } else {
                for (ResBean.ItemsBean bean : mResList) {
                    bean.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    class OrgResViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_collection_icon)
        ImageView mTvCollectionIcon;
        @BindView(R.id.tv_collection_name)
        TextView mTvCollectionName;
        @BindView(R.id.tv_coll_describe)
        TextView mTvCollectionDescribe;
        @BindView(R.id.tv_collection_org)
        TextView mTvCollectionOrg;
        @BindView(R.id.tv_collection_length)
        TextView mTvCollectionLength;
        @BindView(R.id.tv_collection_detial)
        ImageView mTvCollectionDetial;
        @BindView(R.id.tv_collection_more)
        ImageView mTvCollectionMore;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public OrgResViewHolder(View view) {
            super(view);
            // Fills the @BindView fields. The next line requires the row layout's root to be a
            // SlideButtonView, otherwise the cast throws ClassCastException. It also registers
            // this adapter, so menu-open and touch events reach the mMenu tracking.
            ButterKnife.bind(this, view);
            ((SlideButtonView) view).setSlidingButtonListener(OrgResListAdapter.this);
        }
    }

    /**
     * 删除菜单打开信息接收
     */
    @Override
    public void onMenuIsOpen(View view) {
        // Records the row whose menu just opened, replacing any row recorded before.
        mMenu = (SlideButtonView) view;
    }


    /**
     * 滑动或者点击了Item监听
     */
    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {
        // A touch on the row whose menu is open leaves that menu open; a touch on any other row
        // closes it first.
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
        // Requires an open menu, because mMenu is dereferenced directly, so check menuIsOpen
        // first. Clearing mMenu afterwards makes menuIsOpen return false.
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        // Returns true exactly when a row's menu is recorded as open.
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
