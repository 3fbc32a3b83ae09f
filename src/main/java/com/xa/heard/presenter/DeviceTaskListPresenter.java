package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.model.manager.MqttManager;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.view.DevicePlayListView;

import java.util.List;

/**
 * newInstance sets only the view, so this presenter has no model: it asks the speaker server over
 * MqttManager.
 */
public class DeviceTaskListPresenter extends APresenter<DeviceApi, DevicePlayListView> {

    public static DeviceTaskListPresenter newInstance(@NonNull DevicePlayListView devicePlayListView){
        DeviceTaskListPresenter mainPresenter = new DeviceTaskListPresenter();
        mainPresenter.mView = devicePlayListView;
        return mainPresenter;
    }

    /**
     * Asks the speaker server to remove the task from the selected speaker, then reloads the list
     * (which also brings back a row whose removal failed).
     */
    public void removeTask(GetTaskListRespBean.TaskListBean taskBean) {
        if (mView.getDevice() != null) {
            MqttManager.getInstance().send("remove_task", mView.getDevice().getDevice_ip(), taskBean, ResultBean.class, new MqttManager.Callback<ResultBean>() {
                @Override
                public void onAnswer(ResultBean answer) {
                    getTaskList();
                }

                @Override
                public void onFail(String msg) {
                    getTaskList();
                }
            });
        }
    }


    public void getTaskList() {
        if (mView.getDevice() != null) {
            MqttManager.getInstance().send("get_task_list", mView.getDevice().getDevice_ip(), null, GetTaskListRespBean.class, new MqttManager.Callback<GetTaskListRespBean>() {
                @Override
                public void onAnswer(GetTaskListRespBean answer) {
                    refreshView(answer.getTask_list());
                }

                @Override
                public void onFail(String msg) {

                }
            });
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
