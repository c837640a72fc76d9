/*
 * Sends password and WeChat login requests for an ILoginView and passes the parsed LoginResult
 * back to it. Each call shows the loading view and builds a Retrofit client on Constant.Base_Url
 * with the OkHttpClient from MyApplication. It turns the JSON request string back into a string
 * map, runs the call on the io scheduler and delivers the results on the main thread. The
 * subscription is registered through addSubscription from BasePresent. Every callback first checks
 * getView() and stops if it is null, but the first line of each call uses the view unchecked, so
 * one must be attached before calling.
 */
package com.evritro.jmt.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.LoginServiceApi;
import com.evritro.jmt.api.QxzServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.result.LoginResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresent extends BasePresent<ILoginView> {

    //密码登录
    void login(String request) {
        // The loading view is hidden again in onCompleted.
        getView().showLoadingView();
        // A new Retrofit instance and LoginServiceApi proxy are built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        LoginServiceApi serviceApi = retrofit.create(LoginServiceApi.class);
        Log.i("gao"," login request");
        // The JSON from LoginByPhoneActivity, with its phone and password fields, is parsed into a
        // Map<String, String>. The TypeReference keeps the generic types, and the map is passed to
        // loginByPwd.
        addSubscription(
                serviceApi.loginByPwd(JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {
                }))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RXCallBack<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                                // Each callback returns at once when no view is attached, for
                                // example after the activity has been destroyed and detached.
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
                                // The base RXCallBack handling runs before the view is told to
                                // show its error state.
                                super.onError(e);
                                getView().showError();

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (getView() == null) {
                                    return;
                                }
                                try {
                                    // string() reads the whole body. A read failure or a malformed
                                    // response goes to showError instead of producing a result.
                                    String json = responseBody.string();
                                    LoginResult result = JSON.parseObject(json, LoginResult.class);
                                    // Success and failure codes both arrive here; the view decides
                                    // what the code means.
                                    getView().showLoginResult(result);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("gao", "onNext Exception:" + e.toString());
                                }
                            }
                        })
        );

    }

    //微信登录
    void loginByWechat(String request) {
        // Follows the same flow as login, but calls QxzServiceApi.loginByWechat, and the result
        // goes to the same showLoginResult.
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi serviceApi = retrofit.create(QxzServiceApi.class);
        Log.i("gao"," login wechat request");
        addSubscription(
                serviceApi.loginByWechat(JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {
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
                                // The base handling runs first, then the view shows its error
                                // state.
                                super.onError(e);
                                getView().showError();

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                if (getView() == null) {
                                    return;
                                }
                                try {
                                    String json = responseBody.string();
                                    Log.i("gao", "login: response received");
                                    // The response is parsed into the same LoginResult type as
                                    // password login, so the view handles both the same way.
                                    LoginResult result = JSON.parseObject(json, LoginResult.class);
                                    getView().showLoginResult(result);
                                } catch (Exception e) {
                                    getView().showError();
                                    Log.i("gao", "onNext Exception:" + e.toString());
                                }
                            }
                        })
        );

    }



}
