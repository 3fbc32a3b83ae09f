/*
 * Lists the user's devices and marks which ones are playing. A presenter fragment, created in
 * initView, is asked for the device list on every resume. It answers through getDeviceListSuccess
 * or getDeviceListFail, which rebuild the adapter or show a tip. Play-status replies reach
 * getSysSuccess, which updates each device's play flag in the adapter unless the screen is paused.
 * Both the title bar's right image and the add panel open DeviceAddActivity.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.AllDeviceAdapter;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetPlayStatusRespBean;
import com.xa.heard.presenter.AllDevicePresenter;
import com.xa.heard.view.AllDeviceView;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.util.List;

public class DeviceManagerActivity extends AActivity implements AllDeviceView, TitleBarListener {
    @BindView(R.id.rl_device_add)
    RelativeLayout mRlDeviceAdd;
    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    private AllDeviceAdapter mAllDeviceAdapter;
    /**
     * The presenter is a fragment created with this view; it is added by tag with no container so
     * it lives alongside the activity, and the context is handed over after the add is queued.
     */
    private AllDevicePresenter mAllDevicePresenter;
    private List<DevicesBean> deviceList;
    //界面是否暂停
    private boolean isActivityPause;

    public static Intent initIntent(Context from) {

        Intent mIntent = new Intent(from, DeviceManagerActivity.class);
        return mIntent;
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_device_manager);
        ButterKnife.bind(this);
        // newInstance receives this activity as the AllDeviceView that list and status replies are
        // delivered to.
        mAllDevicePresenter = AllDevicePresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mAllDevicePresenter, "AllDevicePresenter").commit();
        mAllDevicePresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_device_manage);
        mTitleBar.setRightImage(R.drawable.btn_addto);
        mTitleBar.setTitleBarListener(this, true, false, true);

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
    public void onLeftClick(View v) {

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key closes the screen. super still receives the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title bar's right image leads to the same add screen as the add panel below.
     */
    @Override
    public void onRightClick(View v) {

        startActivity(DeviceAddActivity.initIntent(mContext));
    }

    @OnClick(R.id.rl_device_add)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_device_add:

                startActivity(DeviceAddActivity.initIntent(mContext));
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, so coming back from the add screen reloads it;
        // the pause flag is cleared right after the request.
        mAllDevicePresenter.getDeviceList();
        isActivityPause = false;
    }

    /**
     * The from value is handed to each new adapter unchanged.
     */
    @Override
    public void getDeviceListSuccess(DeviceListBean deviceListBean,String from) {



        // A non-empty result builds a new adapter, replacing any play states set earlier. An empty
        // result shows the add panel and replaces the old adapter with an empty one.
        if (deviceListBean.getItems().size() > 0) {

            mRlDeviceAdd.setVisibility(View.GONE);
            mAllDeviceAdapter = new AllDeviceAdapter(mContext, deviceListBean.getItems(),from);
            mRcDeviceList.setAdapter(mAllDeviceAdapter);
            // A fresh linear layout manager is attached on each non-empty reply; the empty branch
            // keeps whatever manager was set before.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mRcDeviceList.setLayoutManager(manager);
            mAllDeviceAdapter.notifyDataSetChanged();
        } else {

            mRlDeviceAdd.setVisibility(View.VISIBLE);
            mAllDeviceAdapter = new AllDeviceAdapter(mContext, deviceListBean.getItems(),from);
            mRcDeviceList.setAdapter(mAllDeviceAdapter);
        }

    }

    @Override
    public void getDeviceListFail(String s) {
        // The failure text from the presenter is shown as a tip; the list already on screen stays
        // as it was.
        showTip(s, false);
    }

    /**
     * Reads the adapter's device list, so it relies on a device-list reply having created the
     * adapter first. Replies that arrive while paused are dropped, and the flags wait for the
     * first reply after onResume. Example: devices A and B, one PLAYING task whose zone contains
     * A's IP and one task with another status whose zone contains B's: A ends at 1 and B at 0.
     */
    @Override
    public void getSysSuccess(GetPlayStatusRespBean bean) {

        if(!isActivityPause) {
            for (int j = 0; j < mAllDeviceAdapter.getmDeviceList().size(); j++) {
                mAllDeviceAdapter.getmDeviceList().get(j).setPlaySate(0);
                for (int i = 0; i < bean.getTask_list().size(); i++) {

                    // A device counts as playing if any task whose zone string contains its IP has
                    // status PLAYING. The flag is cleared to 0 at the start of each reply and set
                    // to 1 here.
                    if (bean.getTask_list().get(i).getZone().contains(mAllDeviceAdapter.getmDeviceList().get(j).getDevice_ip())
                            && "PLAYING".equals(bean.getTask_list().get(i).getStatus())) {
                        mAllDeviceAdapter.getmDeviceList().get(j).setPlaySate(1);
                    }
                }
            }
            // A single notify after every device is updated redraws the list once per reply.
            mAllDeviceAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause; getSysSuccess checks it before touching the adapter.
        isActivityPause = true;
    }


}
