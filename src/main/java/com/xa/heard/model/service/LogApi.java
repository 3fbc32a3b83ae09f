package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.ResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Keys are sent literally, so the logs field goes out as "logs-ARRAY" and takes an already
 * serialized String. A null model, os_ver or resolution is left out of the form.
 */
public interface LogApi {

    /**
     * <b>功能描述：</b>收集设备行为日志<br>
     * <p/>
     * 参数	取值	是否可选
     * bhv_source	行为源	否
     * model	设备型号	是
     * os_ver	系统版本	是
     * resolution	分辨率	是
     * uuid	设备唯一ID	否
     * logs	日志	否
     */
    @FormUrlEncoded
    @POST("log/v1/behavior_log_write")
    Observable<ResultBean<String>> uploadLog(@Field("bhv_source") @NonNull String bhv_source,
                                             @Field("model") String model,
                                             @Field("os_ver") String os_ver,
                                             @Field("resolution") String resolution,
                                             @Field("uuid") @NonNull String uuid,
                                             @Field("logs-ARRAY") @NonNull String logs);
}
