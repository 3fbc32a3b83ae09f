package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.Banner;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.bean.Games;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.model.bean.Notice;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ResultBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Most methods post a form and wrap the payload in ResultBean. getIndexRecommed sends "start" and
 * "limit" as Strings under unsuffixed keys, unlike the "-INT" keys used elsewhere. getDevicePush
 * sends "org_id" without the "-LONG" suffix, while DeviceApi.getDevicePush uses "org_id-LONG" for
 * the same path. getResById, collectRes and removeCollect share paths and keys with AudioApi. The
 * /blogmanager paths start with "/" and so resolve against the host root.
 */
public interface HeardApi {
    /**
     * 首页关注数据查询
     * <p/>
     * 参数	说明	是否可选
     * user_id	用户id	否
     * location	用户所在位置	否
     * source	资源分类	否
     * start	起始序号	是
     * limit	每页条数	是
     */
    @FormUrlEncoded
    @POST("user/v1/location_recommend")
    Observable<ResultBean<IndexResourceBean>> getIndexRecommed(@Field("user_id-LONG") @NonNull Long user_id,
                                                               @Field("source") @NonNull String source,
                                                               @Field("location") @NonNull String location,
                                                               @Field("start") String start,
                                                               @Field("limit") String limit);

    /*** res/v1/get
     * 参数	说明	是否可选
     * id	资源id	否
     */
    @FormUrlEncoded
    @POST("res/v1/get")
    Observable<ResultBean<ResBean.ItemsBean>> getResById(@Field("id") @NonNull String id);

    /**
     * Same path as AudioApi.getRes, but the user and channel keys carry "-LONG" and no classify is
     * sent. A null channelId is omitted, while start, limit and sort are always sent.
     */
    @FormUrlEncoded
    @POST("res/v1/query")
    Observable<ResultBean<ResBean>> getRes(@Field("user_id-LONG") @NonNull Long userId,
                                           @Field("topic_name") String topicName,
                                           @Field("name") String name,
                                           @Field("channel_id-LONG") Long channelId,
                                           @Field("start-INT") int start,
                                           @Field("limit-INT") int limit,
                                           @Field("sort-INT") int sort);

    /*** res/v1/collect/save
     * 参数	说明	是否可选
     * coll_type	收藏类型	否
     * data_id	收藏数据的ID	否
     * data_name	收藏数据的名称	否
     * group_id	收藏分组ID	否
     */
    @FormUrlEncoded
    @POST("res/v1/collect/save")
    Observable<ResultBean<IdCollectBean>> collectRes(@Field("coll_type") @NonNull String collType,
                                                     @Field("data_id") @NonNull String data_id,
                                                     @Field("data_name") @NonNull String data_name,
                                                     @Field("group_id-INT") int group_id);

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
    Observable<ResultBean<DeviceResentBean>> getDevicePush(@Field("org_id") String org_id,
                                                           @Field("device_id-LONG") Long device_id,
                                                           @Field("start-INT") int statr,
                                                           @Field("limit-INT") int limit);
    /**
     * res/v1/collect/delete
     * 参数	说明	是否可选
     * collect_id	收藏ID	否
     */
    @FormUrlEncoded
    @POST("res/v1/collect/delete")
    Observable<ResultBean<String>> removeCollect(@Field ("collect_id") @NonNull String collect_id);
    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("/blogmanager/game/getBannerList")
    Observable<ResultBean<List<Banner>>>getBannerIndex(
            @Field("page") String page, @Field("length") String pageSize);

    /**
     * 获取游戏列表
     */
    @FormUrlEncoded
    @POST("/blogmanager/game/getGameList")
    Observable<ResultBean<List<Games>>>getGameList(
            @Field("page") String page, @Field("length") String pageSize);

    /**
     * 获取公告
     */
    @FormUrlEncoded
    @POST("/blogmanager/game/getNoticeList")
    Observable<ResultBean<List<Notice>>>getNoticeList(
            @Field("page") String page, @Field("length") String pageSize);

    /**
     * 获取任务列表
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/getMissionList")
    Observable<ResultBean<List<Games>>> getMissionList(@Field("page") String page,
                                                       @Field("length") String pageSize,
                                                       @Field("type") String type,
                                                       @Field("usercode") String usercode,
                                                       @Field("client") String client
                                                           );

}
