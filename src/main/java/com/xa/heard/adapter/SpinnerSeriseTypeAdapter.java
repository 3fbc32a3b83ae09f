/*
 * Feeds series categories to a Spinner and tracks the chosen one through each SeriseTypeBean's
 * select flag. The closed view always draws the category name in btn_2hour_color. The drop-down
 * uses item_type_serise_drop and colors each name by its flag, so the highlight follows whichever
 * position was last passed to setSelect.
 */
package com.xa.heard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.model.bean.SeriseTypeBean;

import java.util.List;

public class SpinnerSeriseTypeAdapter extends BaseAdapter implements SpinnerAdapter {


    private Context mContext;
    private List<SeriseTypeBean> typeList;

    public SpinnerSeriseTypeAdapter(Context context) {
        mContext=context;
    }

    public List<SeriseTypeBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SeriseTypeBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * Leaves exactly one flag set when pos is within the list: with four types and pos 2, only
     * index 2 becomes true. A pos out of range clears every flag. typeList must be set before this
     * is called.
     */
    public void setSelect(int pos){
        for (int i=0;i<typeList.size();i++) {
            if(i==pos){
                typeList.get(i).setSelect(true);
            }else {
                typeList.get(i).setSelect(false);
            }
        }
    }

    @Override
    public int getCount() {
        return typeList==null ? 0 : typeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the category's id, not the bean, so callers of getItem receive the id value.
        return typeList==null ? null : typeList.get(position).getId();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemVIew = LayoutInflater.from(mContext).inflate(R.layout.item_type_serise, parent, false);
        ((TextView)itemVIew.findViewById(android.R.id.text1)).setText(typeList.get(position).getClassify_name());
        ((TextView)itemVIew.findViewById(android.R.id.text1)).setTextColor(mContext.getResources().getColor(R.color.btn_2hour_color));

        return itemVIew;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View itemVIew = LayoutInflater.from(mContext).inflate(R.layout.item_type_serise_drop, parent, false);
        // The selected entry is drawn in btn_2hour_color and every other one in tv_stre_common.
        if(typeList.get(position).isSelect()){
            ((TextView)itemVIew.findViewById(android.R.id.text1)).setTextColor(mContext.getResources().getColor(R.color.btn_2hour_color));
        }else {
            ((TextView)itemVIew.findViewById(android.R.id.text1)).setTextColor(mContext.getResources().getColor(R.color.tv_stre_common));
        }


        ((TextView)itemVIew.findViewById(android.R.id.text1)).setText(typeList.get(position).getClassify_name());
        return itemVIew;
    }
}
