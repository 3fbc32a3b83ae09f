/*
 * Supplies the device to query and receives a task-list response bean or an updated list of its
 * task entries.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;

import java.util.List;

public interface DevicePlayListView extends AppView {
    DevicesBean getDevice();

    void getTaskSuccess(GetTaskListRespBean bean);

    void updateTaskList(List<GetTaskListRespBean.TaskListBean> list);
}
