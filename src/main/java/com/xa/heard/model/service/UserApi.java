/*
 * Declares the Retrofit endpoints the app uses for login, registration, passwords, messages,
 * tokens, storage buckets, organisations, QR codes and devices. Retrofit builds an implementation
 * from the annotations at runtime, so no method has a body. Every method is a form-encoded POST
 * whose @Field names become the keys of the body, and most return an rx Observable of ResultBean
 * wrapping the payload type, which the presenters unwrap with ResultParse. Paths that start with
 * '/' resolve from the host root and drop any path in the base URL, while the others resolve
 * relative to it, so one Retrofit instance can reach both the blogmanager and the user/v1 or
 * device/v1 groups. The Call<String> methods return the raw body for callers that run a request
 * outside an Rx chain.
 */
package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.ApplyBean;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.IdBean;
import com.xa.heard.model.bean.LoginBean;
import com.xa.heard.model.bean.MqttTokenBean;
import com.xa.heard.model.bean.OSSSSTBean;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.SceneBean;
import com.xa.heard.model.bean.SysMsgBean;
import com.xa.heard.model.bean.TokenBean;
import com.xa.heard.model.bean.UserIdBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.bean.tnotifymsg;
import com.xa.heard.model.bean.trade;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Callers get an instance through Retrofit's create, as the presenters do with their own
 * interfaces. A method call only builds the request: nothing is sent until the returned Observable
 * is subscribed or the Call is executed or enqueued, so each subscription sends the request again.
 */
public interface UserApi {
//从App服务器的登录（用户登录）
    @FormUrlEncoded
    @POST("user/v1/login")
    Observable<ResultBean<LoginBean>> login(@Field("phone") @NonNull String phone,
                                            @Field("password") @NonNull String password,
                                            @Field("source") @NonNull String source,
                                            @Field("soft_ver") @NonNull String softVer,
                                            @Field("client_uuid") @NonNull String uuid,
                                            @Field("model") @NonNull String model,
                                            @Field("resolution") String resolution,
                                            @Field("os_ver") String os_ver,
                                            @Field("position") String position,
                                            @Field("net_type") String net_type);
    /**
     * A second login that posts only phone and password and returns an IdBean rather than the
     * LoginBean of login. Its leading slash puts it under the host root, so it does not share the
     * relative user/v1 prefix that login uses even when both come from the same base URL.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/loginApp")
    Observable<ResultBean<IdBean>> loginApp(@Field("phone") @NonNull String phone,
                                              @Field("password") @NonNull String password);
//获取订单列表
    @FormUrlEncoded
    @POST("/blogmanager/trade/getTradeList")
    Observable<ResultBean<List<trade>>> getTradeList(@Field("user") int user,
                                                         @Field("page") int page,
                                                         @Field("length") int length);
//发送修改验证密码
    @FormUrlEncoded
    @POST("/blogmanager/user/restPw")
    Observable<ResultBean<String>> restPw(@Field("phone") @NonNull String phone,
                                          @Field("password") @NonNull String password,
                                          @Field("code") @NonNull String code);
    /**
     * Sends exactly the same three fields as restPw but to a separate path, so the server can tell
     * the two calls apart only by the path. The fields are marked non-null, but the annotation is
     * not checked at runtime and Retrofit leaves a null value out of the form body.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/sendRestSMS")
    Observable<ResultBean<String>> sendRestSMS(@Field("phone") @NonNull String phone,
                                               @Field("password") @NonNull String password,
                                               @Field("code") @NonNull String code);
//发送注册验证
    @FormUrlEncoded
    @POST("/blogmanager/user/rigistUser")
    Observable<ResultBean<String>> registPhone(@Field("phone") @NonNull String phone,
                                          @Field("password") @NonNull String password,
                                          @Field("code") @NonNull String code);

    /**
     * Pairs with the three-argument registPhone above: the fields are the same and only the path
     * differs. registPhone is overloaded, and the six-argument form further down targets the
     * relative user/v1/regist_phone, sends source, version, client id and vcode, and returns a
     * UserIdBean instead of a String.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/sendRegistSMS")
    Observable<ResultBean<String>> sendRegistSMS(@Field("phone") @NonNull String phone,
                                               @Field("password") @NonNull String password,
                                               @Field("code") @NonNull String code);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST("/blogmanager/msg/getMsgList")
    Observable<ResultBean<SysMsgBean>> getUserMsg(@Field("start-INT") Integer start,
                                                  @Field("limit-INT") Integer limit);
    /**
     * An overload of getUserMsg that posts to the same path but sends user, page and length
     * instead of start-INT and limit-INT, and reads the payload as a list of tnotifymsg rather
     * than one SysMsgBean. Java picks the overload from the argument types at compile time: three
     * int arguments select this form and two Integer arguments select the other, so changing an
     * argument type can silently switch the endpoint contract.
     */
    @FormUrlEncoded
    @POST("/blogmanager/msg/getMsgList")
    Observable<ResultBean<List<tnotifymsg>>> getUserMsg(@Field("user") int user,
                                                        @Field("page") int page,
                                                        @Field("length") int length
                                                  );

    @FormUrlEncoded
    @POST("/blogmanager/user/check_update")
    Observable<ResultBean<String>> checkUpdate(@Field("version_type") @NonNull String versionType,
                                               @Field("app_ver") @NonNull String appVer,
                                               @Field("user_id-LONG") Long userId);


    /**
     * Marks a single system message as read, identified by message_id. The path is relative, so it
     * resolves under the base URL like the other user/v1 calls, and the reply carries only a
     * String payload inside ResultBean.
     */
    @FormUrlEncoded
    @POST("user/v1/sys_message_readed")
    Observable<ResultBean<String>> setMsgRead(@Field("message_id") @NonNull String msgId);

    /**
     * 获取场景列表
     *
     * @param date
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/scene/list")
    Observable<ResultBean<List<SceneBean>>> getSceneList(@Field("date") @NonNull String date);

    /**
     * Requests a token for the MQTT connection of one user. topics and actions each go as a single
     * form value, so a caller that wants several topics or actions has to pack them into one
     * string before the call.
     */
    @FormUrlEncoded
    @POST("user/v1/mqtt_token_get")
    Observable<ResultBean<MqttTokenBean>> getMqttToken(@Field("source") @NonNull String source,
                                                       @Field("user_id-LONG") @NonNull Long user_id,
                                                       @Field("topics") @NonNull String topics,
                                                       @Field("actions") @NonNull String actions);

    /**
     * Has the same shape as getMqttToken, with buckets in place of topics, and returns an
     * OSSSSTBean. buckets and actions are each sent as one string value.
     */
    @FormUrlEncoded
    @POST("user/v1/oss_sts_get")
    Observable<ResultBean<OSSSSTBean>> getOSSSts(@Field("source") @NonNull String source,
                                                 @Field("user_id-LONG") @NonNull Long user_id,
                                                 @Field("buckets") @NonNull String buckets,
                                                 @Field("actions") @NonNull String actions);

    /**
     * Lists the BucketBean entries for one type value, returned as a list inside ResultBean.
     * Callers must use the method name as it is spelled here.
     */
    @FormUrlEncoded
    @POST("user/v1/buckets")
    Observable<ResultBean<List<BucketBean>>> getOSSBukect(@Field("type") @NonNull String type);

    /**
     * 用户注册
     *
     * @param phone      手机号码
     * @param password   密码
     * @param source     数据来源 AND——安卓App，IOS——苹果App，AWEB——后台页面
     * @param soft_ver   app版本
     * @param client_id  设备ID
     * @param verify_num 验证吗
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/regist_phone")
    Observable<ResultBean<UserIdBean>> registPhone(@Field("phone") @NonNull String phone,
                                                   @Field("password") @NonNull String password,
                                                   @Field("source") @NonNull String source,
                                                   @Field("soft_ver") @NonNull String soft_ver,
                                                   @Field("client_uuid") @NonNull String client_id,
                                                   @Field("vcode") @NonNull String verify_num);

    /**
     * @param phone
     * @param client_uuid
     * @param buss_type   若是用户注册  buss_type为REGIST；若是用户忘记密码，则为RESETPWD；若是商户注册，则为MCHREGIST；
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/vcode/send")
    Observable<ResultBean<String>> sendMessgae(@Field("phone") @NonNull String phone,
                                               @Field("client_uuid") @NonNull String client_uuid,
                                               @Field("buss_type") @NonNull String buss_type);

    /**
     * @param phone
     * @param client_uuid
     * @param buss_type
     * @param vcode       验证码
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/vcode/check")
    Observable<ResultBean<String>> checkMessage(@Field("phone") @NonNull String phone,
                                                @Field("client_uuid") @NonNull String client_uuid,
                                                @Field("buss_type") @NonNull String buss_type,
                                                @Field("vcode") @NonNull String vcode);

    /**
     * 重置密码
     * vcode
     *
     * @param phone
     * @param password
     * @param client_uuid
     * @param vcode
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/password_reset")
    Observable<ResultBean<String>> resetPW(@Field("phone") @NonNull String phone,
                                           @Field("password") @NonNull String password,
                                           @Field("client_uuid") @NonNull String client_uuid,
                                           @Field("vcode") @NonNull String vcode);

    /**
     * 修改密码
     *
     * @param user
     * @param old_pwd
     * @param new_pwd
     * @return
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/password_modify")
    Observable<ResultBean<String>> modifyPW(@Field("user") @NonNull Integer user,
                                           @Field("oldpw") @NonNull String old_pwd,
                                            @Field("newpw") @NonNull String new_pwd);
    /**
     * 刷新token
     *
     * @param refresh_token
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/token_refresh")
    Observable<ResultBean<TokenBean>> refreshToken(@Field("refresh_token") @NonNull String refresh_token,
                                                   @Field("uuid") String uuid);

    /**
     * 刷新token
     *
     * @param refresh_token
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/token_refresh")
    Call<String> refreshTokenSyn(@Field("refresh_token") @NonNull String refresh_token,
                                 @Field("uuid") String uuid);

    /**
     * Posts the same ten fields to the same path as login but returns a raw Call<String> instead
     * of a parsed Observable. It can therefore run synchronously with execute(), and the caller
     * parses the body itself. Any change to login's field list has to be made here as well, or the
     * two requests will differ.
     */
    @FormUrlEncoded
    @POST("user/v1/login")
    Call<String> loginBack(@Field("phone") @NonNull String phone,
                           @Field("password") @NonNull String password,
                           @Field("source") @NonNull String source,
                           @Field("soft_ver") @NonNull String softVer,
                           @Field("client_uuid") @NonNull String uuid,
                           @Field("model") @NonNull String model,
                           @Field("resolution") String resolution,
                           @Field("os_ver") String os_ver,
                           @Field("position") String position,
                           @Field("net_type") String net_type);


    /**
     * 获取用户头像等基本信息
     */
    @FormUrlEncoded
    @POST("user/v1/portrait_get")
    Observable<ResultBean<PortraitBean>> getUserProtrait(@Field("user_id-LONG") @NonNull Long userId);


    /**
     * 设置用户信息
     */
    @FormUrlEncoded
    @POST("user/v1/portrait_set")
    Observable<ResultBean<String>> setPortait(@Field("user_id-LONG") @NonNull Long userId,
                                              @Field("username") String username,
                                              @Field("head_pic") String head_pic,
                                              @Field("sex") String sex,
                                              @Field("birthday") String birthday);

    /**
     * 上报用户信息
     */
    @FormUrlEncoded
    @POST("user/v1/portrait_set")
    Observable<ResultBean<String>> setUserProtrait(@Field("user_id-LONG") @NonNull Long userId,
                                                   @Field("username") String username,
                                                   @Field("head_pic") String head_pic,
                                                   @Field("sex") String sex,
                                                   @Field("birthday") String birthday);

    /**
     * 查询机构
     *
     * @param org_name 输入所需机构的关键字
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/org/query")
    Observable<ResultBean<List<OrgSearchBean>>> searchOrg(@Field("org_name") @NonNull String org_name);

    /**
     * 机构审批列表
     */
    @FormUrlEncoded
    @POST("user/v1/org/apply_list")
    Observable<ResultBean<ApplyBean>> getApplyList(@Field("org_id-LONG") Long org_id,
                                               @Field("user_id-LONG") Long user_id,
                                               @Field("review_user_id-LONG") Long review_user_id,
                                               @Field("review_state-INT") int review_state,
                                               @Field("start-INT") int start,
                                               @Field("limit-INT") int limit);

    /**
     * 机构审批列表
     */
    @FormUrlEncoded
    @POST("user/v1/org/apply_list")
    Observable<ResultBean<String>> getOrgListApply(@Field("org_id-LONG") Long org_id,
                                               @Field("user_id-LONG") Long user_id,
                                               @Field("review_user_id-LONG") Long review_user_id,
                                               @Field("review_state-INT") int review_state,
                                               @Field("start-INT") int start,
                                               @Field("limit-INT") int limit);

    /**
     * 机构审批
     */
    @FormUrlEncoded
    @POST("user/v1/org/apply_review")
    Observable<ResultBean<String>> reviewApply(@Field("apply_id-LONG") @NonNull Long app_id,
                                               @Field("user_id-LONG") @NonNull Long user_id,
                                               @Field("review_state-INT") @NonNull int review_state,
                                               @Field("review_note") String review_note);

    /**
     * 提交加入机构的申请
     *
     * @param apply
     * @param user_id
     * @param org_id
     * @param org_qrcode 二维码数据
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/org/join")
    Observable<ResultBean<String>> joinOrg(@Field("apply") @NonNull String apply,
                                           @Field("user_id-LONG") @NonNull Long user_id,
                                           @Field("org_id-LONG") Long org_id,
                                           @Field("qrcode") String org_qrcode);

    /**
     * 二维码生成
     *
     * @param qrcodeType
     * @param qrcodeData
     * @return
     */
    @FormUrlEncoded
    @POST("user/v1/qrcode/create")
    Observable<ResultBean<String>> createOrgQCR(@Field("qrcode_type") @NonNull String qrcodeType,
                                                @Field("qrcode_data") @NonNull String qrcodeData);

    /**
     * 查询用户下设备列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("device/v1/device_list")
    Observable<ResultBean<DeviceListBean>> searchDevice(@Field("org_id") @NonNull Long org_id,
                                                        @Field("user_id") @NonNull Long user_id,
                                                        @Field("device_name") String device_name,
                                                        @Field("grant_type") String grant_type);

    /**
     * 绑定设备
     *
     * @param device_mac
     * @param device_model
     * @param org_id
     * @param user_id
     * @param org_dept_id
     * @param device_name
     * @return
     */
    @FormUrlEncoded
    @POST("device/v1/binding")
    Observable<ResultBean<String>> bindDevice(@Field("device_mac") @NonNull String device_mac,
                                              @Field("device_model") @NonNull String device_model,
                                              @Field("org_id-LONG") @NonNull Long org_id,
                                              @Field("user_id-LONG") @NonNull Long user_id,
                                              @Field("dept_id-LONG") Long org_dept_id,
                                              @Field("device_name") @NonNull String device_name);
}
