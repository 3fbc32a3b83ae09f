/*
 * Declares Retrofit requests for missions, media resources and their series, collections,
 * recommendations, devices, share links, organisation files, and storage credentials and buckets.
 * Each is a form-encoded POST returning an RxJava 1 Observable of the parsed reply, and nothing is
 * sent until it is subscribed. Several methods share an endpoint and differ only in the keys they
 * send: getRes and the channel-id getResSeriseList both post to res/v1/query, and getShareUrl and
 * getShareUrlById both post to share/v1/get_url. The two getResSeriseList overloads reach
 * different endpoints, and Java picks between them by argument count and types.
 */
package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.AiPushListBean;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.CollectionBean;
import com.xa.heard.model.bean.DeviceListBean;
import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.IdStringBean;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.OSSSSTBean;
import com.xa.heard.model.bean.OrgResGroupBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ResentPlayBean;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.SeriseBean;
import com.xa.heard.model.bean.SeriseListBean;
import com.xa.heard.model.bean.SeriseTypeBean;
import com.xa.heard.model.bean.ShareBean;
import com.xa.heard.model.bean.tmissionresult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Keys, including their type suffixes, are sent literally. Null boxed or String arguments are left
 * out of the form, while int arguments such as start, limit and sort are always present, even as
 * 0.
 */
public interface ResourceApi {

    /**
     * The leading slash makes the path resolve from the host root. Paging uses int pageSize and
     * pageNo instead of start and limit, and the Java parameter page is sent as pageNo.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/getMissionList")
    Observable<ResultBean<List<Mission>>> getMissionList(
            @Field("pageSize") int pageSize,
            @Field("pageNo") int page,
            @Field("type") String type,
            @Field("usercode") String usercode,
            @Field("client") String client
    );
    /**
     * Uses the same host-root path style and int paging as getMissionList, but filters by a user
     * string instead of usercode and client.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/getMissionResult")
    Observable<ResultBean<List<tmissionresult>>> getMissionReslutList(
            @Field("pageSize") int pageSize,
            @Field("pageNo") int page,
            @Field("type") String type,
            @Field("user") String user
    );

    /**
     * Here channel_id is a String under plain channel_id, while the series overload of the same
     * endpoint sends a Long under channel_id-LONG. A null classify, topic_name, res_name or
     * channel_id is each omitted.
     */
    @FormUrlEncoded
    @POST("res/v1/query")
    Observable<ResultBean<ResBean>> getRes(@Field("user_id-LONG") @NonNull Long user_id,
                                           @Field("classify") String classify,
                                           @Field("topic_name") String topic_name,
                                           @Field("res_name") String res_name,
                                           @Field("channel_id") String channel_id,
                                           @Field("start-INT") int start,
                                           @Field("limit-INT") int limit,
                                           @Field("sort-INT") int sort
    );



    /**
     * org_id and user_id are sent without the -LONG suffix that most id keys carry. device_name
     * and grant_type are dropped when null, while start and limit are always sent.
     */
    @FormUrlEncoded
    @POST("device/v1/device_list")
    Observable<ResultBean<DeviceListBean>> searchDevice(@Field("org_id") @NonNull Long org_id,
                                                    @Field("user_id") @NonNull Long user_id,
                                                    @Field("device_name") String device_name,
                                                    @Field("grant_type") String grant_type,
                                                    @Field("start-INT") int start,
                                                    @Field("limit-INT") int limit
    );


  /*最近播放*/
    @FormUrlEncoded
    @POST("log/v1/user_play_log_list ")
    Observable<ResultBean<ResentPlayBean>> getUserResentPlay(@Field("user_id-LONG") @NonNull Long user_id,
                                                             @Field("start-INT") int start,
                                                             @Field("limit-INT") int limit

    );

    /*系列下资源*/
    @FormUrlEncoded
    @POST("res/v1/query")
    Observable<ResultBean<ResBean>> getResSeriseList(@Field("user_id-LONG") @NonNull Long user_id,
                                                     @Field("classify") String classify,
                                                     @Field("topic_name") String topic_name,
                                                     @Field("channel_id-LONG") Long channel_id,
                                                     @Field("start-INT") int start,
                                                     @Field("limit-INT") int limit,
                                                     @Field("sort-INT") int sort
    );

    /* 查系列*/
    @FormUrlEncoded
    @POST("res/v1/channel/query")
    Observable<ResultBean<SeriseListBean>> getResSeriseList(@Field("topic_name") String topic_name,
                                                            @Field("classify") String classify,
                                                            @Field("channel_name") @NonNull String channel_name,
                                                            @Field("start-INT") int start,
                                                            @Field("limit-INT") int limit,
                                                            @Field("sort-INT") int sort
    );

    /**
     * Fetches one series by channel_id-LONG and reads the reply as a SeriseBean rather than a
     * list.
     */
    @FormUrlEncoded
    @POST("res/v1/channel/get")
    Observable<ResultBean<SeriseBean>> getResSeriseDetial(@Field("channel_id-LONG") @NonNull Long channel_id

    );


    /**
     * The resource id is a String under plain id. The reply is a single ResBean.ItemsBean instead
     * of the paged ResBean that getRes returns.
     */
    @FormUrlEncoded
    @POST("res/v1/get")
    Observable<ResultBean<ResBean.ItemsBean>> getResById(@Field("id") @NonNull String res_id
    );

    /**
     * group_id is an int, so the group_id-INT key is always sent, even as 0. The three String
     * fields are marked required.
     */
    @FormUrlEncoded
    @POST("res/v1/collect/save")
    Observable<ResultBean<IdCollectBean>> collectRes(@Field("coll_type") @NonNull String coll_type,
                                                     @Field("data_id") @NonNull String data_id,
                                                     @Field("data_name") @NonNull String data_name,
                                                     @Field("group_id-INT") int group_id
    );

    /**
     * Deletes by collect_id, which is sent as a String.
     */
    @FormUrlEncoded
    @POST("res/v1/collect/delete")
    Observable<ResultBean<String>> removeCollect(@Field("collect_id") @NonNull String collect_id
    );

    /**
     * group_id-LONG is boxed and omitted when null, while start and limit are ints and always
     * sent.
     */
    @FormUrlEncoded
    @POST("res/v1/collect/list")
    Observable<ResultBean<CollectionBean>> getUserCollection(@Field("user_id-LONG") @NonNull Long user_id,
                                                             @Field("group_id-LONG") Long group_id,
                                                             @Field("start-INT") int start,
                                                             @Field("limit-INT") int limit
    );

    /**
     * duration, start and limit are all ints, so each key is present in every request.
     */
    @FormUrlEncoded
    @POST("res/v1/recommend/list")
    Observable<ResultBean<AiPushListBean>> getAiPushList(@Field("user_id-LONG") @NonNull Long user_id,
                                                         @Field("duration-INT") int duration,
                                                         @Field("start-INT") int start,
                                                         @Field("limit-INT") int limit
    );

    /**
     * All four fields are marked required. The Java parameter bucket_name is sent under the key
     * buckets.
     */
    @FormUrlEncoded
    @POST("user/v1/oss_sts_get")
    Observable<ResultBean<OSSSSTBean>> getOSSSts(@Field("source") @NonNull String source,
                                                 @Field("user_id-LONG") @NonNull Long user_id,
                                                 @Field("buckets") @NonNull String bucket_name,
                                                 @Field("actions") @NonNull String actions);

    /**
     * share_type is an int and always sent. The five optional strings after share_data_id are each
     * dropped when null, so a call with all five null sends the same keys as getShareUrlById.
     */
    @FormUrlEncoded
    @POST("share/v1/get_url")
    Observable<ResultBean<ShareBean>> getShareUrl(@Field("share_type") @NonNull int share_type,
                                                  @Field("share_data_id") @NonNull String share_data_id,
                                                  @Field("share_way") String share_way,
                                                  @Field("share_title") String share_title,
                                                  @Field("share_text") String share_text,
                                                  @Field("share_img_url") String share_img_url,
                                                  @Field("share_rule") String share_rule
    );

    /**
     * Sends only share_type and share_data_id to the same endpoint as getShareUrl.
     */
    @FormUrlEncoded
    @POST("share/v1/get_url")
    Observable<ResultBean<ShareBean>> getShareUrlById(@Field("share_type") @NonNull int share_type,
                                                      @Field("share_data_id") @NonNull String share_data_id
    );

    /**
     * A null id omits the only field. The reply is read as a list of SeriseTypeBean.
     */
    @FormUrlEncoded
    @POST("res/v1/classify/get")
    Observable<ResultBean<List<SeriseTypeBean>>> getSeriseType(@Field("id") String id
    );

    /**
     * group_id and name are dropped from the form when null, while start and limit are always
     * sent.
     */
    @FormUrlEncoded
    @POST("res/v1/orgfile_query")
    Observable<ResultBean<ResBean>> getOrgRes(@Field("org_id-LONG") @NonNull Long org_id,
                                              @Field("group_id-LONG") Long group_id,
                                              @Field("name") String name,
                                              @Field("start-INT") int start,
                                              @Field("limit-INT") int limit
    );

    @FormUrlEncoded
    @POST("res/v1/orgfile_save")
    Observable<ResultBean<IdStringBean>> saveRes(@Field("org_id-LONG") @NonNull Long org_id,
                                                 @Field("group_id-LONG") @NonNull Long group_id,
                                                 @Field("res_name") @NonNull String res_name,
                                                 @Field("file_path") @NonNull String file_path,
                                                 @Field("eq") String ext,
                                                 @Field("file_poster") String file_poster,
                                                 @Field("descr") String descr,
                                                 @Field("life_type") @NonNull String life_type);

    /**
     * Same endpoint, key and reply type as OrgApi.getOSSBukect, so both build identical requests.
     */
    @FormUrlEncoded
    @POST("user/v1/buckets")
    Observable<ResultBean<List<BucketBean>>> getOSSBukect(@Field("type") @NonNull String type

    );

    /**
     * The single org_id-LONG key selects the organisation, and the reply is read as a list of
     * OrgResGroupBean.
     */
    @FormUrlEncoded
    @POST("res/v1/group/list")
    Observable<ResultBean<List<OrgResGroupBean>>> getOrgResGroup(@Field("org_id-LONG") @NonNull Long org_id
    );
}
