/*
 * Supplies a list of AreaBean to a Spinner, showing each area's name in the platform's simple
 * dropdown row both in the closed spinner and in its open list. Until a list is set, the count is
 * zero and the spinner is empty.
 */
package com.xa.heard.widget.dialog.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.xa.heard.model.bean.databasebean.AreaBean;

import java.util.List;

/**
 * Area names (provinces or cities) for the area picker's Spinners. getItem returns the AreaBean.
 */
public class CityAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context mContext;
    private List<AreaBean> areaList;

    public CityAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list. Call notifyDataSetChanged() for the spinner to show it.
     */
    public void setAreaList(List<AreaBean> areaList) {
        this.areaList = areaList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return areaList == null ? 0 : areaList.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be within the list; with no list set the result is null.
        return areaList == null ? null : areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not area ids, so an id does not follow its area when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View itemView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        ((TextView) itemView.findViewById(android.R.id.text1)).setText(areaList.get(position).getArea_name());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list uses the same row as the closed spinner.
        return getView(position, convertView, parent);
    }
}
