/*
 * Drives task actions for the current user against the device service: accepting a task, loading
 * its details, submitting a result, uploading an image and saving the user's account details. The
 * user id is read from shared preferences under "userId" as a Long with default 0 and narrowed to
 * int for each call. uploadimg and submitMission form a chain: the string returned by the image
 * upload becomes the command text that submitMission sends. Every request shows the loading view,
 * runs on the IO scheduler, delivers on the main thread and sends failures to bindDeviceFaile.
 */
package com.xa.heard.presenter;

import android.support.annotation.NonNull;

import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.DeviceApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.DeviceRenameView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskPresenter extends APresenter<DeviceApi, DeviceRenameView> {

    public static TaskPresenter newInstance(@NonNull DeviceRenameView deviceWifiView) {
        TaskPresenter bindDevicePresenter = new TaskPresenter();
        bindDevicePresenter.mModel = Client.newRetrofit(Client.BaseURL.URL).create(DeviceApi.class);
        bindDevicePresenter.mView = deviceWifiView;
        return bindDevicePresenter;
    }

    public void takeMission(int taskid) {
        // Both checks run before any loading view is shown. A missing user (id 0) is reported
        // through userInforError first; only then does a zero task id get the fixed failure text.
        int userid = ((Long) SPUtils.get(mContext, "userId", 0l)).intValue();
        if (userid == 0) {
            mView.userInforError();
            return;
        } else if (taskid == 0) {
            mView.bindDeviceFaile("获取任务信息失败");
            return;
        }
        mView.showLoadView();
        // The server's string result is passed straight through to deviceRenameSuccess.
        mSubscription = mModel.takeMission(userid, taskid).flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.bindDeviceFaile(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String string) {
                        mView.deviceRenameSuccess(string);
                    }
                });
    }


    public void getTaskInfo(int taskid) {
        if (taskid == 0) {
            mView.bindDeviceFaile("获取任务信息失败");
            return;
        }
        // Only the task id is validated here. The stored user id is sent as it is, which is 0 when
        // none is saved.
        Long userid = (Long) SPUtils.get(mContext, "userId", 0l);
        mView.showLoadView();
        mSubscription = mModel.getTaskInfo(userid.intValue(), taskid).flatMap(new ResultParse<Mission>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<Mission>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.bindDeviceFaile(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(Mission mission) {
                        // Task details reach the view through bindDeviceSuccess.
                        mView.bindDeviceSuccess(mission);
                    }
                });
    }

    public void submitMission(int taskid, String uploadv, String herdid, String command_text) {
        if (taskid == 0) {
            mView.bindDeviceFaile("获取任务信息失败");
            return;
        }
        Long userid = (Long) SPUtils.get(mContext, "userId", 0l);
        mView.showLoadView();
        // The argument order differs from this method's own: task id first, then user id, command
        // text, uploadv and herdid.
        mSubscription = mModel.submitMission(taskid, userid.intValue(), command_text, uploadv, herdid).flatMap(new ResultParse<Mission>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<Mission>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.bindDeviceFaile(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(Mission  mission) {
                        mView.bindDeviceSuccess(mission);
                    }
                });
    }

    public void uploadimg(int taskid, String uploadv, String herdid,  String path) {
        if (taskid == 0) {
            mView.bindDeviceFaile("获取任务信息失败");
            return;
        }

        mView.showLoadView();
        // The file at path is sent as a multipart part named "file" under its own file name, with
        // the request body built from the File itself.
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        String descriptionString = "hello, 这是文件描述";
        RequestBody description = RequestBody.create(
                MediaType.parse("multipart/form-data"), descriptionString);
        // Only the upload itself runs here. submitMission shows the loading view again when the
        // upload result arrives.
        mSubscription = mModel.uploadImge(body).flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.bindDeviceFaile(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String s) {
                        // Chains to submitMission with the upload's returned string as the command
                        // text, so a task submitted this way carries the upload result rather than
                        // text typed by the caller.
                        submitMission(taskid, uploadv, herdid, s);
                    }
                });

    }


    public void submitUserInof(User user) {
        mView.showLoadView();
        // All ten User fields are sent as separate parameters in this order.
        mSubscription = mModel.submitUserInfn(user.getId(),user.getUsername(),user.getAlipayacount(),
                user.getAlipayname(),user.getQq(),user.getEmail(), user.getAddress(),user.getBankcardname(), user.getBankcardno(), user.getBankinit())
                .flatMap(new ResultParse<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<String>() {
                    @Override
                    public void onFail(String message) {
                        mView.hideLoadView();
                        mView.bindDeviceFaile(message);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoadView();
                    }

                    @Override
                    public void onNext(String  mission) {
                        // Success is signalled with a null Mission, so the view's
                        // bindDeviceSuccess has to accept null.
                        mView.bindDeviceSuccess(null);
                    }
                });
    }
}
