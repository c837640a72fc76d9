/*
 * Retrofit interface for the withdraw endpoints. Each method posts its map as url-encoded form
 * fields and emits the raw response body, leaving the JSON parsing to the caller.
 */
package com.evritro.jmt.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/** Withdraw calls. */
public interface IncomeServiceApi {
    @FormUrlEncoded
    @POST("income/getWithDrawInfo")
    Observable<ResponseBody> getWithDrawInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("income/submitWitchDraw")
    Observable<ResponseBody> submitWitchDraw(@FieldMap Map<String, String> params);
}
