/*
 * Shows the scheduled tasks of one device, which the user picks from a spinner in the title bar.
 * initView binds the views and attaches DeviceTaskListPresenter as a fragment. initData fills the
 * spinner with the devices stored for the saved user id, preselects the device whose MAC matches
 * the "deviceId" extra, prepares the task list and asks the presenter for tasks. Results come back
 * through the DevicePlayListView callbacks: updateTaskList moves one running task into the header
 * panel and gives the rest to the adapter, and getDevice reports the spinner's current device.
 * Changing the spinner selection reloads the list, and delete taps in the list go to the
 * presenter's removeTask.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.SpinnerDeviceSelectAdapter;
import com.xa.heard.adapter.TaskListAdapter;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.presenter.DeviceTaskListPresenter;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.image.ImageUtils;
import com.xa.heard.view.DevicePlayListView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemDeleteListener;

import java.util.List;

/**
 * 设备任务
 */
public class DeviceTaskActivity extends AActivity  implements TitleBarListener, DevicePlayListView, AdapterView.OnItemSelectedListener, RecycleItemDeleteListener {

    /**
     * These seven views are filled by ButterKnife.bind in initView and set back to null by the
     * generated binding's unbind, so they are null before initView runs.
     */
    @BindView(R.id.rc_task_list)
    RecyclerView mRcTaskList;
    @BindView(R.id.tv_task_icon)
    ImageView mTvTaskIcon;
    @BindView(R.id.tv_task_name)
    TextView mTvTaskName;
    @BindView(R.id.tv_res_num)
    TextView mTvResNum;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.ll_task_runing)
    LinearLayout mLlTaskRuning;
    private DeviceTaskListPresenter mDeviceTaskPresenter;
    private static final int SELECT_TASKLIST_CODE = 3122;
    private TaskListAdapter mTaskListAdapter;
    private SpinnerDeviceSelectAdapter mSpinnerDeviceSelectAdapter;

    /**
     * With no "deviceId" extra, initData skips preselection and the spinner stays on its default
     * item.
     */
    public static Intent initIntent(Context mContext) {
        Intent newIntent = new Intent(mContext, DeviceTaskActivity.class);
        return newIntent;
    }
    /**
     * The id is compared with DevicesBean.getMac in initData to choose the spinner item.
     */
    public static Intent initIntent(Context mContext, String deviceId) {
        Intent newIntent = new Intent(mContext, DeviceTaskActivity.class);
        newIntent.putExtra("deviceId",deviceId);
        return newIntent;
    }
    public static Intent initIntent(Context mContext, DevicesBean device) {
        Intent newIntent = new Intent(mContext, DeviceTaskActivity.class);
        newIntent.putExtra("device",device);
        // A null device gives a null "deviceId", which initData treats as empty, so nothing is
        // preselected.
        newIntent.putExtra("deviceId",device != null ? device.getMac() : null);
        return newIntent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_task_list);
        // Binding must come before anything below that touches the bound views.
        ButterKnife.bind(this);
        // The presenter is attached as a fragment under a fixed tag and then given this activity
        // as its context.
        mDeviceTaskPresenter = DeviceTaskListPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mDeviceTaskPresenter,"PushDeviceSelectPresenter").commit();
        mDeviceTaskPresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The title text is empty because the middle spinner takes the title's place.
        initDefaultTitleBar("");
        mTitleBar.setMiddleSpinner(true);

        mSpinnerDeviceSelectAdapter = new SpinnerDeviceSelectAdapter(mContext);
        mTitleBar.getMiddleSpinner().setAdapter(mSpinnerDeviceSelectAdapter);
        mTitleBar.getMiddleSpinner().setOnItemSelectedListener(this);
        mTitleBar.setBackgroundC(R.color.white);
        mTitleBar.setTitleBarListener(this, true,false,true);
        mTitleBar.setRightText("");
        UserDBUtils userDBUtils = new UserDBUtils(mContext);
        // A missing "userId" defaults to 0L, and the cast works only if the stored value is a
        // Long.
        Long userId = (Long) SPUtils.get(mContext,"userId",0l);
        List<DevicesBean> devicelist = userDBUtils.getDevicesByUserId(userId);

        mSpinnerDeviceSelectAdapter.setDeviceList(devicelist );
        mSpinnerDeviceSelectAdapter.notifyDataSetChanged();

        // The loop has no break, so when several devices share the MAC the last match is selected.
        // For example, deviceId "X" found at index 2 calls setSelection(2).
        if(!TextUtils.isEmpty(getIntent().getStringExtra("deviceId"))){
            for (int i = 0; i< devicelist.size(); i++){
                if(getIntent().getStringExtra("deviceId").equals(devicelist.get(i).getMac())){
                    mTitleBar.getMiddleSpinner().setSelection(i);
                }
            }
        }


        // The adapter starts with no items. updateTaskList later fills it.
        mTaskListAdapter = new TaskListAdapter(mContext,null);
        mTaskListAdapter.setRecycleItemDeleteListener(this);
        mRcTaskList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcTaskList.setAdapter(mTaskListAdapter);
        mRcTaskList.addItemDecoration(new DiverDecoration(this,LinearLayoutManager.VERTICAL));
        mTaskListAdapter.notifyDataSetChanged();

        // This is the first load. Later loads are triggered by spinner selections.
        mDeviceTaskPresenter.getTaskList();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void updateTaskList(List<GetTaskListRespBean.TaskListBean> taskList) {

        // Only the first task with stat 1 goes to the running panel. It is removed from the passed
        // list itself. The break matters because removal shifts later indices. If no task has stat
        // 1, the panel is hidden.
        mLlTaskRuning.setVisibility(View.GONE);
        for(int i=0;i<taskList.size();i++){
            if(taskList.get(i).getStat() ==1) {
                showRunTask(taskList.get(i));
                taskList.remove(i);
                break;
            }
        }

        // The adapter receives the same list object with the running task removed. For example,
        // tasks with stats [0,1,1] put the first stat-1 task in the panel and hand [0,1] to the
        // adapter.
        mTaskListAdapter.setmItemList(taskList);
        mTaskListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the running-task panel and makes it visible. updateTaskList hides the panel first, so
     * the panel shows only when this method is called.
     */
    private void showRunTask(GetTaskListRespBean.TaskListBean task) {
        mLlTaskRuning.setVisibility(View.VISIBLE);
        mTvTaskName.setText(task.getName());
        // secToTime formats the task duration, which the method name treats as seconds.
        mTvTotalTime.setText("总时长"+TimeUtils.secToTime(task.getTaskDuration()));
        // The count shown is the number of entries in the task's resource list.
        mTvResNum.setText(task.getRes_list().size()+"首");
        String playTime = task.getPlay_time();
        // Type 2 tasks show the weekly rule from play_week. Every other type shows play_date. Both
        // add play_time.
        if(task.getType() == 2){
            mTvPlayTime.setText("每周 "+task.getPlay_week()+" "+playTime);
        }else{
            mTvPlayTime.setText(task.getPlay_date()+" "+playTime);
        }

        // The icon is composed from the task's resources after they are converted by
        // converTaskRes.
        ImageUtils.combinResToIv(mContext, GetTaskListRespBean.TaskListBean.converTaskRes(task.getRes_list()),mTvTaskIcon);
        mLlTaskRuning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDevice runs at click time, so this opens the device selected in the spinner
                // now, not the one selected when the panel was filled.
                startActivity(DevicePalyActivity.initIntent(mContext,getDevice()));
            }
        });

    }

    /**
     * Returns null when the spinner has no selection. Otherwise the selected item id, narrowed to
     * int, is the index passed to the adapter's getItem.
     */
    @Override
    public DevicesBean getDevice() {
        DevicesBean bean = null;
        if(mTitleBar.getMiddleSpinner().getSelectedItem() ==null){
            return null;
        }else{
            Long tempSelect = mTitleBar.getMiddleSpinner().getSelectedItemId();
            bean = (DevicesBean) mSpinnerDeviceSelectAdapter.getItem(tempSelect.intValue());
        }


        return bean;
    }

    @Override
    public void getTaskSuccess(GetTaskListRespBean taskListBean) {
        // The response is only logged as JSON. The list itself reaches the screen through
        // updateTaskList.
        Log.i("getTaskSuccess","getTaskSuccess: "+new Gson().toJson(taskListBean));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row view is cast to TextView and centred each time a selection is made, then the
        // task list is requested again for the newly selected device.
        TextView tv = (TextView) view;
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        mDeviceTaskPresenter.getTaskList();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void OnDeleteClick(Object item) {
        // The item from the list is cast to TaskListBean, so the adapter must report items of that
        // type.
        mDeviceTaskPresenter.removeTask((GetTaskListRespBean.TaskListBean)item);
    }
}
