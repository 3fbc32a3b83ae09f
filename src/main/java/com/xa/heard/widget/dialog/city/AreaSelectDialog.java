/*
 * Shows a bottom dialog with two spinners, one for provinces and one for cities, whose adapters
 * start empty in the constructor. The caller fills them through setAreaList, which picks the
 * spinner by the level of the list's first entry. A province selection is passed on to the
 * listener from setOnItemSelectedListener. The save button gives the selected province and city
 * beans to the OnAreaSelectListener and then dismisses.
 */
package com.xa.heard.widget.dialog.city;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.widget.dialog.BottomDialog;

import java.util.List;

/**
 * 城市选择
 */
public class AreaSelectDialog extends BottomDialog implements AdapterView.OnItemSelectedListener {

    private Spinner sp_province;
    private Spinner sp_city;
    private CityAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    /**
     * Receives province spinner events with no null check, so it has to be set before the spinner
     * reports a selection.
     */
    private AdapterView.OnItemSelectedListener onSelectListener;
    private OnAreaSelectListener onEnterListener;
    private Context mContext;

    public AreaSelectDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.area_select_dialog);
        sp_province = (Spinner) findViewById(R.id.spinner_provence);
        sp_city = (Spinner) findViewById(R.id.spinner_city);
        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onEnterListener != null) {
                    // If a listener is set but no city is selected, the click returns here without
                    // dismissing, so the dialog stays open. With no listener, the dialog just
                    // closes.
                    if(sp_city.getSelectedItem() == null)return;
                    onEnterListener.onEnter((AreaBean) sp_province.getSelectedItem(),(AreaBean) sp_city.getSelectedItem());
                }
                dismiss();
            }
        });
        provinceAdapter = new CityAdapter(mContext);
        cityAdapter = new CityAdapter(mContext);
        sp_city.setAdapter(cityAdapter);
        sp_province.setAdapter(provinceAdapter);

        sp_province.setOnItemSelectedListener(this);
    }

    public void setAreaList(List<AreaBean> areaList) {
        // If the first entry has level 1, the list fills the province spinner; any other level
        // fills the city spinner. An empty list makes get(0) throw.
        if (areaList.get(0).getArea_level() == 1) {
            provinceAdapter.setAreaList(areaList);
            provinceAdapter.notifyDataSetChanged();
        } else {
            cityAdapter.setAreaList(areaList);
            cityAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onSelectListener.onItemSelected(parent, view, position, id);
        sp_province.setSelection(position);
    }

    /**
     * Returns the city spinner's current item, or null when it holds none.
     */
    public AreaBean getSelectArea() {
        AreaBean areaBean = (AreaBean) sp_city.getSelectedItem();
        return areaBean;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        onSelectListener.onNothingSelected(parent);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onSelectListener = listener;
    }
    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        onEnterListener = listener;
    }

    public interface OnAreaSelectListener {
        void onEnter(AreaBean provinceBean,AreaBean cityBean);
    }
}
