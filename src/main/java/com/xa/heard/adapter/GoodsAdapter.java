/*
 * Shows Goods as rows with a round icon, a name, a grab-count line and a value, and passes row
 * taps to a RecycleItemListener. The constructor casts the context to SendMessageCommunitor, so
 * the host must implement it. The list can be replaced in two ways: setmResList copies into the
 * adapter's list, and setItemsBeanList adopts the caller's reference. Neither method notifies the
 * RecyclerView, so the caller must refresh it. Row views are filled by ButterKnife through the
 * generated PopularViewHolder binding class.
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
import com.xa.heard.model.bean.Goods;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.PopularViewHolder> {
    private CollectionAdapter.OnMoreDetialListener onMoreDetialListener;
    private boolean mutiSelect;
    private RecycleItemListener recycleItemListener;
    /**
     * May be null when a null list was passed in. getItemCount then reports 0 and getItemAt
     * returns null.
     */
    private List<Goods> mResList;

    public boolean isMoreAble() {
        return isMoreAble;
    }

    public void setMoreAble(boolean moreAble) {
        isMoreAble = moreAble;
    }

    /**
     * Defaults to true. This adapter only stores and returns it.
     */
    private boolean isMoreAble = true;
    public void setmResList(List<Goods> resList) {
        // Creates a list only when none is held. Otherwise the existing list, possibly the
        // caller's from the constructor, is cleared and refilled in place.
        if (mResList == null) {
            mResList = new ArrayList<>();
        }
        // Passing the list already held empties it, because clear runs before addAll. For example,
        // three items become zero. A null resList throws NullPointerException at addAll.
        mResList.clear();
        mResList.addAll(resList);

    }
    public void setItemsBeanList(List<Goods> itemsBeanList) {
        // Keeps the caller's list itself, so later changes the caller makes to it show up on the
        // next bind.
        this.mResList = itemsBeanList;


    }
    public Goods getItemAt(int index) {
        // Returns null only when no list is held. An out-of-range index still throws.
        return mResList != null ? mResList.get(index) : null;
    }
    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }
    public void setOnMoreDetialListener(CollectionAdapter.OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    public List<Goods> getmResList() {
        return mResList;
    }

    public  List<Goods> getSelectItem(){
        return null;

    }

    private SendMessageCommunitor sendMessage;
    private Context mContext;
    private int type=0;
    public GoodsAdapter(Context context, List<Goods> resList) {
        mContext = context;
        mResList = resList;
        // Throws ClassCastException unless the context implements SendMessageCommunitor.
        sendMessage= (SendMessageCommunitor)mContext;

    }

    @Override
    public PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PopularViewHolder holder = new PopularViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_goods_index2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final PopularViewHolder holder, final int position) {
        if(type==0){
            ImageLoadUtils.loadRoundIcon(mContext,mResList.get(position).getImgurl(),holder.mTvPopularIcon,R.drawable.detail_btn_push_pre);

        }else {
            ImageLoadUtils.loadRoundIcon(mContext,mResList.get(position).getImgurl(),holder.mTvPopularIcon,R.drawable.detail_btn_push_pre);
        }

        holder.mTvPopularName.setText(mResList.get(position).getName());
        // Visibility follows getDes, but the text shown is the grab count. An item with an empty
        // description therefore hides its count.
        if(TextUtils.isEmpty(mResList.get(position).getDes())){
            holder.mTvPopularDescrib.setVisibility(View.GONE);
        }else {
            holder.mTvPopularDescrib.setVisibility(View.VISIBLE);
        }
        holder.mTvPopularDescrib.setText("已抢："+mResList.get(position).getCurrentcount());
        // Concatenating with an empty string makes a CharSequence. This calls the text overload of
        // setText instead of the int overload, which would treat the value as a resource id.
        holder.mTvScore.setText(""+mResList.get(position).getValue());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setRecycleItemListener must be called before any row is tapped, or this throws
                // NullPointerException. The item and position are the ones captured when the row
                // was bound.
                recycleItemListener.OnItemClick(mResList.get(position),position);
            }
        });

    }

    public void selectAll(boolean b) {
        for (Goods res : mResList) {



        }
        notifyDataSetChanged();

    }

    public void setMutiSelect(boolean isMutiSelect) {
        mutiSelect = isMutiSelect;
        // Rebinds every row after the flag changes.
        notifyDataSetChanged();

    }

    public void setCollectId(String resId, String collectId) {
        for (int i = 0; i < mResList.size(); i++) {

        }
    }


    @Override
    public int getItemCount() {
        return mResList != null ? mResList.size() : 0;
    }

    /**
     * Fields are package-private so the generated binding class can assign them during
     * ButterKnife.bind.
     */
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
        @BindView(R.id.tv_collection_detial)
        ImageView mTvCollectionDetial;
        @BindView(R.id.tv_collection_more)
        ImageView mTvCollectionMore;
        public PopularViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
