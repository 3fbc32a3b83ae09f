package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.view.DevicePlayListView;

import java.util.List;

/**
 * newInstance sets only the view, so this presenter has no model.
 */
public class DeviceTaskListPresenter extends APresenter<DeviceApi, DevicePlayListView> {

    public static DeviceTaskListPresenter newInstance(@NonNull DevicePlayListView devicePlayListView){
        DeviceTaskListPresenter mainPresenter = new DeviceTaskListPresenter();
        mainPresenter.mView = devicePlayListView;
        return mainPresenter;
    }

    public void removeTask(GetTaskListRespBean.TaskListBean taskBean) {

    }


    public void getTaskList() {
        if (mView.getDevice() != null) {

        }
    }


    /**
     * Hands the task list to the view unchanged.
     */
    public void refreshView(List<GetTaskListRespBean.TaskListBean> taskList) {
        mView.updateTaskList(taskList);
    }

    public void getTask() {

    }
}
