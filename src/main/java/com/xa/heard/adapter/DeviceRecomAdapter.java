/*
 * Shows Wi-Fi scan results as slide-to-delete rows with the network name and a connected or
 * disconnected label. It works like the delete adapter, with one difference: tapping a row's
 * content opens DeviceSettingActivity directly, so this adapter never calls onItemClick. The
 * context must be an Activity that also implements IonSlidingViewClickListener, because it is cast
 * to both. Delete taps go to that listener with the current layout position, and removeData
 * removes the entry from the shared list. Each row's SlideButtonView reports to this adapter,
 * which tracks the single open menu in mMenu and closes it when another row is touched.
 */
package com.xa.heard.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.activity.DeviceSettingActivity;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.widget.SlideButtonView;

import java.util.List;

/**
 * 侧滑删除
 *
 */
public class DeviceRecomAdapter extends RecyclerView.Adapter<DeviceRecomAdapter.DeviceViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * Kept by reference, so removeData changes the caller's list too.
     */
    private List<ScanResult> mWifiList;
    private Context mContext;
    /**
     * The currently open row, or null. Set in onMenuIsOpen and cleared by closeMenu.
     */
    private SlideButtonView mMenu = null;


    public DeviceRecomAdapter(Context context, List<ScanResult> AcademyList) {
        mContext = context;
        // Throws ClassCastException at construction unless the context implements the listener
        // interface.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        mWifiList = AcademyList;

    }

    @Override
    public int getItemCount() {
        return mWifiList.size();
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, final int position) {


        holder.tv_name.setText(mWifiList.get(position).SSID);
        String str1 = NetUtils.getCurrentWifi(mContext).trim().toString();
        String str2 = mWifiList.get(position).SSID.trim().toString();
        // Exact, case-sensitive comparison of the untrimmed SSID with the current Wi-Fi name.
        // Whitespace differences count as disconnected.
        if (mWifiList.get(position).SSID.equals(NetUtils.getCurrentWifi(mContext).toString())) {
          holder.tv_stute.setText(R.string.connected);
        } else {
            holder.tv_stute.setText(R.string.disconnect);
        }
        // The row tap casts mContext to Activity, so a non-Activity context would throw here at
        // click time. The tapped row's position is not passed on.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).startActivity(DeviceSettingActivity.initIntent(mContext));

            }
        });

        //宽度设置为屏幕
        ViewGroup.LayoutParams lp1 = holder.layout_content.getLayoutParams();
        // Changes the existing layout params in place so the content part spans the screen width.
        lp1.width = (int) DeviceUtils.getScreenWidth(mContext);

        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the index stays right after earlier removals that did not
                // rebind this row.
                int n = holder.getLayoutPosition();
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);

            }
        });
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_resutl, parent, false);
        // The holder casts the root view to SlideButtonView, so the layout's root must be that
        // widget.
        DeviceViewHolder viewHolder = new DeviceViewHolder(v);
        //实例化viewholder
        return viewHolder;
    }


    /**
     * Throws IndexOutOfBoundsException for an out-of-range position. Only that row is animated
     * out.
     */
    public void removeData(int position) {
        mWifiList.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlideButtonView) view;

    }


    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {

        if (menuIsOpen()) {
            // Closing only when the touched row differs keeps at most one menu open and lets the
            // open row be used.
            if (mMenu != slidingButtonView) {

                closeMenu();
            }
        }
    }


    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_stute;
        TextView btn_Delete;
        ViewGroup layout_content;

        public DeviceViewHolder(View view) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tv_wifi_SSID);
            tv_stute = (TextView) view.findViewById(R.id.tv_wifi_state);

            btn_Delete = (TextView) view.findViewById(R.id.tv_delete);
            layout_content = (ViewGroup) view.findViewById(R.id.ll_content);
            ((SlideButtonView) view).setSlidingButtonListener(DeviceRecomAdapter.this);//把适配器注册为侧滑监听
        }
    }

    public void closeMenu() {

        // Throws NullPointerException when nothing is open; check menuIsOpen before calling.
        mMenu.closeMenu();

        mMenu = null;

    }


    /**
     * Returns true exactly when a menu row is recorded, as a boxed Boolean.
     */
    public Boolean menuIsOpen() {

        if (mMenu != null) {

            return true;
        }

        return false;
    }


    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

}
