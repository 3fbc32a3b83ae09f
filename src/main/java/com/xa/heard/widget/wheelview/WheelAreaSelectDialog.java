/*
 * Lets the user pick a province, city and district from three linked wheels in a bottom dialog,
 * reading the area tree from AreaDBUtils by parent id. The constructor loads the provinces, and
 * setFirstAndData fills the wheels and installs their listeners. Each wheel's listener updates the
 * stored indexes and reloads the wheels below it. The Save button and getArea read the same index
 * fields and lists that these listeners keep current. When a level has no children, the lower
 * wheels show a name from a level above as a single placeholder label.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.utils.database.AreaDBUtils;
import com.xa.heard.widget.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */

public class WheelAreaSelectDialog extends BottomDialog {

    private Context mContext;

    private CycleWheelView wvProvince;
    private CycleWheelView wvCity;
    private CycleWheelView wvDistrict;
    /**
     * Provinces are loaded once in the constructor; the city and district lists are replaced
     * whenever a higher wheel changes.
     */
    private List<AreaBean> mProvinceList;
    private List<AreaBean> mCityList;


    private List<AreaBean>mDistrictList;

    /**
     * Save and getArea read these indexes. setFirstAndData seeds them, and each wheel's listener
     * overwrites its own index and zeroes the ones below it.
     */
    private int selectProvincePosition=0;//当前选中的省份Index
    private int selectCityPosition=0;//当前选中的市Index
    private int selectDistrictPosition=0;//当前选中的区Index

    private OnAreaSelectListener onSelectListener;

    private AreaDBUtils areaDBUtils;

    public WheelAreaSelectDialog(Context context) {
        super(context);
        mContext=context;
        // Exceptions while inflating or wiring the views are printed, and construction continues
        // to the province query.
        try {
            setContentView(R.layout.wheel_area_select_dialog);
            wvProvince= (CycleWheelView)findViewById(R.id.cwv_provience);
            wvCity=(CycleWheelView)findViewById(R.id.cwv_city);
            wvDistrict=(CycleWheelView)findViewById(R.id.cwv_district);

            TextView tvSave=(TextView)findViewById(R.id.tv_save);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSelectListener != null){
                        // Passes the entries at the three stored indexes, so setFirstAndData must
                        // have loaded the city and district lists before Save is pressed.
                        // A level with no entries passes the one above it, as the wheels show.
                        AreaBean province = mProvinceList.get(selectProvincePosition);
                        AreaBean city = mCityList == null || mCityList.isEmpty() ? province : mCityList.get(selectCityPosition);
                        AreaBean district = city == province || mDistrictList == null || mDistrictList.isEmpty() ? city : mDistrictList.get(selectDistrictPosition);
                        onSelectListener.onEnter(province,city,district);
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        areaDBUtils=new AreaDBUtils(mContext);
        // Areas whose parent id is "0" form the province list, which every province index points
        // into.
        mProvinceList=areaDBUtils.getAreasByParent("0");
    }

    public interface OnAreaSelectListener{
        void onEnter(AreaBean province,AreaBean city,AreaBean district);
    }

    /**
     * Fills the three wheels and attaches their listeners. options1 is the province position, and
     * options2 is used for both the city and the district position. The city and district lists
     * start from the selected province and its first city. Exceptions are printed and the dialog is
     * still returned, so calls can be chained.
     */
    public WheelAreaSelectDialog setFirstAndData(int options1, int options2) {
        try{
            selectProvincePosition=options1;
            selectCityPosition=options2;
            selectDistrictPosition=options2;

            List<String> list2 = new ArrayList<>();
            List<String> list = new ArrayList<>();
            List<String> list3 = new ArrayList<>();
            //获取市
            mCityList = areaDBUtils.getAreasByParent(mProvinceList.get(options1).getArea_id());
            for (AreaBean cityModel : mCityList) {
                list2.add(cityModel.getArea_name());
            }

            //根据第一个市  获取区
            mDistrictList=areaDBUtils.getAreasByParent(mCityList.get(0).getArea_id());
            for(AreaBean districtModel:mDistrictList){
                list3.add(districtModel.getArea_name());
            }

            //获取省
            for (AreaBean provinceModel : mProvinceList) {
                list.add(provinceModel.getArea_name());
            }

            wvProvince.setLabels(list);
            wvCity.setLabels(list2);
            wvDistrict.setLabels(list3);
            // setWheelSize can throw its own checked exception; catching it separately lets the
            // styling and listeners below still be set.
            try {
                wvProvince.setWheelSize(5);
                wvCity.setWheelSize(5);
                wvDistrict.setWheelSize(5);
            } catch (CycleWheelView.CycleWheelViewException e) {
                e.printStackTrace();
            }
            // All three wheels get the same item layout, fading, divider and colours; they differ
            // only in labels, starting selection and listener.
            wvProvince.setCycleEnable(true);
            wvProvince.setWheelItemLayout(R.layout.wheel_selected_lv_item,R.id.tv_type_label);
            // options1 picks the province shown first, matching the seeded selectProvincePosition.
            wvProvince.setSelection(options1);
            wvProvince.setAlphaGradual(0.6f);

            wvProvince.setDivider(Color.parseColor("#dedede"),2);
            wvProvince.setSolid(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
            wvProvince.setLabelColor(Color.parseColor("#999999"));
            wvProvince.setLabelSelectColor(Color.parseColor("#333333"));
            wvProvince.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    selectProvincePosition=position;
                    // The lower wheels start again at their first entry, as setLabels shows them.
                    selectCityPosition=0;
                    selectDistrictPosition=0;

                    List<String> list2 = new ArrayList<>();
                    List<String> list3 = new ArrayList<>();
                    //获取市
                    mCityList = areaDBUtils.getAreasByParent(mProvinceList.get(position).getArea_id());
                    for (AreaBean cityModel : mCityList) {
                        list2.add(cityModel.getArea_name());
                    }

                    // A province with no cities shows its own name as the only city and district
                    // label. mDistrictList is left as it was, and getArea returns the province
                    // because the city list is empty.
                    if (mCityList == null || mCityList.size() < 1) {
                        list2.add(mProvinceList.get(position).getArea_name());
                        list3.add(mProvinceList.get(position).getArea_name());
                        wvCity.setLabels(list2);
                        wvDistrict.setLabels(list3);
                    } else {

                        //根据第一个市  获取区
                        mDistrictList=areaDBUtils.getAreasByParent(mCityList.get(0).getArea_id());
                        for(AreaBean districtModel:mDistrictList){
                            list3.add(districtModel.getArea_name());
                        }
                        //如果该市下面没有下级，那么市的显示就是这个
                        if (mDistrictList == null || mDistrictList.size() < 1) {
                            list3.add(mProvinceList.get(position).getArea_name());
                        }

                        wvCity.setLabels(list2);
                        wvDistrict.setLabels(list3);
                    }
                }
            });

            wvCity.setCycleEnable(true);
            wvCity.setWheelItemLayout(R.layout.wheel_selected_lv_item,R.id.tv_type_label);
            // options2 picks the starting city label; selectCityPosition was seeded with the same
            // value.
            wvCity.setSelection(options2);
            wvCity.setAlphaGradual(0.6f);
            wvCity.setDivider(Color.parseColor("#dedede"),2);
            wvCity.setSolid(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
            wvCity.setLabelColor(Color.parseColor("#999999"));
            wvCity.setLabelSelectColor(Color.parseColor("#333333"));

            wvCity.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    // Picking a city resets the district index to 0 and reloads only the district
                    // wheel.
                    selectCityPosition=position;
                    selectDistrictPosition=0;
                    // With no cities, the wheel holds the province placeholder, so there is no
                    // city to load districts for.
                    if (mCityList == null || mCityList.size() < 1) {
                        return;
                    }

                    mDistrictList=areaDBUtils.getAreasByParent(mCityList.get(position).getArea_id());
                    List<String> list3 = new ArrayList<>();
                    for(AreaBean districtModel:mDistrictList){
                        list3.add(districtModel.getArea_name());
                    }
                    //如果该市下面没有下级，那么市的显示就是这个
                    if (mDistrictList == null || mDistrictList.size() < 1) {
                        list3.add(mCityList.get(position).getArea_name());
                    }

                    wvDistrict.setLabels(list3);
                }
            });

            wvDistrict.setCycleEnable(true);
            wvDistrict.setWheelItemLayout(R.layout.wheel_selected_lv_item,R.id.tv_type_label);
            // options2 also seeds the district selection, the same index used for the city.
            wvDistrict.setSelection(options2);
            wvDistrict.setAlphaGradual(0.6f);
            wvDistrict.setDivider(Color.parseColor("#dedede"),2);
            wvDistrict.setSolid(Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"));
            wvDistrict.setLabelColor(Color.parseColor("#999999"));
            wvDistrict.setLabelSelectColor(Color.parseColor("#333333"));

            wvDistrict.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    // Only the index is stored; picking a district loads nothing further.
                    selectDistrictPosition=position;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return this;
    }


    /**
     * Returns the deepest level that has entries: the province when the city list is null or
     * empty, the city when the district list is, and otherwise the district. For example, with
     * cities loaded, an empty district list and a city index of 2, it returns mCityList.get(2).
     */
    public AreaBean getArea(){
        if (mCityList == null || mCityList.size() < 1) {
            return mProvinceList.get(selectProvincePosition);
        } else {

            //如果该市下面没有下级，那么市的显示就是这个
            if (mDistrictList == null || mDistrictList.size() < 1) {
                return mCityList.get(selectCityPosition);
            } else {
                return mDistrictList.get(selectDistrictPosition);
            }
        }
    }

    /**
     * Replaces any earlier listener; with null, Save only dismisses the dialog.
     */
    public void setOnSelectListener(OnAreaSelectListener onSelectListener){
        this.onSelectListener=onSelectListener;
    }
}
