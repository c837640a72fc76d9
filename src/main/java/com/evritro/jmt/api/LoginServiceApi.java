/*
 * Retrofit interface for login and account endpoints, all posted as url-encoded forms. Every call
 * returns the unparsed ResponseBody through an RxJava Observable, so the caller chooses the entity
 * the JSON becomes.
 */
package com.evritro.jmt.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** Login and account calls. */
public interface LoginServiceApi {
    @FormUrlEncoded
    @POST("login/loginByPwd")
    Observable<ResponseBody> loginByPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/changePassword")
    Observable<ResponseBody> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/getPictureCode")
    Observable<ResponseBody> getPictureCode(@FieldMap Map<String, String> params);

    /**
     * Answers with the same raw body as the other calls here; the picture code's vtime and vsign
     * travel back as ordinary map fields.
     */
    @FormUrlEncoded
    @POST("login/bindV3")
    Observable<ResponseBody> bindV3(@FieldMap Map<String, String> params);
}
