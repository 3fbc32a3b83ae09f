/*
 * Shows the resources of a scene as rows with name, duration, a more icon and an optional
 * checkbox. The caller supplies the list with setItemsBeanList and the more-click handler with
 * setmRecycleItemMoreListener; setMutiSelect shows or hides every checkbox. Selection is stored in
 * each ResBean.ItemsBean's selected flag, written by checkbox taps and by selectAll, so the caller
 * reads choices back from its own beans.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SceneDataBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.util.List;

/**
 * Description: 子列表
 */

public class SceneDetailAdapter extends RecyclerView.Adapter<SceneDetailAdapter.ListenViewHolder> {

    private Context mContext;


    private List<SceneDataBean> mSceneDataList;
    private List<ResBean.ItemsBean> mResItemList;

    private boolean mutiSelect=false;

    private SendMessageCommunitor sendMessage ;

    /**
     * The context is cast to SendMessageCommunitor, so it must implement that interface or
     * construction throws ClassCastException.
     */
    public SceneDetailAdapter(Context context) {
        this.mContext = context;
        sendMessage = (SendMessageCommunitor) context;
    }
      /**
       * Keeps the caller's list itself, not a copy, and does not notify; the caller refreshes the
       * view.
       */
      public void setItemsBeanList(List<ResBean.ItemsBean> res_item_arr) {
        this.mResItemList = res_item_arr;
    }

    private RecycleItemMoreListener mRecycleItemMoreListener;
    public void setmRecycleItemMoreListener(RecycleItemMoreListener mRecycleItemMoreListener){
        this.mRecycleItemMoreListener =mRecycleItemMoreListener;
    }

    public ResBean.ItemsBean getItemAt(int position){
        return mResItemList.get(position);
    }
    /**
     * Matches by res_id rather than object identity and returns the first match; 0 comes back both
     * for a match at the first row and for no match, so a caller cannot tell them apart.
     */
    public int getIndexof(ResBean.ItemsBean item){
        for(int i=0;i<mResItemList.size();i++){
            if(mResItemList.get(i).getRes_id().equals(item.getRes_id()))
                return  i;
        }
        return  0;
    }

    @Override
    public ListenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListenViewHolder holder = new ListenViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_scene_detail, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final ListenViewHolder holder, final int position) {

        holder.mTvPushName.setText(mResItemList.get(position).getName());
        holder.mTvPushDescrib.setText("时长："+ TimeUtils.secToTime(mResItemList.get(position).getDuration()));
        // Visibility and checked state are both set on every bind so a recycled holder never keeps
        // another row's state.
        if(mutiSelect)
            holder.mCbSelect.setVisibility(View.VISIBLE);
        else
            holder.mCbSelect.setVisibility(View.GONE);

        if(mResItemList.get(position).isSelected())
            holder.mCbSelect.setChecked(true);
        else
            holder.mCbSelect.setChecked(false);


        holder.mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mCbSelect.setChecked(holder.mCbSelect.isChecked());
                // A CheckBox toggles itself before onClick runs, so isChecked already gives the
                // new state, which goes to the bean without a refresh.
                mResItemList.get(position).setSelected(holder.mCbSelect.isChecked());

            }
        });

        holder.mTvPushMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener field has no default, so setmRecycleItemMoreListener must be called
                // before the more icon can be tapped.
                mRecycleItemMoreListener.OnItemMoreClick(mResItemList.get(position));

            }
        });

    }

    /**
     * Sets every bean's flag to isAll, including rows scrolled out of view, then rebinds so the
     * checkboxes match.
     */
    public void selectAll(boolean isAll){
        if(isAll){
            for(ResBean.ItemsBean bean : mResItemList){
                bean.setSelected(true);
            }
        }else{
            for(ResBean.ItemsBean bean : mResItemList){
                bean.setSelected(false);
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Rebinds all rows because checkbox visibility is applied only in onBindViewHolder.
     */
    public void setMutiSelect(boolean isMutiSelect) {
        this.mutiSelect = isMutiSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mResItemList == null ? 0 : mResItemList.size();
    }

    class ListenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_push_name)
        TextView mTvPushName;
        @BindView(R.id.tv_push_describ)
        TextView mTvPushDescrib;
        @BindView(R.id.tv_push_more)
        ImageView mTvPushMore;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;

        public ListenViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


}
