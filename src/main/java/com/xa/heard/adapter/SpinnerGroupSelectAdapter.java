/*
 * Feeds resource groups to a Spinner. Each row shows a group's name, while getItem yields that
 * group's id, so the selected item is an id, not a bean. setGroupList only stores the list
 * reference.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.xa.heard.model.bean.OrgResGroupBean;

import java.util.List;

/**
 * Resource group names for the title bar's Spinner. getItem returns the group's id (Long), so the
 * spinner's getSelectedItem() is the selected group id.
 */
public class SpinnerGroupSelectAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context mContext;
    private List<OrgResGroupBean> groupList;

    public SpinnerGroupSelectAdapter(Context context) {
        mContext = context;
    }

    public void setGroupList(List<OrgResGroupBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getCount() {
        // Before setGroupList runs, the count is 0, so the spinner asks for no rows.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList == null ? null : groupList.get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not group ids. Read the group id through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Closed and drop-down views both use the platform's simple drop-down row, whose text1
        // shows the group name.
        View itemView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        ((TextView) itemView.findViewById(android.R.id.text1)).setText(groupList.get(position).getGroup_name());
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
