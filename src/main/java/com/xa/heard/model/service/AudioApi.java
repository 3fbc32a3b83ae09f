package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.IdCollectBean;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.ResultBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AudioApi {

    /**
     * 参数	说明	是否可选
     * topic_name	栏目名称	是
     * topic_id	栏目ID	是
     * parent_name	一级栏目名称	是
     * parent_id	一级栏目Id	是
     */
    @FormUrlEncoded
    @POST("res/v1/topic/query")
    Observable<ResultBean<List<ResTopicBean>>> getResTopic(@Field("topic_id") Long topicId,
                                                           @Field("topic_name") String topicName,
                                                           @Field("parent_id") String parentId,
                                                           @Field("parent_name") String parentName);

    /**
     * post
     * 参数	说明	是否可选
     * classify	资源分类	是
     * user_id	用户id	否
     * topic_name	栏目名称	是
     * name	名称	是
     * channel_id	频道ID	是
     * start	起始序号	否
     * limit	每页条数	否
     * sort	排序	否
     */
    @FormUrlEncoded
    @POST("res/v1/query")
    Observable<ResultBean<ResBean>> getRes(@Field("user_id") @NonNull Long userId,
                                           @Field("classify") String classify,
                                           @Field("topic_name") String topicName,
                                           @Field("name") String name,
                                           @Field("channel_id") Long channelId,
                                           @Field("start-INT") int start,
                                           @Field("limit-INT") int limit,
                                           @Field("sort-INT") int sort);

    /*** res/v1/get
     * 参数	说明	是否可选
     * id	资源id	否
     */
    @FormUrlEncoded
    @POST("res/v1/get")
    Observable<ResultBean<ResBean.ItemsBean>> getResById(@Field("id") @NonNull String id);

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
     * res/v1/collect/delete
     * 参数	说明	是否可选
     * collect_id	收藏ID	否
     */
    @FormUrlEncoded
    @POST("res/v1/collect/delete")
    Observable<ResultBean<String>> removeCollectRes(@Field ("collect_id") @NonNull String collect_id);


    /**res/v1/topic/filter_query 用于频道的查询
     * 参数	说明	是否可选
     * type	类型	是
     * topic_name	频道名称	是
     * classify	分类	是
     */
    @FormUrlEncoded
    @POST("res/v1/topic/filter_query")
    Observable<ResultBean<List<ResTopicBean>>>getResTopicFilter(@Field("type") String type,
                                                                @Field("topic_name") String topicName,
                                                                @Field("classify") String classify);


    /**
     * tag/v1/query 获取所有标签
     * 参数	说明	是否可选
     * user_id	用户id	否
     */
    @FormUrlEncoded
    @POST("tag/v1/query")
    Observable<ResultBean<List<ResTopicBean>>> getUserAllTags(@Field("user_id") @NonNull Long userId);

    /**
     * tag/v1/user_tags 获取用户标签
     * 参数	说明	是否可选
     * user_id	用户id	否
     */
    @FormUrlEncoded
    @POST("tag/v1/user_tags")
    Observable<ResultBean<List<ResTopicBean>>> getUserTags(@Field("user_id") @NonNull Long userId);

    /**
     * tag/v1/update 更新用户标签
     * 参数	说明	是否可选
     * user_id	用户id	否
     * tags	标签	否
     */
    @FormUrlEncoded
    @POST("tag/v1/update")
    Observable<ResultBean<List<ResTopicBean>>> updateUserTags(@Field("user_id") @NonNull Long userId,
                                                              @Field("tags") @NonNull String tags);
}
