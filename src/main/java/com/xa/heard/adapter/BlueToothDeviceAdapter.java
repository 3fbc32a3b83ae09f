/*
 * Lists Bluetooth devices, each with a name, a state icon and a switch. A row's switch starts
 * opened when the device's work mode is "bluetooth". Toggling the switch reports the row position
 * and new state to OnItemSwitchChange before the switch is set to match.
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
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.widget.SwitchView;

import java.util.List;

public class BlueToothDeviceAdapter extends RecyclerView.Adapter<BlueToothDeviceAdapter.BlueToothDeviceViewHolder> {
    private List<DevicesBean> mDeviceList ;
    private Context mContext ;
    private OnItemSwitchChange mOnItemSwitchChange ;

    public BlueToothDeviceAdapter(Context context , List<DevicesBean> deviceList , OnItemSwitchChange onItemSwitchChange){
        mContext = context ;
        mDeviceList = deviceList ;
        mOnItemSwitchChange = onItemSwitchChange ;
    }

    @Override
    public BlueToothDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BlueToothDeviceViewHolder holder = new BlueToothDeviceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bluetooth_device,parent , false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final BlueToothDeviceViewHolder holder, final int position) {
        holder.mTvDeviceName.setText(mDeviceList.get(position).getDevice_name());
        holder.mSvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mSvItem.click();
            }
        });
        // Each callback reports first and then sets the switch, using the position captured at
        // bind time.
        holder.mSvItem.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {

                mOnItemSwitchChange.OnChanges(position , true);
                holder.mSvItem.setOpened(true);
            }

            @Override
            public void toggleToOff(View view) {

                mOnItemSwitchChange.OnChanges(position , false);
                holder.mSvItem.setOpened(false);
                
            }
        });

        // An open flag of 0 makes the icon INVISIBLE rather than GONE, so the row keeps its
        // layout; any other value shows it.
        if (mDeviceList.get(position).getOpen_flag() == 0){
            holder.mIvSelectState.setVisibility(View.INVISIBLE);
        }else {
            holder.mIvSelectState.setVisibility(View.VISIBLE);
        }
        // Calling equals on the literal gives false instead of failing when the work mode is null.
        holder.mSvItem.setOpened("bluetooth".equals(mDeviceList.get(position).getWord_mod()));
    }

    @Override
    public int getItemCount() {
        return mDeviceList != null ? mDeviceList.size() : 0;
    }

    /**
     * Returns null when there is no list; an index outside the list still throws.
     */
    public DevicesBean getItemAt(int index){
        return mDeviceList != null ? mDeviceList.get(index) : null;
    }
    public interface OnItemSwitchChange{
        void OnChanges(int position , boolean open);
    }

    class BlueToothDeviceViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_device_name)
        TextView mTvDeviceName;
        @BindView(R.id.iv_select_state)
        ImageView mIvSelectState;
        @BindView(R.id.sv_item)
        SwitchView mSvItem;

        public BlueToothDeviceViewHolder(View view){
            super(view);
            ButterKnife.bind(this , view) ;
        }
    }

}
