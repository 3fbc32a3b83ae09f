/*
 * Lets the user pick devices and push a playback task to them, and loads the data that screen
 * needs. getResDetail, getDeviceList and getBuckets follow one pattern: they call the ResourceApi
 * Retrofit model, unwrap the reply with ResultParse on the io scheduler, and report the result to
 * PushDeviceView on the main thread, hiding the loading view on failure or completion. pushTask
 * reads the selected devices and task settings from the view, builds a task bean and sends it over
 * MQTT, and pushResult turns the reply into a view callback. getDeviceList and getBuckets read ids
 * from SPUtils first and stop with a view error when an id is missing or zero.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.mqttbean.GetTaskListRespBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.manager.MqttManager;
import com.xa.heard.model.service.ResourceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.PushDeviceView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushDeviceSelectPresenter extends APresenter<ResourceApi, PushDeviceView> {
    /**
     * 任务类型 0即时任务，1定时任务，2循环任务
     */
    public static final int TASK_IME = 0;
    public static final int TASK_TIMED = 1;
    public static final int TASK_LOOP = 2;
    /**
     * Only its setter and getter touch this list within this class.
     */
    private List<DevicesBean> mListDevices;
    /**
     * The task's resource items. getmListTask creates this list on first read, but getTaskDuration
     * reads the field directly.
     */
    private List<ResBean.ItemsBean> mListTask;

    public static PushDeviceSelectPresenter newInstance(@NonNull PushDeviceView pushDeviceView) {
        PushDeviceSelectPresenter pushDevicePresenter = new PushDeviceSelectPresenter();
        pushDevicePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(ResourceApi.class);
        pushDevicePresenter.mView = pushDeviceView;
        return pushDevicePresenter;
    }

    public void setmListDevices(List<DevicesBean> listDevices) {
        this.mListDevices = listDevices;
    }

    public List<DevicesBean> getmListDevices() {
        return mListDevices;
    }

    public void setmListTask(List<ResBean.ItemsBean> listTask) {
        this.mListTask = listTask;
    }

    public List<ResBean.ItemsBean> getmListTask() {
        // Created lazily so callers can add to the list without a null check. After
        // setmListTask(null), the next read returns a fresh empty list.
        if (mListTask == null)
            mListTask = new ArrayList<>();
        return mListTask;
    }

    /**
     * Sums the item durations of mListTask, so items of 30 and 45 give 75. The field must already
     * be set by setmListTask or getmListTask, or the loop has no list to read.
     */
    public int getTaskDuration() {
        int duration = 0;
        for (int i = 0; i < mListTask.size(); i++) {
            duration += mListTask.get(i).getDuration();
        }
        return duration;
    }

    /**
     * 获取资源详情
     */
    public void getResDetail() {
        mView.showLoadView();
        // The resource id comes from the view at call time.
        mSubscription = mModel.getResById(mView.getResId())
                .flatMap(new ResultParse<ResBean.ItemsBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<ResBean.ItemsBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getResFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(ResBean.ItemsBean audioBean) {
                        if (mView != null)
                            mView.getResSuccess(audioBean);
                    }
                });
    }


    /**
     * 获取存储空间列表
     */
    public void getBuckets() {
        // A stored default of 0L stands for "no user", so both null and 0 end the call before the
        // loading view is shown.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.pushDeviceFail(mContext.getString(R.string.user_error));
            return;
        }
        mView.showLoadView();
        // Asks for the "img" bucket list. The reply's first entry is handed to uploadImg.
        mSubscription = mModel.getOSSBukect("img")
                .flatMap(new ResultParse<List<BucketBean>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<List<BucketBean>>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.pushDeviceFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(List<BucketBean> bukectList) {
                        // Only the first bucket of the list is used.
                        uploadImg(userId, bukectList.get(0).getBucket_name(),bukectList.get(0).getEndpoint(), bukectList.get(0).getAccess_domain());
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadImg(Long userId, String bukect,String endPoint, String domian) {

    }

    /**
     * 获取设备列表
     */
    public void getDeviceList() {
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        if (userId == null || userId == 0) {
            mView.getDeviceFail(mContext.getString(R.string.user_error));
            return;
        }
        Long orgId = (Long) SPUtils.get(mContext, "orgId", 0L);
        if (orgId == null || orgId == 0) {
            mView.getDeviceFail(mContext.getString(R.string.tips_org_error));
            return;
        }
        mView.showLoadView();
        // The request sends orgId and userId, a null third argument, the "TASK" string, and 0 and
        // 1000 as its last two values.
        mSubscription = mModel.searchDevice(orgId, userId, null,"TASK", 0, 1000)
                .flatMap(new ResultParse<DeviceListBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<DeviceListBean>() {
                    @Override
                    public void onFail(String msg) {
                        mView.hideLoadView();
                        mView.getDeviceFail(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(DeviceListBean deviceList) {
                        // The view gets the whole bean first, then its item list for the selection
                        // list.
                        mView.getDeviceSuccess(deviceList);
                        mView.setSelectRcVisiable(deviceList.getItems());
                    }
                });

    }

    /**
     * 推送任务
     */
    public void pushTask() {
        // A null or empty selection is rejected, so zone never goes out empty.
        if (mView.getSelectDevice() == null || mView.getSelectDevice().isEmpty()) {
            mView.pushDeviceFail(getString(R.string.tips_please_select_device));
            return;
        }
        String zone = "";
        for (int i = 0; i < mView.getSelectDevice().size(); i++) {
            if (i == mView.getSelectDevice().size() - 1) {
                zone = zone + mView.getSelectDevice().get(i).getDevice_ip();
            } else {
                zone = zone + mView.getSelectDevice().get(i).getDevice_ip() + ",";
            }
        }
        // Name, type, date, time and week are copied from the view as they stand. None of them is
        // checked here.
        GetTaskListRespBean.TaskListBean task = new GetTaskListRespBean.TaskListBean();
        task.setName(mView.getTaskName());
        task.setType(mView.getPlayType());
        task.setPlay_date(mView.getPlayDate());
        task.setPlay_time(mView.getPlayTime());
        task.setPlay_week(mView.getPlayWeek());
        List<GetTaskListRespBean.TaskListBean.ResListBean> resList = new ArrayList<>();
        // Reads the view's task list, not mListTask. Each item's duration is added to whatever
        // taskDuration the new bean starts with, so items of 30 and 45 add 75.
        for (ResBean.ItemsBean item : mView.getTaskList()) {
            GetTaskListRespBean.TaskListBean.ResListBean res = new GetTaskListRespBean.TaskListBean.ResListBean();
            res.setRes_id(item.getRes_id());
            res.setName(item.getName());
            res.setPoster(item.getPoster());
            res.setDuration(item.getDuration());
            resList.add(res);
            task.setTaskDuration(task.getTaskDuration() + item.getDuration());
        }
        task.setRes_list(resList);
        // Sends under "push_task" to the joined zone and parses the reply as a ResultBean. Any
        // answer counts as success, whatever it holds, and any failure message is replaced by the
        // fixed push-fail string.
        MqttManager.getInstance().send("push_task", zone, task, ResultBean.class, new MqttManager.Callback<ResultBean>() {
            @Override
            public void onAnswer(ResultBean answer) {
                pushResult(true);
            }

            @Override
            public void onFail(String msg) {
                pushResult(false);
            }
        });
    }


    /**
     * 推送任务结果
     *
     * @param result 推送结果
     * */
    public void pushResult(boolean result) {
        if (result) {
            mView.pushDeviceSuccess();
        } else {
            mView.pushDeviceFail(getString(R.string.tips_push_fail));
        }
    }


}
