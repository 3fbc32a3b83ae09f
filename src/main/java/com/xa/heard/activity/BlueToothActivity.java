/*
 * Shows the current devices from the local database in a list where each row's switch changes that
 * device's mode through an AllDevicePresenter attached as a fragment. The first list comes from
 * UserDBUtils in initData. If the presenter later reports a device list, the adapter is rebuilt
 * from that list. A switch change arrives in OnChanges with the row position and is passed on
 * together with that row's item.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.BlueToothDeviceAdapter;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.presenter.AllDevicePresenter;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.AllDeviceView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;

public class BlueToothActivity extends AActivity implements AllDeviceView, TitleBarListener, BlueToothDeviceAdapter.OnItemSwitchChange {


    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;

    private BlueToothDeviceAdapter mBlueToothDeviceAdapter;
    private AllDevicePresenter mAllDevicePresenter;


    public static Intent initIntent(Context context) {
        return new Intent(context, BlueToothActivity.class);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_blue_tooth);
        ButterKnife.bind(this);
        mAllDevicePresenter = AllDevicePresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mAllDevicePresenter, "AllDevicePresenter").commit();
        // The presenter gets this activity as its context right after the add is queued, before
        // the fragment itself is attached.
        mAllDevicePresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_bluetooth_module);

        // Relies on initView having already bound mRcDeviceList. The first rows come from the
        // local database, not from the presenter.
        UserDBUtils db = new UserDBUtils(this);
        mBlueToothDeviceAdapter = new BlueToothDeviceAdapter(mContext, db.getDevicesCurretnt(),this);
        mRcDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcDeviceList.addItemDecoration(new DiverDecoration(this, 1));
        mRcDeviceList.setAdapter(mBlueToothDeviceAdapter);
    }


    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void OnChanges(int position, boolean isCheck) {
       // position indexes whichever adapter is current, so after getDeviceListSuccess swaps
       // adapters it refers to the new list.
       mAllDevicePresenter.changeDeviceMode(isCheck,mBlueToothDeviceAdapter.getItemAt(position));
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void getDeviceListSuccess(DeviceListBean deviceListBean, String typeList) {
        // A fresh adapter replaces the old one instead of updating it, so rows built from the
        // database are dropped, and this activity stays the switch listener.
        mBlueToothDeviceAdapter = new BlueToothDeviceAdapter(mContext, deviceListBean.getItems(),this);
        mRcDeviceList.setAdapter(mBlueToothDeviceAdapter);
        mRcDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        mBlueToothDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void getDeviceListFail(String msg) {

    }

    @Override
    public void getSysSuccess(GetPlayStatusRespBean resultBean) {

    }
}
