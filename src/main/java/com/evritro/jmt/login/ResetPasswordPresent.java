/*
 * Sends a password-change request for an IResetPasswordView and passes the parsed BaseResult back
 * to it. It uses the same pattern as login: show the loading view, then build Retrofit on
 * Constant.Base_Url with the OkHttpClient from MyApplication. The JSON string is turned into a
 * string map, the call runs on the io scheduler and results are delivered on the main thread. The
 * subscription is registered through addSubscription. Callbacks return early when getView() is
 * null.
 */
package com.evritro.jmt.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.LoginServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.result.BaseResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresent extends BasePresent<IResetPasswordView> {

    /**
     * 修改用户密码
     */
    void resetPassword(String request) {
        // Uses the view unchecked, so one must be attached before calling; the loading view is
        // hidden in onCompleted.
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        LoginServiceApi serviceApi = retrofit.create(LoginServiceApi.class);
        // The JSON from ResetPasswordActivity, with its password, old and confirm fields, is
        // parsed back into a string map for changePassword.
        addSubscription(
                serviceApi.changePassword(JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {
                }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                if (getView() == null) {
                                    return;
                                }
                                getView().dismissLoadingView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getView() == null) {
                                    return;
                                }
                                // The base RXCallBack handling runs before the view shows its
                                // error state.
                                super.onError(e);
                                getView().showError();

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (getView() == null) {
                                    return;
                                }
                                try {
                                    // A read failure or malformed response goes to showError. Any
                                    // parsed result, with a success or error code, goes to
                                    // showResetPasswordResult, which checks the code.
                                    String json = responseBody.string();
                                    BaseResult result = JSON.parseObject(json, BaseResult.class);
                                    getView().showResetPasswordResult(result);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("gao", "onNext Exception:" + e.toString());
                                }
                            }
                        })
        );

    }
}
