/*
 * Posts a login name and password as form fields to savelogintime.do once subscribed, and reads
 * the reply as a string result.
 */
package com.xa.heard.model.service;

import com.xa.heard.model.bean.ResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TokenApi {
    @FormUrlEncoded
    @POST("user/v1/savelogintime.do")
    Observable<ResultBean<String>> get(@Field("loginName") String userName,
                                             @Field("passWord") String pwd);
}
