/*
 * Shows Wi-Fi scan results as rows with a slide-open delete button, each row showing the network
 * name and whether it equals the currently connected network. The hosting context must implement
 * IonSlidingViewClickListener, because the constructor casts it. Row taps and delete taps are
 * passed to that listener with the row's current layout position. Each row's root view is a
 * SlideButtonView that reports back to this adapter. The adapter keeps the one open row in mMenu
 * and closes it when a different row is touched. After handling a delete, the listener can call
 * removeData to drop the item from the shared list and animate its removal.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.NetUtils;
import com.xa.heard.widget.SlideButtonView;

import java.util.List;

/**
 * 侧滑删除
 *
 */
public class DeviceDeleteAdapter extends RecyclerView.Adapter<DeviceDeleteAdapter.DeviceViewHolder> implements SlideButtonView.IonSlidingButtonListener {
    /**
     * Set from the context in the constructor. Construction fails with ClassCastException unless
     * that context implements the interface.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * Held by reference, not copied, so removeData also removes the entry from the caller's list.
     */
    private List<ScanResult> mWifiList;
    private Context mContext;
    /**
     * Row whose slide menu is currently open, or null when none is open. onMenuIsOpen sets it and
     * closeMenu clears it.
     */
    private SlideButtonView mMenu = null;


    public DeviceDeleteAdapter(Context context, List<ScanResult> AcademyList) {
        mContext = context;
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        mWifiList = AcademyList;

    }

    @Override
    public int getItemCount() {
        return mWifiList.size();
    }

    public Object getItemAtIndex(int index) {

        return mWifiList.get(index);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, final int position) {


        holder.tv_name.setText(mWifiList.get(position).SSID);
        String str1 = NetUtils.getCurrentWifi(mContext).trim().toString();
        String str2 = mWifiList.get(position).SSID.trim().toString();
        // Status is an exact, case-sensitive equals on the untrimmed SSID. A name that differs
        // only by surrounding spaces shows as disconnected.
        if (mWifiList.get(position).SSID.equals(NetUtils.getCurrentWifi(mContext).toString())) {
            holder.tv_stute.setText(R.string.connected);
        } else {
            holder.tv_stute.setText(R.string.disconnect);
        }
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the click happens, not the one captured at bind time.
                // The index stays right after earlier rows were removed with notifyItemRemoved,
                // which does not rebind the rows below.
                mIDeleteBtnClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });

        //宽度设置为屏幕
        ViewGroup.LayoutParams lp1 = holder.layout_content.getLayoutParams();
        // The layout params object is changed in place so the content part alone spans the full
        // screen width.
        lp1.width = (int) DeviceUtils.getScreenWidth(mContext);

        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                // The adapter does not remove the item itself. The listener decides, and can then
                // call removeData with this same position.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);

            }
        });
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_resutl, parent, false);
          // DeviceViewHolder casts this inflated root to SlideButtonView, so item_wifi_resutl must
          // have one as its root.
          DeviceViewHolder viewHolder = new DeviceViewHolder(v);
        //实例化viewholder
        return viewHolder;
    }


    /**
     * The position must be in range, otherwise List.remove throws IndexOutOfBoundsException. Only
     * the removed row is animated out.
     */
    public void removeData(int position) {
        mWifiList.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public void onMenuIsOpen(View view) {
        // Called by a row when its menu opens; remembers that row so a later touch elsewhere can
        // close it.
        mMenu = (SlideButtonView) view;

    }


    @Override
    public void onDownOrMove(SlideButtonView slidingButtonView) {

        // A touch on another row closes the open menu, so at most one row stays open. Touching the
        // already-open row leaves it as it is.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {

                closeMenu();
            }
        }
    }


    /**
     * Holds one row's views and registers this adapter as the row's slide listener when the holder
     * is created.
     */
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
            ((SlideButtonView) view).setSlidingButtonListener(DeviceDeleteAdapter.this);//把适配器注册为侧滑监听
        }
    }

    public void closeMenu() {

        // Throws NullPointerException when no menu is open, so callers check menuIsOpen first, as
        // onDownOrMove does.
        mMenu.closeMenu();

        mMenu = null;

    }


    /**
     * True exactly when mMenu is non-null. The result is a boxed Boolean.
     */
    public Boolean menuIsOpen() {

        if (mMenu != null) {

            return true;
        }

        return false;
    }


    /**
     * Implemented by the hosting context. Positions passed in are layout positions at click time.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

}
