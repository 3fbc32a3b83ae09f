/*
 * Shows game entries as rows with a top-rounded image and a name. Tapping a row starts WebActivity
 * with the intent that WebActivity.initIntent builds from that game's url. The list can be
 * replaced in two ways: setmResList copies items into the adapter's own list, creating an
 * ArrayList if none exists, while setItemsBeanList swaps in the caller's list by reference. Only
 * setMutiSelect calls notifyDataSetChanged; the list setters leave refreshing to the caller.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.activity.WebActivity;
import com.xa.heard.model.bean.Games;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class IndexPopularAdapter extends RecyclerView.Adapter<IndexPopularAdapter.PopularViewHolder> {
    private Context mContext;
    private List<Games> mResList;
    private RecycleItemListener recycleItemListener;
    private CollectionAdapter.OnMoreDetialListener onMoreDetialListener;
    private boolean isMoreAble=true;

    public IndexPopularAdapter(Context context, List<Games> resList) {
        mContext = context;
        mResList = resList;
        // The constructor casts the context, so it throws ClassCastException for a context that
        // does not implement SendMessageCommunitor.
        sendMessage=((SendMessageCommunitor) mContext);
    }

    public boolean isMoreAble() {
        return isMoreAble;
    }

    public void setMoreAble(boolean moreAble) {
        isMoreAble = moreAble;
    }

    /**
     * Clearing and then copying means the caller's list object is not kept; a null argument makes
     * addAll throw NullPointerException.
     */
    public void setmResList(List<Games> resList) {
        if (mResList == null) {
            mResList = new ArrayList<>();
        }
        mResList.clear();
        mResList.addAll(resList);

    }

    /**
     * Unlike setmResList, this keeps the caller's list itself, so later edits by the caller show
     * up on the next bind.
     */
    public void setItemsBeanList(List<Games> itemsBeanList) {
        this.mResList = itemsBeanList;
    }

    public Games getItemAt(int index) {
        // Returns null only when no list is set; an out-of-range index on an existing list goes
        // straight to List.get.
        return mResList != null?mResList.get(index):null;
    }



    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public void setOnMoreDetialListener(CollectionAdapter.OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    public List<Games> getmResList() {
        return mResList;
    }

    private boolean mutiSelect;

    @Override
    public PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PopularViewHolder holder = new PopularViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_popular, parent, false));
        return holder;
    }

    private SendMessageCommunitor sendMessage;
    @Override
    public void onBindViewHolder(PopularViewHolder holder, final int position) {
        ImageLoadUtils.loadTopRoundIcon(mContext, mResList.get(position).getImgurl(), holder.mTvPopularIcon, R.drawable.detail_btn_push_pre);
        holder.mTvPopularName.setText(mResList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url is read at click time from the bean at the bound position, and the
                // activity is started from mContext.
                mContext.startActivity(WebActivity.initIntent(mContext,mResList.get(position).getUrl()));
            }
        });

    }

    public void setMutiSelect(boolean isMutiSelect) {
        mutiSelect = isMutiSelect;
        // Rebinds every row after the flag changes.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mResList != null ? mResList.size() : 0;
    }

    class PopularViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_popular_icon)
        ImageView mTvPopularIcon;
        @BindView(R.id.tv_popular_name)
        TextView mTvPopularName;

        public PopularViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
