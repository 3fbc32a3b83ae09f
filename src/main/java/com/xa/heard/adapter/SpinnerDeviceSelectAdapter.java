/*
 * Supplies device names to a Spinner from a list of DevicesBean that is set after construction.
 * The closed view and the drop-down rows both inflate the platform's simple_spinner_dropdown_item,
 * put the device name in its text1 and center it horizontally.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.util.List;

public class SpinnerDeviceSelectAdapter extends BaseAdapter implements SpinnerAdapter {


    private Context mContext;
    private List<DevicesBean> groupList ;

    public SpinnerDeviceSelectAdapter(Context context) {
        mContext=context;
    }

    public List<DevicesBean> getGroupList() {
        return groupList;
    }

    /**
     * Only stores the reference; the spinner sees the new count when it next queries the adapter.
     */
    public void setDeviceList(List<DevicesBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the spinner asks for no views.
        return groupList==null ? 0 : groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList==null ? null : groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call; convertView is not reused.
        View itemVIew = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        ((TextView)itemVIew.findViewById(android.R.id.text1)).setText(groupList.get(position).getDevice_name());
        ((TextView)itemVIew.findViewById(android.R.id.text1)).setGravity(Gravity.CENTER_HORIZONTAL);
        return itemVIew;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View itemVIew = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        ((TextView)itemVIew.findViewById(android.R.id.text1)).setText(groupList.get(position).getDevice_name());
        ((TextView)itemVIew.findViewById(android.R.id.text1)).setGravity(Gravity.CENTER_HORIZONTAL);

        return itemVIew;
    }
}
