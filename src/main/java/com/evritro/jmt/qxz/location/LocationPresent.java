/*
 * Runs the two network requests behind the region screen and hands the parsed results to an
 * ILocationView. Each method shows the loading view and builds a Retrofit instance on
 * Constant.Base_Url with the application's OkHttpClient. It then turns its JSON argument into a
 * String map, subscribes on the io scheduler, observes on the main thread and registers the
 * subscription through addSubscription. onNext reads the body as text and parses it with fastjson
 * into LocalListResult or BaseResult; onCompleted hides the loading view and onError shows an
 * error. Every callback returns early when no view is attached.
 */
package com.evritro.jmt.qxz.location;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.QxzServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.LocalListResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationPresent extends BasePresent<ILocationView> {
    /**
     * info must be a flat JSON object; for example {"a":"1"} becomes a map holding a=1. A view
     * must already be attached, because getView() is used here without a null check.
     */
    public void getAllCity(String info) {
        getView().showLoadingView();
        // RxJavaCallAdapterFactory lets QxzServiceApi methods return an rx Observable instead of a
        // Call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi serviceApi = retrofit.create(QxzServiceApi.class);
        Map<String, String> map = JSONObject.parseObject(info, new TypeReference<Map<String, String>>() {
        });
        Observable<ResponseBody> observable = serviceApi.getAllCity(map);
        // Network work runs on Schedulers.io(), and results arrive on the Android main thread so
        // the view can update widgets directly.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The view may have been detached by onDestroy before the reply arrives.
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
                        // RXCallBack's own error handling runs first, then the view shows its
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
                            // string() reads the whole body once; a read or parse failure lands in
                            // the catch and shows the error view instead of a result.
                            String info = responseBody.string();
                            Log.i("gao", "location result:   " + info);
                            LocalListResult result = JSON.parseObject(info, LocalListResult.class);
                            getView().showAllCity(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Same pipeline as getAllCity, but it calls updateLocationCity and parses a plain BaseResult;
     * ChoseLocationActivity passes the JSON of an UpdateLocalCityRequest as info.
     */
    public void updateCity(String info) {
        getView().showLoadingView();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi serviceApi = retrofit.create(QxzServiceApi.class);
        Map<String, String> map = JSONObject.parseObject(info, new TypeReference<Map<String, String>>() {
        });
        Observable<ResponseBody> observable = serviceApi.updateLocationCity(map);
        addSubscription(observable.subscribeOn(Schedulers.io())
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
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            String info = responseBody.string();
                            Log.i("gao", "update location result:   " + info);
                            // Only the common result fields are parsed; showUpdateResult checks
                            // the code before reporting success.
                            BaseResult result = JSON.parseObject(info, BaseResult.class);
                            getView().showUpdateResult(result);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
