/*
 * Shows a user's collected items as swipeable rows, each inflated as a SlideButtonView that holds
 * a delete button. Content taps send the item's data id to the hosting screen through
 * SendMessageCommunitor. Delete taps go to a RecycleItemListener, and the detail and more icons go
 * to an OnMoreDetialListener, so all three must be supplied before rows are tapped. Selection
 * lives on each item bean: the checkbox, selectAll and getSelectItem all read or write isSelected,
 * while mutiSelect only controls whether checkboxes show. The adapter also tracks the one slide
 * menu that is open and closes it when another row is touched.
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
import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.SlideButtonView;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    private Context mContext;
    private List<CollectionBean.ItemsBean> mItemsBeanList;
    /**
     * Row whose slide menu is open, or null. menuIsOpen reports true exactly when this is set.
     */
    private SlideButtonView mMenu = null;
    /**
     * When true, every bound row shows its checkbox. It is changed through setMutiSelect.
     */
    private boolean mutiSelect = false;
    private boolean selectAll = false;
    private List<ResBean.ItemsBean> mResList;
    private OnMoreDetialListener onMoreDetialListener;
    private RecycleItemListener recycleItemListener;
    private SendMessageCommunitor sendMessage;

    public CollectionAdapter(Context context, List<CollectionBean.ItemsBean> itemsBeanList) {
        this.mContext = context;
        this.mItemsBeanList = itemsBeanList;
        // The context must implement SendMessageCommunitor, or this cast throws ClassCastException
        // at construction.
        this.sendMessage = (SendMessageCommunitor) mContext;
    }

    /**
     * Only swaps the reference. No change notification is sent here.
     */
    public void setItemsBeanList(List<CollectionBean.ItemsBean> itemsBeanList) {
        mItemsBeanList = itemsBeanList;
    }

    /**
     * Returns a new list holding the same item objects. Adding or removing entries in the result
     * leaves the adapter's list alone, but changes made to an item are seen by both.
     */
    public List<CollectionBean.ItemsBean> getItem() {
        List<CollectionBean.ItemsBean> temItemsBeens = new ArrayList<>();
        for (CollectionBean.ItemsBean itemsBean : mItemsBeanList) {
            temItemsBeens.add(itemsBean);
        }
        return temItemsBeens;
    }

    /**
     * Returns null when no list is set. An out of range position still throws from List.get.
     */
    public CollectionBean.ItemsBean getItemAt(int position) {
        if (mItemsBeanList != null) {
            return mItemsBeanList.get(position);
        }
        return null;
    }

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public void setOnMoreDetialListener(OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    /**
     * Builds the selection from each item's own flag, so it reflects checkbox taps and selectAll
     * alike. For example, with flags true, false, true it returns items 0 and 2.
     */
    public List<CollectionBean.ItemsBean> getSelectItem() {
        List<CollectionBean.ItemsBean> temItemsBeens = new ArrayList<>();
        for (CollectionBean.ItemsBean itemsBean : mItemsBeanList) {
            if (itemsBean.isSelected())
                temItemsBeens.add(itemsBean);
        }
        return temItemsBeens;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectionViewHolder holder = new CollectionViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {
        ImageLoadUtils.loadRoundIcon(mContext, mItemsBeanList.get(position).getData_content().getPoster(), holder.mTvCollectionIcon, R.drawable.detail_btn_push_pre);
        holder.mTvCollectionName.setText(mItemsBeanList.get(position).getData_name());
        holder.mTvCollectionDescribe.setText(mItemsBeanList.get(position).getData_content().getDescr());
        holder.mTvCollectionOrg.setText(mItemsBeanList.get(position).getData_content().getPlay_times() + "次");
        holder.mTvCollectionLength.setText(TimeUtils.secToTime(mItemsBeanList.get(position).getData_content().getDuration()));

        // Sets the content area to the full screen width, so it alone fills the visible width of
        // the row.
        holder.mLlContent.getLayoutParams().width = (int) DeviceUtils.getScreenWidth(mContext);
        holder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage.sendMessage(mItemsBeanList.get(position).getData_id());
                // The count shown is the stored play count plus one, but the bean keeps the old
                // value, so a later rebind shows the stored count again. For example, a stored 5
                // shows as 6次 after a tap.
                int playTime = mItemsBeanList.get(position).getData_content().getPlay_times();
                playTime++;
                holder.mTvCollectionOrg.setText(playTime + "次");
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleItemListener.OnItemClick(mItemsBeanList.get(position));
            }
        });

        // Visibility is set in both branches on every bind because holders are reused and may
        // still carry another row's state.
        if (mutiSelect) {
            holder.mCbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mCbSelect.setVisibility(View.GONE);
        }

        holder.mTvCollectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMoreDetialListener.onMore(position);
            }
        });

        holder.mTvCollectionDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMoreDetialListener.onDetial(position);
            }
        });

        // The checked state is restored from the bean on each bind, so a reused holder does not
        // keep the previous item's tick.
        if (mItemsBeanList.get(position).isSelected()) {
            holder.mCbSelect.setChecked(true);
        } else {
            holder.mCbSelect.setChecked(false);
        }

        holder.mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mCbSelect.setChecked(holder.mCbSelect.isChecked());
                // The tap writes the checkbox's new state back to the bean, where getSelectItem
                // and later binds read it.
                mItemsBeanList.get(position).setSelected(holder.mCbSelect.isChecked());
            }
        });

    }

    /**
     * Sets every item's flag to the given value, then redraws all rows so the checkboxes match.
     */
    public void selectAll(boolean selectAll) {
        if (selectAll) {
            for (CollectionBean.ItemsBean itemsBean : mItemsBeanList) {
                itemsBean.setSelected(true);
            }
        } else {
            for (CollectionBean.ItemsBean itemsBean : mItemsBeanList) {
                itemsBean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so each one shows or hides its checkbox.
     */
    public void setMutiSelect(boolean isMutiSelect) {
        this.mutiSelect = isMutiSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemsBeanList != null ? mItemsBeanList.size() : 0;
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
     * Expects an open menu. Callers check menuIsOpen first, as onDownOrMove does.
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

    /**
     * Besides the injected views, each holder registers the adapter as its slide listener. This
     * requires every row's root view to be a SlideButtonView.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_delete)
        TextView mTvDelete;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((SlideButtonView) itemView).setSlidingButtonListener(CollectionAdapter.this);
        }
    }

    /**
     * Receives the position of the row whose detail or more icon was tapped. The position is the
     * one the row was bound at.
     */
    public interface OnMoreDetialListener {
        void onDetial(int position);

        void onMore(int position);
    }
}
