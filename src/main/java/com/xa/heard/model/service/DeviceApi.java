/*
 * Declares Retrofit endpoints for binding, unbinding, listing and modifying devices, for talking
 * to a device directly, and for goods, user info, image upload and missions. Most methods post a
 * URL-encoded form and return an Observable of ResultBean, so the caller chooses threads and
 * unwraps the payload. checkDevice and setDeviceNet return a plain Call<String> instead. Their
 * relative paths resolve against whichever base URL the Retrofit instance was built with, which
 * the comments give as the device IP. setDeviceNet sends a JSON request body with explicit headers
 * rather than a form. Paths starting with "/blogmanager" resolve from the host root.
 */
package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.DeviceIdBean;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.bean.Goods;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.ResultBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Field keys such as "start-INT", "org_id-LONG" and "devices-ARRAY" are sent as literal names,
 * suffix included, so each key must stay exactly as written. The same path can use different keys
 * in another interface: getDevicePush here sends "org_id-LONG", while HeardApi sends "org_id" for
 * log/v1/device_play_log_list. Boxed Integer and Long parameters may be null, and in that case
 * Retrofit leaves that field out of the form.
 */
public interface DeviceApi {

    /**
     * 绑定设备
     * 参数	说明	是否可选
     * device_model	设备型号	否
     * device_mac	设备MAC地址	否
     * org_id	机构Id	否
     * dept_id	部门Id	是
     * device_name	设备名称	是
     */
    @FormUrlEncoded
    @POST("device/v1/binding")
    Observable<ResultBean<DeviceIdBean>> bindDevice(@Field("device_mac") @NonNull String device_mac,
                                                    @Field("device_model") @NonNull String device_model,
                                                    @Field("org_id-LONG") @NonNull Long org_id,
                                                    @Field("dept_id") Long dept_id,
                                                    @Field("device_name") String device_name);

    /**
     * 解绑设备
     * 参数	说明	是否可选
     * device_id	设备ID	否
     * user_id	用户ID	否
     */
    @FormUrlEncoded
    @POST("device/v1/unbinding")
    Observable<ResultBean<String>> unbindDevice(@Field("device_id") @NonNull String device_id,
                                                @Field("user_id-LONG") @NonNull Long user_id);

    /**
     * 查询设备列表
     * 参数	说明	是否可选
     * org_id	机构Id	否
     * user_id	用户ID	否
     * device_name	设备名称	是
     * grant_type	授权类型	是
     */
    @FormUrlEncoded
    @POST("device/v1/device_list")
    Observable<ResultBean<DeviceListBean>> searchDevice(@Field("org_id") @NonNull Long org_id,
                                                        @Field("user_id") @NonNull Long user_id,
                                                        @Field("device_name") String device_name,
                                                        @Field("grant_type") String grant_type,
                                                        @Field("start-INT") int start,
                                                        @Field("limit-INT") int limit);

    /*修改设备信息
     * device/v1/modify
     * 参数	说明	是否可选
     * devices	设备数据	否*/
    @FormUrlEncoded
    @POST("device/v1/modify")
    Observable<ResultBean<String>> setDeviceInfoModify(@Field("devices-ARRAY") String devices);

    /**
     * 接口路径
     * {设备IP}/check
     * 参数名称	类型	必须	参数描述
     * msg_id	String	是	消息ID
     * timestamp	String	是	时间戳
     */
    @FormUrlEncoded
    @POST("check")
    Call<String> checkDevice(@Field("msg_id") @NonNull String msg_id,
                             @Field("timestamp") @NonNull String timestamp);

    /**
     * 接口路径
     * {设备IP}/set_network
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("set_network")
    Call<String> setDeviceNet(@Body RequestBody body);

    /**
     * 个人中心
     * 商品列表
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/getGoodsList")
    Observable<ResultBean<List<Goods>>> getGoodsList(@Field("pageNo") Integer page,
                                                     @Field("pageSize") Integer client);

    /**
     * 个人中心
     * 兑换商品
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/takeGoods")
    Observable<ResultBean<String>> exchangeGoods(@Field("user") Integer page,
                                                 @Field("goodsid") Integer client,
                                                 @Field("address") String address,
                                                 @Field("phone") String phone);

    /**
     * 插入用户基础信息
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/submitUserInfo")
    Observable<ResultBean<String>> submitUserInfn(
            @Field("id") int id,
            @Field("username") String username,
            @Field("alipayacount") String alipayacount,
            @Field("alipayname") String alipayname,
            @Field("qq") String qq,
            @Field("email") String email,
            @Field("address") String address,
            @Field("bankcardname") String bankcardname,
            @Field("bankcardno") String bankcardno,
            @Field("bankinit") String bankinit);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/blogmanager/user/uploadimg")
    Observable<ResultBean<String>> uploadImge(@Part MultipartBody.Part icon1);

    /**
     * 提交任务
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/submitMission")
    Observable<ResultBean<Mission>>submitMission(@Field("missionId") Integer missionId,
                                                                   @Field("user") Integer user,
                                                                   @Field("url") String url,
                                                                   @Field("section") String section,
                                                                   @Field("roleid") String roleId);

    /**
     * Posts user and taskid to the getMissionDetial path and returns a Mission wrapped in
     * ResultBean, the same payload type that submitMission returns.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/getMissionDetial")
    Observable<ResultBean<Mission>>getTaskInfo(@Field("user") Integer user,
                                               @Field("taskid") Integer taskid);
    /**
     * 个人中心
     * 我的任务
     *
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/takeMission")
    Observable<ResultBean<String>> takeMission(@Field("user") Integer page,
                                               @Field("taskid") Integer client);

    /**
     * 我的设备 平台数据
     * 参数	说明	是否可选
     * org_id	机构ID	否
     * device_id	设备ID	否
     * start	起始序号	是
     * limit	每页数量	是
     */
    @FormUrlEncoded
    @POST("log/v1/device_play_log_list")
    Observable<ResultBean<DeviceResentBean>>getDevicePush(@Field("org_id-LONG") String org_id,
                                                          @Field("device_id-LONG") Long device_id,
                                                          @Field("start-INT") int statr,
                                                          @Field("limit-INT") int limit);
}
