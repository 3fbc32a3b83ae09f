/*
 * Shows a list of devices in a RecyclerView, one row per DevicesBean, styled by whether the device
 * is online and whether it is playing something. The adapter keeps the caller's list by reference
 * and reads it directly on each bind and count. onCreateViewHolder inflates a row, and the
 * holder's constructor binds its views through ButterKnife. onBindViewHolder then sets text,
 * colours, drawables and the seek bar thumb tint from the bean at that position.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.utils.image.ImageLoadUtils;

import java.util.List;

public class AllDeviceListenAdapter extends RecyclerView.Adapter<AllDeviceListenAdapter.AllDeviceViewHolder> {
    private Context mContext;
    /**
     * Read on every bind and count without being copied, so changes the caller makes show up on
     * the next refresh.
     */
    private List<DevicesBean> mDeviceList;

    public AllDeviceListenAdapter(Context mContext, List<DevicesBean> mDeviceList,String access_token) {
        this.mContext = mContext;
        this.mDeviceList = mDeviceList;
    }

    public List<DevicesBean> getmDeviceList() {
        return mDeviceList;
    }

    /**
     * Swaps the list without notifying the adapter; the caller has to call a notify method before
     * rows redraw from the new data.
     */
    public void setmDeviceList(List<DevicesBean> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    @Override
    public AllDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AllDeviceViewHolder holder = new AllDeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_listen_device, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(AllDeviceViewHolder holder, final int position) {
        holder.name.setText(mDeviceList.get(position).getDevice_name());
        // An online state of 0 is offline; any other value counts as online.
        if (mDeviceList.get(position).getOnline_state()==0){//离线

            // Offline rows get grey text, offline drawables and a grey seek bar thumb, and the
            // state icon is hidden.
            holder.mIvStateIcon.setVisibility(View.GONE);
            holder.mTvOnLine.setText("设备离线");
            holder.mTvOnLine.setTextColor(mContext.getResources().getColor(R.color.tv_name_common));
            holder.mDeviceBg.setBackground(mContext.getResources().getDrawable(R.drawable.img_offline));
            holder.mDeviceIcon.setImageResource(R.drawable.offline_icon_music);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.tv_name_common));
            holder.mIvIconVol.setImageResource(R.drawable.icon_volume);
            holder.mSeekBar.getThumb().setTint(mContext.getResources().getColor(R.color.tv_str_common));
        }else {
            //在线没有播放资源
            if (TextUtils.isEmpty(mDeviceList.get(position).getTaskDes())){
                // A null or empty task description means the device is idle, so it shows the plain
                // online text and the default music icon. Otherwise the text becomes the playing
                // prefix plus the description, for example "正在播放:" + "Song", and the task poster
                // is loaded into the icon.
                holder.mTvOnLine.setText("设备在线");
                holder.mDeviceIcon.setImageResource(R.drawable.icon_music);
            }else {
                //在线播放
                holder.mTvOnLine.setText("正在播放:"+mDeviceList.get(position).getTaskDes());
                ImageLoadUtils.loadRoundIcon(mContext, mDeviceList.get(position).getTaskPoster(), holder.mDeviceIcon);
            }
            // These settings apply to both online cases, so they come after the playing/idle
            // choice.
            holder.mDeviceBg.setBackground(mContext.getResources().getDrawable(R.drawable.img_online));
            holder.mTvOnLine.setTextColor(mContext.getResources().getColor(R.color.tv_str_common));
            holder.name.setTextColor(mContext.getResources().getColor(R.color.tv_str_common));
            holder.mIvIconVol.setImageResource(R.drawable.offline_icon_volume);
            holder.mSeekBar.getThumb().setTint(mContext.getResources().getColor(R.color.colorPrimary2));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView never calls onBindViewHolder and
        // get(position) is never reached.
        return mDeviceList !=null?mDeviceList.size():0;
    }

    /**
     * The bound fields are package-private because the generated binding class assigns them
     * directly.
     */
    class AllDeviceViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.tv_on_line)
        TextView mTvOnLine;
        @BindView(R.id.iv_state_icon)
        ImageView mIvStateIcon;
        @BindView(R.id.iv_onlinestate_icon)
        ImageView mIvOnlineStateIcon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_device_icon)
        ImageView mDeviceIcon;
        @BindView(R.id.ll_device_school)
        LinearLayout mDeviceBg;
        @BindView(R.id.iv_icon_volume)
        ImageView mIvIconVol;
        @BindView(R.id.seekBar1)
        SeekBar mSeekBar;
        public AllDeviceViewHolder(View view) {
            super(view);
            // The Unbinder that bind returns is not kept, so the views stay referenced for as long
            // as the holder lives.
            ButterKnife.bind(this, view);
        }
    }

}
