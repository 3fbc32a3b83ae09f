/*
 * Wraps RxPermissions so callers can ask for Android permissions and get a RequestPermission
 * callback. requestPermission() drops permissions that are already granted and calls success at
 * once if none remain. Otherwise it requests the rest and calls success or failure from the
 * Boolean that RxPermissions emits, with stream errors sent to the given RxErrorHandler. Named
 * helpers fix the permission set for each feature, and proRxErrorHandler builds that handler from
 * the application instance.
 */
package com.xa.heard.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AApplication;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import timber.log.Timber;

public class PermissionUtil {

    private PermissionUtil(){
    }
    /**
     * Tag used for the Timber debug lines below.
     */
    public static final String TAG = "Permission";

    public static void requestPermission(final RequestPermission requestPermission, final RxPermissions rxPermissions,
                                         final RxErrorHandler errorHandler, final String... permissions)
            throws Exception{

        // A null or empty list returns without calling either callback, so the caller gets no
        // answer.
        if(permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        // 过滤调已经获取的权限
        for (String permission : permissions) {
            // For example, if READ_PHONE_STATE is granted and CAMERA is not, only CAMERA is
            // requested.
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }

        if (needRequest.size() == 0) {//全部权限都已获取, 直接跳过
            requestPermission.onRequestPermissionSuccess();
        }else {//重新申请失败的权限
            rxPermissions.request(needRequest.toArray(new String[needRequest.size()]))
                    .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A false value calls the failure callback. The exception thrown and
                            // caught right after it only prints a stack trace.
                            if (aBoolean) {
                                Timber.tag(TAG).d("Request permissons success");
                                requestPermission.onRequestPermissionSuccess();
                            } else {
                                Timber.tag(TAG).d("Request permissons failure");
                                requestPermission.onRequestPermissionFailure();
                                try {
                                    throw new Exception();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Success runs synchronously when everything is already granted; otherwise the callback runs
     * later from the subscriber.
     */
    public interface RequestPermission{
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure();
    }

    public static void launchCamera(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.CAMERA);
    }

    public static void launchReadPhoneState(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        // Asks for the camera as well as phone state. readPhonestate, which
        // WelecomePresenter.login uses, asks for phone state alone.
        requestPermission(requestPermission, rxPermissions, errorHandler,Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA);
    }

    public static void externalStorage(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void sendSms(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.SEND_SMS);
    }

    public static void callPhone(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    public static void readPhonestate(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.READ_PHONE_STATE);
    }

    public static void recordState(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        // Asks for audio recording together with external storage writing.
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void readPhoneState1(final RequestPermission requestPermission, final RxPermissions rxPermissions, final RxErrorHandler errorHandler)
            throws Exception{
        // Asks for phone state together with external storage writing.
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * WelecomePresenter passes ResponseErroListener.EMPTY here.
     */
    public static RxErrorHandler proRxErrorHandler(ResponseErroListener responseErroListener){
        return RxErrorHandler
                .builder()
                .with(AApplication.getApplicationInstants())
                .responseErroListener(responseErroListener)
                .build();
    }
}
