/*
 * Contract for pushing resources to devices. Getters hand the request inputs to the caller: play
 * type, resource id, task name, selected devices, task list, and week, date and time strings.
 * Paired callbacks report the device list, resource, push and voice upload results.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;

import java.util.List;

public interface PushDeviceView extends AppView{
    int getPlayType();
    String getResId();
    String getTaskName();
    List<DevicesBean> getSelectDevice();
    void getDeviceSuccess(DeviceListBean item);
    void getDeviceFail(String errMsg);
    void getResSuccess(ResBean.ItemsBean item);
    void getResFail(String errMsg);
    List<ResBean.ItemsBean> getTaskList();
    String getPlayWeek();
    String getPlayDate();
    String getPlayTime();
    void pushDeviceSuccess();
    void pushDeviceFail(String errMsg);
    void uploadVoiceSuccess(String id);
    void uploadVoiceFail(String errMsg);

    /**
     * Passes the chosen devices back to the view so it can update the selection list.
     */
    void setSelectRcVisiable(List<DevicesBean> devicesBeans);
}
