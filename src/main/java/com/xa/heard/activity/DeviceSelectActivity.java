/*
 * Lets the user pick one or more of their stored devices and hands the choice back to the calling
 * screen. initData loads the current user's devices from the local database into a selectable
 * list. The right title-bar button selects all of them. The left button returns the selection
 * under "deviceList" with RESULT_OK and closes. The presenter is attached as a fragment, but this
 * screen leaves its PushDeviceView callbacks empty and gives it only the selected devices.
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
import com.xa.heard.adapter.PushDeviceSelectAdapter;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.presenter.PushDeviceSelectPresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.view.PushDeviceView;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.io.Serializable;
import java.util.List;

public class DeviceSelectActivity extends AActivity implements TitleBarListener, PushDeviceView {

    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    private PushDeviceSelectAdapter pushDeviceSelectAdapter;
    private PushDeviceSelectPresenter mPushDeviceSelectPresenter;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, DeviceSelectActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_select);
        ButterKnife.bind(this);
        mPushDeviceSelectPresenter = PushDeviceSelectPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mPushDeviceSelectPresenter, "PushDeviceSelectPresenter").commit();
        // The presenter receives this activity as its context right after the commit is scheduled.
        mPushDeviceSelectPresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("选择超级音箱");
        mTitleBar.setRightText("全选");
        mTitleBar.setTitleBarListener(this, true, false, true);
        UserDBUtils dbUtils = new UserDBUtils(mContext);
        // The user id comes from preferences, defaulting to 0L, and decides which stored devices
        // are listed.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        List<DevicesBean> deviceList = dbUtils.getDevicesByUserId(userId);
        pushDeviceSelectAdapter = new PushDeviceSelectAdapter(mContext, deviceList);
        mRcDeviceList.setAdapter(pushDeviceSelectAdapter);
        mRcDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        pushDeviceSelectAdapter.notifyDataSetChanged();
    }

    /**
     * The left button returns the selection instead of cancelling. The list is cast to
     * Serializable, so the adapter's list must be serializable for putExtra to accept it.
     */
    @Override
    public void onLeftClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("deviceList", (Serializable) pushDeviceSelectAdapter.getSelectItems());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Guards against a tap before initData has created the adapter.
        if (pushDeviceSelectAdapter != null) {
            pushDeviceSelectAdapter.selectAll();
        }
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void pushDeviceSuccess() {

    }

    @Override
    public void pushDeviceFail(String msg) {

    }

    @Override
    public void setSelectRcVisiable(List<DevicesBean> devicesList) {

    }

    /**
     * The task, schedule and resource getters return null or 0; this screen only supplies the
     * device selection.
     */
    @Override
    public List<ResBean.ItemsBean> getTaskList() {
        return null;
    }

    @Override
    public List<DevicesBean> getSelectDevice() {
        // Returns null, not an empty list, when nothing is selected.
        return pushDeviceSelectAdapter.getSelectItems().size() > 0 ? pushDeviceSelectAdapter.getSelectItems() : null;
    }

    @Override
    public int getPlayType() {
        return 0;
    }

    @Override
    public String getPlayTime() {
        return null;
    }

    @Override
    public String getPlayDate() {
        return null;
    }

    @Override
    public String getPlayWeek() {
        return null;
    }

    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    public String getResId() {
        return null;
    }

    @Override
    public void getResSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResFail(String msg) {

    }

    @Override
    public void uploadVoiceSuccess(String msg) {

    }

    @Override
    public void uploadVoiceFail(String msg) {

    }

    @Override
    public void getDeviceFail(String msg) {

    }

    @Override
    public void getDeviceSuccess(DeviceListBean deviceListBean) {

    }
}
