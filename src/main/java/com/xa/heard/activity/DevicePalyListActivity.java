/*
 * Shows the tasks running on one device. The presenter fragment added in initView delivers task
 * lists to updateTaskList. That method keeps only tasks whose zone mentions the device's IP and
 * shows them through MyAdapter, with this activity as the delete listener. Leaving by the
 * title-bar left button or by the back key goes through setResult(), which reports whether any
 * rows remained before finishing.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.DevicePlayListAdapter;
import com.xa.heard.adapter.MyAdapter;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean.TaskListBean;
import com.xa.heard.presenter.DevicePlayListPresenter;
import com.xa.heard.view.DevicePlayListView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevicePalyListActivity extends AActivity implements DevicePlayListView, RecycleItemDeleteListener, TitleBarListener {

    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    DevicePlayListPresenter mDevicePlayListPresenter;
    DevicePlayListAdapter mDevicePlayListAdapter;
    MyAdapter mMyAdapter;

    public static Intent initIntent(Context from,DevicesBean deviceBean) {

        Intent mIntent = new Intent(from, DevicePalyListActivity.class);
        mIntent.putExtra("device",deviceBean);
        return mIntent;
    }

    /**
     * The list is cast to Serializable for the extra, so callers must pass a list type that
     * implements it, such as ArrayList, or the cast throws.
     */
    public static Intent initIntent(Context from, List<TaskListBean> taskList) {
        Intent mIntent = new Intent(from, DevicePalyListActivity.class);
        mIntent.putExtra("taskList",(Serializable) taskList);
        return mIntent;
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_device_playlist);
        ButterKnife.bind(this);
        mDevicePlayListPresenter = new DevicePlayListPresenter();
        // The presenter fragment is added by tag with no container; the commit is carried out
        // asynchronously.
        getSupportFragmentManager().beginTransaction().add(mDevicePlayListPresenter,"DevicePlayListPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_play_list);
        mTitleBar.setTitleBarListener(this, true, false, false);
        mRcDeviceList.addItemDecoration(new DiverDecoration(mContext, 1));

    }

    @Override
    public void OnDeleteClick(Object o) {

        if(o instanceof TaskListBean){
            TaskListBean deleteBean = (TaskListBean) o;
        }


    }

    @Override
    public void getTaskSuccess(GetTaskListRespBean taskListBean) {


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
    public void updateTaskList(List<TaskListBean> taskList) {

        // A null or empty list returns early and keeps whatever the adapter already shows.
        if(null == taskList || taskList.size() < 1)
            return;
        List<TaskListBean> taskListNew = new ArrayList<>();
        if(null != taskList && taskList.size() > 0){

            for (int i = 0; i < taskList.size(); i++) {
                // Matching is a substring test of the zone text against the IP of the device from
                // the "device" extra. For example, if two of three tasks have zones containing
                // that IP, the new adapter gets those two in their original order.
                if(taskList.get(i).getZone().contains(getDevice().getDevice_ip())){
                    taskListNew.add(taskList.get(i));
                }
            }
        }

        // Each update builds a new adapter and layout manager instead of changing the old ones.
        mMyAdapter = new MyAdapter(mContext,taskListNew);
        mMyAdapter.setmRecycleItemDeleteListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRcDeviceList.setLayoutManager(mLinearLayoutManager);
        mRcDeviceList.setAdapter(mMyAdapter);
        mMyAdapter.notifyDataSetChanged();

    }

    @Override
    public DevicesBean getDevice() {
        return (DevicesBean) getIntent().getSerializableExtra("device");
    }

    @Override
    public void onLeftClick(View v) {
        setResult();
    }

    @Override
    public void onRightClick(View v) {

    }
    /**
     * 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK. The result is canceled only when a list
     * was shown and ended up empty; if no list ever arrived, the adapter is null and OK is sent.
     */
    private void setResult(){
        if(mMyAdapter != null && mMyAdapter.getItemCount() == 0){
            setResult(0);
        }else{
            setResult(-1);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
            // Returning true consumes the back key, so the default back handling does not also
            // finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
