/*
 * Shows Mission entries as rows with a round icon, a name, a grab count, a value and a status
 * label. The status depends on whether the mission's expiry time has passed. Tapping a row starts
 * TaskDetailActivity with that mission's id. The constructor casts the context to
 * SendMessageCommunitor, so the host must implement it. setmResList copies into the adapter's own
 * list and setItemsBeanList adopts the caller's list. Neither notifies the RecyclerView, so
 * callers must refresh it afterwards. Row views are filled by ButterKnife through the generated
 * PopularViewHolder binding class.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.xa.heard.activity.TaskDetailActivity;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class Index2TaskAdapter extends RecyclerView.Adapter<Index2TaskAdapter.PopularViewHolder> {
    private CollectionAdapter.OnMoreDetialListener onMoreDetialListener;
    private boolean mutiSelect;
    private RecycleItemListener recycleItemListener;
    /**
     * May be null. getItemCount then returns 0 and getItemAt returns null.
     */
    private List<Mission> mResList;

    public boolean isMoreAble() {
        return isMoreAble;
    }

    public void setMoreAble(boolean moreAble) {
        isMoreAble = moreAble;
    }

    /**
     * Defaults to true and is only read and written through its accessors here.
     */
    private boolean isMoreAble = true;
    public void setmResList(List<Mission> resList) {
        // A new list is made only when none is held. Otherwise the held list, possibly the
        // caller's from the constructor, is changed in place.
        if (mResList == null) {
            mResList = new ArrayList<>();
        }
        // Passing the list already held leaves it empty, because clear runs first. For example,
        // five missions become none. A null argument throws at addAll.
        mResList.clear();
        mResList.addAll(resList);

    }
    public void setItemsBeanList(List<Mission> itemsBeanList) {
        // Keeps the caller's reference rather than copying it.
        this.mResList = itemsBeanList;


    }
    public Mission getItemAt(int index) {
        // Returns null only when there is no list. A bad index still throws.
        return mResList != null ? mResList.get(index) : null;
    }
    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }
    public void setOnMoreDetialListener(CollectionAdapter.OnMoreDetialListener onMoreDetialListener) {
        this.onMoreDetialListener = onMoreDetialListener;
    }

    public List<Mission> getmResList() {
        return mResList;
    }

    public  List<Mission> getSelectItem(){
        return null;

    }

    private SendMessageCommunitor sendMessage;
    private Context mContext;
    private int type=0;
    public Index2TaskAdapter(Context context, List<Mission> resList) {
        mContext = context;
        mResList = resList;
        // Throws ClassCastException unless the context implements SendMessageCommunitor.
        sendMessage= (SendMessageCommunitor)mContext;

    }

    @Override
    public Index2TaskAdapter.PopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Index2TaskAdapter.PopularViewHolder holder = new Index2TaskAdapter.PopularViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_task_index2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final Index2TaskAdapter.PopularViewHolder holder, final int position) {
        if(type==0){
            ImageLoadUtils.loadRoundIcon(mContext,mResList.get(position).getImgurl(),holder.mTvPopularIcon,R.drawable.detail_btn_push_pre);

        }else {
            ImageLoadUtils.loadRoundIcon(mContext,mResList.get(position).getImgurl(),holder.mTvPopularIcon,R.drawable.detail_btn_push_pre);
        }

        holder.mTvPopularName.setText(mResList.get(position).getName());
        // Hiding depends on getDes while the text is the grab count. A mission with an empty
        // description hides its count.
        if(TextUtils.isEmpty(mResList.get(position).getDes())){
            holder.mTvPopularDescrib.setVisibility(View.GONE);
        }else {
            holder.mTvPopularDescrib.setVisibility(View.VISIBLE);
        }
        holder.mTvPopularDescrib.setText("已抢："+mResList.get(position).getCurrentcount());
        // The empty-string prefix turns the value into text, so setText does not treat it as a
        // resource id.
        holder.mTvScore.setText(""+mResList.get(position).getValue());

        // A tap opens the detail screen for the mission at the position captured when this row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mContext.startActivity( TaskDetailActivity.initIntent(mContext,mResList.get(position).getId()));
            }
        });
        // Compares the expiry with the wall clock in milliseconds since the epoch, so
        // getExpiredtime must use the same unit. The test is strict. For example, with the clock
        // at 5000, an expiry of 4999 shows ended, while 5000 or later shows in progress.
        if (mResList.get(position).getExpiredtime()<System.currentTimeMillis()){
            holder.mTvStatue.setText("已结束");
            // Uses the color resource for an ended mission and plain green for one in progress.
            // Both branches set the color because recycled rows keep the previous row's color.
            holder.mTvStatue.setTextColor(mContext.getResources().getColor(R.color.tv_stub_common));
        }else {
            holder.mTvStatue.setText("进行中");
            holder.mTvStatue.setTextColor(Color.GREEN);
        }
    }

    public void selectAll(boolean b) {
        for (Mission res : mResList) {



        }
        notifyDataSetChanged();

    }

    public void setMutiSelect(boolean isMutiSelect) {
        mutiSelect = isMutiSelect;
        // Rebinds every row so the new flag applies to all visible rows.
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
     * Fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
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
        @BindView(R.id.tv_statue)
        TextView mTvStatue;
        public PopularViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
