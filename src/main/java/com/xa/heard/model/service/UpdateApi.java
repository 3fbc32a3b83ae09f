/*
 * Declares two form POSTs under the host-root /blogmanager/user path, one checking for an app
 * update and one submitting a comment.
 */
package com.xa.heard.model.service;

import android.support.annotation.NonNull;

import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.UpdateBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateApi {
    /**
     * Unlike the other calls, this reply is parsed straight into UpdateBean with no ResultBean
     * wrapper. A null user_id leaves that key out.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/check_update")
    Observable<UpdateBean> checkUpdate(
            @Field("version_type") @NonNull String version_type,
            @Field("app_ver") @NonNull String apk_ver,
            @Field("user_id-LONG") Long user_id
    );
    /**
     * The int user_id is always sent under submituserid. user_name goes under submitusename and is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/blogmanager/user/addComment")
    Observable<ResultBean<String>> submitComment(
            @Field("text") @NonNull String text,
            @Field("submituserid") @NonNull int user_id,
            @Field("submitusename") String user_name
    );
}
