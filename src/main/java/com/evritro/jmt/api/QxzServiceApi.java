/*
 * Retrofit interface for the main app's endpoints, all under the qxz/ path. Every method takes a
 * String-to-String map that Retrofit sends as url-encoded form fields, and emits the raw
 * ResponseBody on an RxJava Observable. Callers turn a request entity into the map and parse the
 * body into an entity themselves. Nothing is sent until the Observable is subscribed.
 */
package com.evritro.jmt.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** Main app calls: WeChat login, config, me tab, disciples, sharing, regions. */
public interface QxzServiceApi {
    /**
     * A map key with a null value makes Retrofit throw instead of sending the request, so every
     * entry needs a value.
     */
    @FormUrlEncoded
    @POST("qxz/loginByWechat")
    Observable<ResponseBody> loginByWechat(@FieldMap Map<String, String> params);

    /**
     * The config fields the server returns are plain JSON in the body; this interface does not
     * store them anywhere.
     */
    @FormUrlEncoded
    @POST("qxz/getConfig")
    Observable<ResponseBody> getConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getUserInfo")
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getNotification")
    Observable<ResponseBody> getNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getFloatIconInfo")
    Observable<ResponseBody> getFloatIconInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getWeiChatShareInfo")
    Observable<ResponseBody> getWeiChatShareInfo(@FieldMap Map<String, String> params);

    /**
     * The invite code reaches the server only as a form field; whether the binding succeeded has
     * to be read from the body.
     */
    @FormUrlEncoded
    @POST("qxz/bindMaster")
    Observable<ResponseBody> bindMaster(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getDescDetail")
    Observable<ResponseBody> getDescDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getDescInfo")
    Observable<ResponseBody> getDescInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getShareClientInfo")
    Observable<ResponseBody> getShareClientInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("qxz/getShareInfo")
    Observable<ResponseBody> getShareInfo(@FieldMap Map<String, String> params);

    /**
     * The region list comes back as raw JSON; mapping it onto a tree of nested items is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("qxz/getAllCity")
    Observable<ResponseBody> getAllCity(@FieldMap Map<String, String> params);

    /**
     * Like every call here, the request goes out only when the Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("qxz/updateLocationCity")
    Observable<ResponseBody> updateLocationCity(@FieldMap Map<String, String> params);
}
