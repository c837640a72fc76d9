/*
 * Retrofit interface for the portrait upload, which sends the image as one url-encoded form field.
 */
package com.evritro.jmt.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** Uploads. */
public interface OtherServiceApi {
    @FormUrlEncoded
    @POST("other/uploadPortrait")
    Observable<ResponseBody> uploadPortrait(@FieldMap Map<String, String> params);
}
