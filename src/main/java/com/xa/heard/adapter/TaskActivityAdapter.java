/*
 * Shows a list of tmissionresult items in a RecyclerView, one row per item with an icon, name,
 * description, score and checkbox. The list reference is shared with the caller: the constructor
 * stores it, setItemsBeanList replaces it, and setmResList copies new contents into whatever list
 * is held. onBindViewHolder reads the item at the bound position and sets description visibility
 * by type. The checkbox is shown only while multi-select is on, and its tick is kept per item in
 * mSelected so it survives view recycling. Taps on the row's two icons are passed by position to
 * onMoreDetialListener.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.tmissionresult;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskActivityAdapter extends RecyclerView.Adapter<TaskActivityAdapter.PopularViewHolder> {

    private Context mContext;
    private List<tmissionresult> mResList;
    private boolean isMoreAble = true;
    /**
     * When true, each row shows its checkbox. It changes only through setMutiSelect, which rebinds
     * all rows.
     */
    private boolean mutiSelect;
    /**
     * Display mode read in onBindViewHolder: 4 also writes the description text, and 1, 2 and 3
     * hide the description; any other value leaves it visible.
     */
    private int type = 0;
    private SendMessageCommunitor sendMessage;
    private RecycleItemListener recycleItemListener;
    private CollectionAdapter.OnMoreDetialListener onMoreDetialListener;
    /**
     * Ticked items, keyed by the item object rather than its row position, so a tick follows the
     * item across recycling. Membership uses tmissionresult's equals and hashCode.
     */
    private Set<tmissionresult> mSelected = new HashSet<>();

    public TaskActivityAdapter(Context Context, List<tmissionresult> resList) {
        mContext = Context;
        mResList = resList;
        // The context must also implement SendMessageCommunitor, otherwise this cast throws
        // ClassCastException and the adapter cannot be built.
        sendMessage = (SendMessageCommunitor) mContext;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isMoreAble() {
        return isMoreAble;
    }

    public void setMoreAble(boolean moreAble) {
        isMoreAble = moreAble;
    }

    /**
     * Keeps the held list object and replaces its contents, so a list passed to the constructor is
     * emptied and refilled too. A null held list is first replaced by an empty ArrayList. No
     * notify call is made here.
     */
    public void setmResList(List<tmissionresult> resList) {
        if (mResList == null) {
            mResList = new ArrayList<>();
        }
        mResList.clear();
        mResList.addAll(resList);
    }

    /**
     * Swaps in the caller's list by reference, unlike setmResList, and also makes no notify call.
     */
    public void setItemsBeanList(List<tmissionresult> itemsBeanList) {
        mResList = itemsBeanList;
    }

    /**
     * Returns null only when no list is held; an out-of-range position still throws from List.get.
     */
    public tmissionresult getItemAt(int position) {
        return mResList != null ? mResList.get(position) : null;
    }

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public void setOnMoreDetialListener(CollectionAdapter.OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    public List<tmissionresult> getmResList() {
        return mResList;
    }

    public List<tmissionresult> getSelectItem() {
        return null;
    }

    @Override
    public PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView attach the row itself, while parent still
        // supplies the layout params.
        PopularViewHolder viewHolder = new PopularViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_index2, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PopularViewHolder holder, final int position) {
        ImageLoadUtils.loadRoundIcon(mContext, mResList.get(position).getImgurl(), holder.mTvPopularIcon, R.drawable.detail_btn_push_pre);
        holder.mTvPopularName.setText(mResList.get(position).getName());
        if (TextUtils.isEmpty(mResList.get(position).getDes())) {
            holder.mTvPopularDescrib.setVisibility(View.GONE);
        } else {
            holder.mTvPopularDescrib.setVisibility(View.VISIBLE);
        }
        // Only type 4 writes the description text; for other types the TextView keeps the text it
        // already had.
        if (type == 4) {
            holder.mTvPopularDescrib.setText(mResList.get(position).getDes());
        }
        // Concatenating with an empty string turns the value into text, so a numeric value is not
        // taken as a string resource id by setText.
        holder.mTvScore.setText(""+mResList.get(position).getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (mutiSelect) {
            holder.mCbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mCbSelect.setVisibility(View.GONE);
        }
        // The position is the one captured at this bind. The layout hides both icons, as no
        // screen sets onMoreDetialListener for a mission result.
        holder.mTvCollectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreDetialListener.onMore(position);
            }
        });

        holder.mTvCollectionDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreDetialListener.onDetial(position);
            }
        });
        // Captured once, so the checkbox listener below toggles this exact item.
        final tmissionresult boundItem = mResList.get(position);
        // Restores the tick from mSelected, because a recycled holder still carries the previous
        // row's checked state.
        holder.mCbSelect.setChecked(mSelected.contains(boundItem));
        holder.mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs, the CheckBox has already toggled itself, so isChecked gives
                // the new state.
                if (holder.mCbSelect.isChecked()) {
                    mSelected.add(boundItem);
                } else {
                    mSelected.remove(boundItem);
                }
            }
        });
        // A view keeps only its latest click listener, so this registration is the one in effect
        // for mTvCollectionMore.
        holder.mTvCollectionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreDetialListener.onMore(position);
            }
        });
        if (!isMoreAble) {
        }
        // Types 1 to 3 hide the description and every other type shows it. This overrides the
        // empty-text check above, so the final visibility depends only on type.
        if (type == 1) {
            holder.mTvPopularDescrib.setVisibility(View.GONE);
        } else if (type == 2) {
            holder.mTvPopularDescrib.setVisibility(View.GONE);
        } else if (type == 3) {
            holder.mTvPopularDescrib.setVisibility(View.GONE);
        } else {
            holder.mTvPopularDescrib.setVisibility(View.VISIBLE);
        }

    }

    public void selectAll(boolean isSelect) {
    }

    /**
     * Rebinds every row so each checkbox appears or disappears at once. Ticks already stored in
     * mSelected are kept.
     */
    public void setMutiSelect(boolean mutiSelect) {
        this.mutiSelect = mutiSelect;
        notifyDataSetChanged();
    }

    public void setCollectId(String resId, String collectId) {
        for (int i = 0; i < mResList.size(); i++) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return mResList == null ? 0 : mResList.size();
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_popular_icon)
        ImageView mTvPopularIcon;
        @BindView(R.id.tv_popular_name)
        TextView mTvPopularName;
        @BindView(R.id.tv_popular_describ)
        TextView mTvPopularDescrib;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;
        @BindView(R.id.tv_statue)
        TextView mTvStatue;
        @BindView(R.id.tv_collection_detial)
        ImageView mTvCollectionDetial;
        @BindView(R.id.tv_collection_more)
        ImageView mTvCollectionMore;

        public PopularViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view. A missing id or a wrong view class
            // throws here, when the row is created.
            ButterKnife.bind(this, view);
        }
    }
}
