/*
 * Retrofit interface for profile editing. One call reads the editable profile, and each set call
 * posts a single field plus the token as a url-encoded form. Every method returns the raw
 * ResponseBody for the caller to parse.
 */
package com.evritro.jmt.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** Profile edit calls. */
public interface UserServiceApi {
    /**
     * The only read in this group; the set calls below each change one profile value.
     */
    @FormUrlEncoded
    @POST("user/getUserEditInfo")
    Observable<ResponseBody> getUserEditInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/setNick")
    Observable<ResponseBody> setNick(@FieldMap Map<String, String> params);

    /**
     * The value is sent as a form string, so an int field in the request entity arrives as its
     * decimal text.
     */
    @FormUrlEncoded
    @POST("user/setSex")
    Observable<ResponseBody> setSex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/setBirth")
    Observable<ResponseBody> setBirth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/setEdu")
    Observable<ResponseBody> setEdu(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/setCareers")
    Observable<ResponseBody> setCareers(@FieldMap Map<String, String> params);
}
