/*
 * Screen that shows a device list. It creates an AllDevicePresenter, attaches it as a tagged
 * fragment and asks it for the list on every resume. The presenter answers through the
 * AllDeviceView callbacks, which either build the list adapter or show an error tip. The title
 * bar's left button closes the screen, and its right text opens Wi-Fi device setup.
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
import com.xa.heard.adapter.AllDeviceAdapter;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.presenter.AllDevicePresenter;
import com.xa.heard.view.AllDeviceView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;

import java.util.concurrent.ScheduledExecutorService;

public class AllDeviceListActivity extends AActivity implements AllDeviceView, TitleBarListener {
    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    private AllDevicePresenter mAllDevicePresenter;
    private AllDeviceAdapter mAllDeviceAdapter;
    private ScheduledExecutorService scheduledExecutorService;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, AllDeviceListActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_all_device);
        ButterKnife.bind(this);
        // The presenter is a fragment, so it is added to this activity's fragment manager under a
        // tag; onResume relies on it having been created here.
        mAllDevicePresenter = AllDevicePresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mAllDevicePresenter, "AllDevicePresenter").commit();
        mAllDevicePresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_all_device);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // This right-hand text is what onRightClick answers.
        mTitleBar.setRightText("添加");
        mTitleBar.setBackgroundC(R.color.white);

    }


    @Override
    public void getDeviceListSuccess(DeviceListBean deviceList, String status) {
        //显示设备列表
        mAllDeviceAdapter = new AllDeviceAdapter(mContext, deviceList.getItems(), status);
        mRcDeviceList.setAdapter(mAllDeviceAdapter);
        mRcDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcDeviceList.addItemDecoration(new DiverDecoration(this, 1));
        mAllDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceListFail(String msg) {
        showTip(msg, false);
    }


    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // No extra data is handed to the Wi-Fi setup screen, only the context.
        startActivity(DeviceWifiActivity.initIntent(mContext, null));
    }


    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void getSysSuccess(GetPlayStatusRespBean resultBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made here rather than in initData so the list reloads whenever the screen
        // comes back, for example after returning from device setup.
        mAllDevicePresenter.getDeviceList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停时关闭线程池任务调度
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }
}
