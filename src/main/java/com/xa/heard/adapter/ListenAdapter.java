/*
 * Shows scenes in a RecyclerView. Each row shows a scene's time, poster and name, plus the count
 * and total duration of the audio list at the same index in a parallel list of lists. The caller
 * passes the scenes and the list of lists to the setters and then calls notifyData. The row count
 * follows the scene list only, so the list of lists needs at least as many entries. Row clicks
 * open scene details, the play icon hands the scene's audio list to the context as a
 * SendMessageCommunitor, and the other icon opens the push-to-device screen.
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

import com.bumptech.glide.Glide;
import com.xa.heard.R;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.PushToDeviceActivity;
import com.xa.heard.activity.SceneDetailsActivity;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SceneBean;
import com.xa.heard.model.bean.SceneDataBean;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

/**
 * 首页
 */
public class ListenAdapter extends RecyclerView.Adapter<ListenAdapter.ListenViewHolder> {
    private List<SceneDataBean> list;
    /**
     * Source of the row count, which getItemCount reads.
     */
    private List<SceneBean> mSceneList;
    /**
     * Entry i holds the audio items of scene i; an entry may be null or empty, and binding checks
     * for that.
     */
    private List<List<ResBean.ItemsBean>> mResItemList;
    /**
     * Only stored here and returned by resList; binding never reads it.
     */
    private List<ResBean.ItemsBean> mResList;
    private Context mContext;
    private SendMessageCommunitor sendMessage;

    private RecycleItemListener recycleItemListener;
    public void setRecycleItemListener(RecycleItemListener recycleItemListener){
        this.recycleItemListener = recycleItemListener;
    }

    public ListenAdapter(Context context) {
        this.mContext = context;
        // The cast throws ClassCastException at construction when the context does not implement
        // SendMessageCommunitor.
        sendMessage = (SendMessageCommunitor) context;
    }

    //获取场景列表
    public List<SceneBean> getmSceneList() {
        return mSceneList;
    }

    //获取音频列表
    public List<ResBean.ItemsBean> resList() {
        return mResList;
    }

    //赋值场景列表
    public void setItemsBeanList(List<SceneBean> mData) {
        this.mSceneList = mData;
    }

    //赋值资源列表
    public void setResList(List<ResBean.ItemsBean> list) {
        this.mResList = list;
    }

    //赋值列表
    public void setResItemsBeanList(List<List<ResBean.ItemsBean>> mData) {
        this.mResItemList = mData;
    }

    //刷新列表
    public void notifyData() {
        // The setters do not refresh the view, so call this after replacing the lists.
        notifyDataSetChanged();
    }

    @Override
    public ListenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while
        // RecyclerView attaches it itself.
        ListenViewHolder  holder = new ListenViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_scene,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ListenViewHolder holder, final int position) {
        // position indexes both mSceneList and mResItemList, which is why the two lists must line
        // up.
        holder.mTvSceneTime.setText(mSceneList.get(position).getScene_time());
        Glide.with(mContext).load(mSceneList.get(position).getPoster()).into(holder.mImgBackground);
        holder.mSceneName.setText(mSceneList.get(position).getScene_name());
        // For a non-empty list the count text is the size. The duration text is the sum of the
        // item durations, so items of 90 and 150 pass 240 to TimeUtils.secToTime1.
        if (mResItemList.get(position) != null && mResItemList.get(position).size() != 0) {
            holder.mTvSceneCount.setText(mResItemList.get(position).size() + "首音频");
            int duration = 0;
            for (int i = 0; i < mResItemList.get(position).size(); i++) {
                duration = duration + mResItemList.get(position).get(i).getDuration();
            }
            holder.mTvSceneDuration.setText(TimeUtils.secToTime1(duration));
        } else {
            // Both texts are set in this branch too, because rows are reused and would otherwise
            // keep the previous scene's values.
            holder.mTvSceneCount.setText("暂无安排");
            holder.mTvSceneDuration.setText("");
        }

        // Each bind sets new listeners, and they capture the position the row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Details open only when the scene has scene_data, and they receive the audio list
                // at the same index, which may be null.
                if(mSceneList.get(position).getScene_data() != null){
                    ((MainActivity)mContext).startActivity(SceneDetailsActivity.initIntent(mContext,mResItemList.get(position)));
                }
            }
        });

        holder.mImgPlayScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty audio list is sent, matching the check used for the count text.
                if (mResItemList.get(position) != null && mResItemList.get(position).size() != 0) {
                    sendMessage.sendMsg(mResItemList.get(position));
                }
            }
        });

        // Unlike play, this passes the audio list without checking, so it can be null or empty.
        holder.mImgHeardlearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)mContext).startActivity(PushToDeviceActivity.initIntent(mContext,mResItemList.get(position)));
            } 
        });
    }


    @Override
    public int getItemCount() {
        // Before setItemsBeanList runs, a null scene list gives zero rows, so binding never
        // touches the unset lists.
        return mSceneList == null ? 0 : mSceneList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * ListenAdapter$ListenViewHolder_ViewBinding.
     */
    class ListenViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_scene_time)
        TextView mTvSceneTime;
        @BindView(R.id.tv_scene_name)
        TextView mSceneName;
        @BindView(R.id.tv_scene_count)
        TextView mTvSceneCount;
        @BindView(R.id.tv_scene_duration)
        TextView mTvSceneDuration;
        @BindView(R.id.img_play_scene)
        ImageView mImgPlayScene;
        @BindView(R.id.img_heardlearn)
        ImageView mImgHeardlearn;
        @BindView(R.id.img_background)
        ImageView mImgBackground;

        public ListenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
