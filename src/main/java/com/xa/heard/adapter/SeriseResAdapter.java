/*
 * Lists audio resources in a RecyclerView and supports a multi-select mode with a checkbox on each
 * row. Each row shows the poster, name, description, play count and duration of the bean at its
 * position. Taps on the row and on the more icon go to listeners the caller registers through the
 * setters. Selection lives in each bean's select flag, not in the adapter, so getSelectItem,
 * setSelectAll and the row checkboxes all read and write the same beans.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.ArrayList;
import java.util.List;

public class SeriseResAdapter extends RecyclerView.Adapter<SeriseResAdapter.PushViewHolder> {


    private List<ResBean.ItemsBean> mResList;
    private Context mContext;
    private OnMoreListener onMoreListener;
    private RecycleItemListener recycleItemListener;
    /**
     * When true, every bound row shows its checkbox; setMutiSelect redraws all rows to apply the
     * change.
     */
    private boolean mutiSelect=false;
    private boolean selectAll=false;





    public SeriseResAdapter(Context mContext, List<ResBean.ItemsBean> pushBeanList) {
        this.mContext = mContext;
        this.mResList = pushBeanList;
    }

    public ResBean.ItemsBean getItemAtIndex(int index){
        return  mResList.get(index);
    }

    /**
     * Builds a new list of the beans whose select flag is set, in list order; for example,
     * A(selected), B, C(selected) gives [A, C]. The list is new, but the beans in it are the same
     * objects.
     */
    public List<ResBean.ItemsBean> getSelectItem(){
        List<ResBean.ItemsBean> temItemsBeens= new ArrayList<>();
        for(ResBean.ItemsBean itemsBean:mResList){
            if(itemsBean.isSelect()){
                temItemsBeens.add(itemsBean);
            }
        }
        return  temItemsBeens;
    }


    public void setmNavList(List<ResBean.ItemsBean> pushBeanList) {
        this.mResList = pushBeanList;
    }

    public List<ResBean.ItemsBean> getmPerfectList() {
        return mResList;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setRecycleItemListener(RecycleItemListener recycleItemListener) {
        this.recycleItemListener = recycleItemListener;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public void setMutiSelect(boolean mutiSelect) {
        this.mutiSelect = mutiSelect;
        notifyDataSetChanged();
    }

    @Override
    public PushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PushViewHolder deviceViewHolder = new PushViewHolder(  LayoutInflater.from(mContext).inflate(R.layout.item_audio_push,parent ,false));
        return deviceViewHolder;
    }

    @Override
    public void onBindViewHolder(PushViewHolder holder, final int position) {
        ImageLoadUtils.loadRoundIcon(mContext,mResList.get(position).getPoster(),holder.mTvPushIcon,R.drawable.detail_btn_push_pre);
        holder.mTvPushName.setText(mResList.get(position).getName());
        holder.mTvPushDescrib.setText(mResList.get(position).getDescr());
        // The play count is shown with the suffix 次, so 12 plays read as 12次.
        holder.mTvPushNum.setText(mResList.get(position).getPlay_times()+"次");
        holder.mTvPushLength.setText(TimeUtils.secToTime(mResList.get(position).getDuration()));
        int duration=mResList.get(position).getDuration();
        holder.mTvPushLength.setText(TimeUtils.secToTime(duration));

        // onMoreListener and recycleItemListener are read only at tap time, so they have to be set
        // before the user taps a row.
        holder.mTvPushMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreListener.onMore(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycleItemListener.OnItemClick(mResList.get(position),position);
                // Shows play_times plus one in this row only and leaves the bean unchanged. With
                // 12 plays the row reads 13次 until it is bound again from the bean.
                int num=mResList.get(position).getPlay_times()+1;
                holder.mTvPushNum.setText(num+"次");

            }
        });

        // The listener is replaced before the setChecked call below. So the programmatic change
        // writes this position's own value back into its bean, rather than into the bean of the
        // row this recycled holder showed before.
        holder.mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mResList.get(position).setSelect(b);
            }
        });

        if(mutiSelect){
            holder.mCbSelect.setVisibility(View.VISIBLE);
        }else {
            holder.mCbSelect.setVisibility(View.GONE);
        }

        // The checkbox is restored from the bean on every bind, because a recycled holder still
        // carries the previous row's check.
        if(mResList.get(position).isSelect()){
            holder.mCbSelect.setChecked(true);
        }else {
            holder.mCbSelect.setChecked(false);
        }



    }

    @Override
    public int getItemCount() {
        return mResList !=null ? mResList.size() :0;
    }


    class PushViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.tv_push_icon)
        ImageView mTvPushIcon;
        @BindView(R.id.tv_push_name)
        TextView mTvPushName;
        @BindView(R.id.tv_push_describ)
        TextView mTvPushDescrib;
        @BindView(R.id.tv_push_num)
        TextView mTvPushNum;
        @BindView(R.id.tv_push_length)
        TextView mTvPushLength;
        @BindView(R.id.tv_push_more)
        ImageView mTvPushMore;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;

        public PushViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    public  interface  OnMoreListener{
        void onMore(int p);
    }

    /**
     * Sets every bean's select flag to the given value and redraws so every checkbox reflects it;
     * the argument itself is not stored.
     */
    public void setSelectAll(boolean selectAll) {
        for(int i=0;i<mResList.size();i++){
           mResList.get(i).setSelect(selectAll);
       }
        notifyDataSetChanged();
    }


    /**
     * Updates every bean whose res_id equals the given one, so duplicates all receive collect_Id.
     * No redraw is requested, and each bean's getRes_id must be non-null because equals is called
     * on it.
     */
    public  void  setCollectId(String res_id,String collect_Id){
        for(int i=0;i<mResList.size();i++){
            if(mResList.get(i).getRes_id().equals(res_id)){
                mResList.get(i).setCollect_id(collect_Id);
            }
        }
    }


}
