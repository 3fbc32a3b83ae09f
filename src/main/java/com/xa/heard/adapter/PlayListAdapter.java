/*
 * Lists ResBean.ItemsBean entries as a play queue, showing each entry's name and sending the
 * tapped item's res_id to the hosting context through SendMessageCommunitor. getItemViewType
 * checks each row against PlayManager's current index, and the matching row inflates
 * item_playlist_playing instead of item_playlist; both layouts use PopularViewHolder.
 * setItemsBeanList replaces the held list by reference, setmResList copies into it, and
 * getSelectItem filters it on each bean's select flag. None of these setters notifies the
 * RecyclerView.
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
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.player.PlayManager;
import com.xa.heard.view.SendMessageCommunitor;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResBean.ItemsBean> mResList;
    private Context mContext;
    private SendMessageCommunitor sendMessage;
    private boolean isMoreAble = true;
    private CollectionAdapter.OnMoreDetialListener onMoreDetialListener;


  /**
   * View type for ordinary rows; onCreateViewHolder maps it to item_playlist and COMMENT_PLAYING
   * to item_playlist_playing.
   */
  private  int COMMENT_DEFAULT = 1;
  private int COMMENT_PLAYING = 2;

    public PlayListAdapter(Context context, List<ResBean.ItemsBean> resList) {
        this.mContext = context;
        this.mResList = resList;
        sendMessage = (SendMessageCommunitor) mContext;
    }
    public void setMoreAble(boolean moreAble) {
        isMoreAble = moreAble;
    }
    /**
     * Copies the elements of resList into the held list, creating that list if it is null, so the
     * adapter keeps its own list object; a null resList throws NullPointerException at addAll.
     */
    public void setmResList(List<ResBean.ItemsBean> resList) {
        if (mResList == null) {
            mResList = new ArrayList<>();
        }
        mResList.clear();
        mResList.addAll(resList);
    }
    /**
     * Unlike setmResList, this keeps the caller's list object, so later changes made through that
     * object show up here.
     */
    public void setItemsBeanList(List<ResBean.ItemsBean> itemsBeanList) {
        this.mResList = itemsBeanList;
    }

    public ResBean.ItemsBean getItemAt(int index) {

        // Returns null when no list is set; an index out of range still throws.
        return mResList != null ? mResList.get(index) : null;

    }

    public void setOnMoreDetialListener(CollectionAdapter.OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }


    public List<ResBean.ItemsBean> getmResList() {
        return mResList;
    }

    /**
     * Builds a new list of the flagged items in list order; an empty result means nothing is
     * flagged, and a null mResList throws.
     */
    public List<ResBean.ItemsBean> getSelectItem() {
        List<ResBean.ItemsBean> temItemsBeens = new ArrayList<>();
        for (ResBean.ItemsBean itemsBean : mResList) {
            if (itemsBean.isSelect()) {
                temItemsBeens.add(itemsBean);
            }
        }
        return temItemsBeens;
    }

    @Override
    public int getItemViewType(int position) {
        // The row compared is position+1, so with a current index of 3 the row at position 2 gets
        // COMMENT_PLAYING and every other row gets COMMENT_DEFAULT.
        if(position+1==PlayManager.getInstance(mContext).getCurrentIndex()){
            return COMMENT_PLAYING;
        }else{
            return COMMENT_DEFAULT;
        }
    }

    @Override
    public PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==COMMENT_DEFAULT) {
            return new PopularViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_playlist, parent, false));
        }else if(viewType==COMMENT_PLAYING){
            return  new PopularViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_playlist_playing, parent, false));
        }
        // getItemViewType returns only the two types above, so this line is not reached for this
        // adapter's own types.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((PopularViewHolder)holder).mTvPopularName.setText(mResList.get(position).getName());
        // The bound position is used to read mResList when the click happens, not when the row is
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendMessage.sendMessage(mResList.get(position).getRes_id());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mResList != null ? mResList.size() : 0;
    }

    public static class PopularViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_popular_icon)
        ImageView mTvPopularIcon;
        @BindView(R.id.tv_popular_name)
        TextView mTvPopularName;

        public PopularViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public static class PopularViewHolder extends RecyclerView.ViewHolder {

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
