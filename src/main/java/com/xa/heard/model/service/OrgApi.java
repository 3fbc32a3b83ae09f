/*
 * Declares Retrofit requests for organisations, departments and their members, areas and
 * dictionaries, device grants, user tags and storage buckets. Each method is one POST with
 * form-encoded fields. A Retrofit instance built elsewhere supplies the implementation. Each call
 * returns an RxJava 1 Observable, so nothing is sent until a subscriber attaches, and the reply
 * body is converted into the typed ResultBean. No state is kept between calls. Paths without a
 * leading slash resolve under the base URL, while paths starting with a slash keep only its host.
 */
package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.AreaSyncBean;
import com.xa.heard.model.bean.BucketBean;
import com.xa.heard.model.bean.DeptUserBean;
import com.xa.heard.model.bean.DictsBean;
import com.xa.heard.model.bean.GrantListBean;
import com.xa.heard.model.bean.IdBean;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.OrgSearchBean;
import com.xa.heard.model.bean.QCRBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.model.bean.databasebean.OrgStructureBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface OrgApi {

    /**
     * The id goes under the key org_id-LONG and the reply is read as a single OrgInfoBean.
     */
    @FormUrlEncoded
    @POST("user/v1/org/get")
    Observable<ResultBean<OrgInfoBean>> getOrgDetail(@Field("org_id-LONG") @NonNull Long orgId);


    /**
     * Shares the user/v1/org/query endpoint with getOrgType, so the two requests differ only in
     * which keys arrive. A null industry drops that key and leaves org_name as the only field.
     */
    @FormUrlEncoded
    @POST("user/v1/org/query")
    Observable<ResultBean<List<OrgSearchBean>>> getOrgList(@Field("org_name") @NonNull String orgName,
                                                           @Field("industry") String industry
    );
    /**
     * Posts loginName and passWord as plain form fields to the same query endpoint as getOrgList
     * and reads the reply as a bare string.
     */
    @FormUrlEncoded
    @POST("user/v1/org/query")
    Observable<ResultBean<String>> getOrgType(
            @Field("loginName") String loginName,
            @Field("passWord") String passWord);

    /**
     * start and limit are boxed Integers, so passing null for either omits that paging key
     * entirely. A null parent_id is omitted the same way.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/list")
    Observable<ResultBean<OrgStructureBean>> getDeptList(@Field("org_id-LONG") @NonNull Long orgId,
                                                         @Field("parent_id-LONG") Long parentId,
                                                         @Field("start-INT") Integer start,
                                                         @Field("limit-INT") Integer limit
    );

    /**
     * Sends the same keys as getDeptList plus ver, but to dept/query rather than dept/list. A null
     * ver is simply not sent.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/query")
    Observable<ResultBean<OrgStructureBean>> deptQuery(@Field("org_id-LONG") @NonNull Long orgId,
                                                       @Field("parent_id-LONG") Long parentId,
                                                       @Field("ver") String ver,
                                                       @Field("start-INT") Integer start,
                                                       @Field("limit-INT") Integer limit
    );

    /**
     * Only org_id-LONG is marked required. A null dept_id, role, start or limit each removes its
     * key, so only the non-null filters reach the server.
     */
    @FormUrlEncoded
    @POST("user/v1/user_list")
    Observable<ResultBean<DeptUserBean>> getDeptMember(@Field("org_id-LONG") @NonNull Long orgId,
                                                       @Field("dept_id-LONG") Long deptId,
                                                       @Field("role") String role,
                                                       @Field("start-INT") Integer start,
                                                       @Field("limit-INT") Integer limit
    );


    /**
     * Batch move: all users travel as one caller-built string under users-ARRAY, and Retrofit
     * sends it as a single value without splitting it.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/move_batch")
    Observable<ResultBean<String>> moveDeptMemeber(@Field("users-ARRAY") @NonNull String users);

    /**
     * The batch removal takes a String, while the single removal below takes a Long, so Java picks
     * the endpoint from the argument type. A bare null literal matches both and will not compile
     * without a cast.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/quit_batch")
    Observable<ResultBean<String>> removeDeptMemeber(@Field("users-ARRAY") @NonNull String users);

    /**
     * Removes one membership identified by group_user_id-LONG rather than by user and department.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/quit")
    Observable<ResultBean<String>> removeDeptMemeber(@Field("group_user_id-LONG") @NonNull Long group_user_id);

    /**
     * Single move: all three ids are required, and the source and target departments go under
     * separate keys, old_group_id-LONG and new_group_id-LONG.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/move")
    Observable<ResultBean<String>> moveDeptMemeber(@Field("old_group_id-LONG") @NonNull Long old_group_id,
                                                   @Field("new_group_id-LONG") @NonNull Long new_group_id,
                                                   @Field("user_id-LONG") @NonNull Long user_id);

    /**
     * The Java parameter dicts is sent under the form key key.
     */
    @FormUrlEncoded
    @POST("user/v1/dicts")
    Observable<ResultBean<List<DictsBean>>> getDicts(@Field("key") @NonNull String dicts);

@FormUrlEncoded
    @POST("user/v1/area_list")
    Observable<ResultBean<List<AreaBean>>> getAreaList(@Field("parent_code") String parent_code);

    /**
     * The first five fields are marked required, while org_logo, address, tel and email are
     * dropped when null. The parameter phone is sent as tel and admin_id as org_admin_id. The
     * reply is read as an IdBean.
     */
    @FormUrlEncoded
    @POST("user/v1/org/create ")
    Observable<ResultBean<IdBean>> createOrg(@Field("org_name") @NonNull String org_name,

                                             @Field("area_id") @NonNull String area_id,
                                             @Field("area_name") @NonNull String area_name,
                                             @Field("industry") @NonNull String industry,
                                             @Field("org_admin_id") @NonNull String admin_id,

                                             @Field("org_logo") String org_logo,
                                             @Field("address") String address,
                                             @Field("tel") String phone,
                                             @Field("email") String email);

    /**
     * apply_type and user_id are marked required. org_id, qrcode and apply_note each disappear
     * from the form when null.
     */
    @FormUrlEncoded
    @POST("user/v1/org/join")
    Observable<ResultBean<String>> joinOrg(@Field("apply_type") @NonNull String apply_type,
                                           @Field("user_id-LONG") @NonNull Long user_id,
                                           @Field("org_id-LONG") Long org_id,
                                           @Field("qrcode") String qrcode,
                                           @Field("apply_note") String apply_note);

    /**
     * The user id here is a String under plain user_id, unlike the Long under user_id-LONG that
     * joinOrg sends.
     */
    @FormUrlEncoded
    @POST("user/v1/org/quit")
    Observable<ResultBean<String>> orgQuit(@Field("org_id-LONG") @NonNull Long org_id,
                                           @Field("user_id") @NonNull String user_id);

    /**
     * Only org_id is marked required. Every other key is left out when its argument is null, so a
     * call with just one non-null field sends just that field plus the id. The parameter phone is
     * sent as tel.
     */
    @FormUrlEncoded
    @POST("user/v1/org/modify")
    Observable<ResultBean<String>> modifyOrgInfo(@Field("org_id-LONG") @NonNull Long org_id,
                                                 @Field("org_name") String org_name,
                                                 @Field("org_logo") String org_logo,
                                                 @Field("area_id") String area_id,
                                                 @Field("area_name") String area_name,

                                                 @Field("address") String address,
                                                 @Field("industry") String industry,

                                                 @Field("tel") String phone,
                                                 @Field("email") String email);

    /**
     * The department is identified only by group_id-LONG, with no organisation id sent.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/delete")
    Observable<ResultBean<String>> deptDelete(@Field("group_id-LONG") @NonNull Long group_id);

    /**
     * All three keys are required, including parent_id-LONG, and the reply is read as an IdBean.
     */
    @FormUrlEncoded
    @POST("user/v1/dept/create")
    Observable<ResultBean<IdBean>> createDept(@Field("org_id-LONG") @NonNull Long org_id,
                                              @Field("group_name") @NonNull String group_name,
                                              @Field("parent_id-LONG") @NonNull Long parent_id);

    /**
     * Both qrcode_type and qrcode_data are sent as opaque strings built by the caller, and the
     * reply is read as a QCRBean.
     */
    @FormUrlEncoded
    @POST("user/v1/qrcode/create")
    Observable<ResultBean<QCRBean>> createOrgQCR(@Field("qrcode_type") @NonNull String qrcode_type,
                                                 @Field("qrcode_data") @NonNull String qrcode_data
    );

    /**
     * Uses the same ver key as deptQuery, and a null ver omits the only field.
     */
    @FormUrlEncoded
    @POST("user/v1/area_sync")
    Observable<ResultBean<AreaSyncBean>> areaSync(@Field("ver") String ver);

    /**
     * device_id-LONG is required, while user_id-LONG, grant_user and grant_type are each dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("device/v1/grant")
    Observable<ResultBean<String>> grantMember(@Field("device_id-LONG") @NonNull Long device_id,
                                               @Field("user_id-LONG") Long user_id,
                                               @Field("grant_user") String grant_user,
                                               @Field("grant_type") String grant_type

    );

    /**
     * start and limit are boxed here, so passing null leaves paging out of the request, unlike the
     * int paging in ResourceApi.
     */
    @FormUrlEncoded
    @POST("device/v1/grant_list")
    Observable<ResultBean<GrantListBean>> getGrantList(@Field("device_id-LONG") @NonNull Long device_id,
                                                       @Field("grant_type") String grant_type,
                                                       @Field("start-INT") Integer start,
                                                       @Field("limit-INT") Integer limit);

    /**
     * The leading slash makes this path resolve from the host root instead of under the base URL
     * path. Both arguments are ints and are always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/exchangeCoin")
    Observable<ResultBean<String>> exchangeCoin(@Field("user") int user,
                                                @Field("coinCount") int coinCount);

    /**
     * Resolves from the host root like exchangeCoin. activeCode is omitted when null, leaving only
     * user.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/activeAcount")
    Observable<ResultBean<String>> activeAcount(@Field("user") int user,
                                                @Field("activeCode") String activeCode);

    /**
     * The user id is an int here, while most other methods in this interface pass ids as Long. The
     * reply is read as ResultBean<User>.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/getUserInfo")
    Observable<ResultBean<User>> getUserInfo(@Field("user") int user);

    /**
     * The user id goes under plain user_id without the -LONG suffix. tags is one caller-built
     * string, and the reply is the resulting tag list.
     */
    @FormUrlEncoded
    @POST("tag/v1/update")
    Observable<ResultBean<List<ResTopicBean>>> updateUserTags(@Field("user_id") @NonNull Long user_id,
                                                              @Field("tags") @NonNull String tags);

    /**
     * Uses the same user_id key as updateUserTags but posts to the user_tags endpoint.
     */
    @FormUrlEncoded
    @POST("tag/v1/user_tags")
    Observable<ResultBean<List<ResTopicBean>>> getUserTags(@Field("user_id") @NonNull Long user_id);
    /**
     * Posts to tag/v1/query, and the reply has the same list type as getUserTags.
     */
    @FormUrlEncoded
    @POST("tag/v1/query")
    Observable<ResultBean<List<ResTopicBean>>> getUserAllTags(@Field("user_id") @NonNull Long user_id);

    /**
     * Same endpoint, key and reply type as ResourceApi.getOSSBukect, so both build identical
     * requests.
     */
    @FormUrlEncoded
    @POST("user/v1/buckets")
    Observable<ResultBean<List<BucketBean>>> getOSSBukect(@Field("type") @NonNull String type

    );

}
