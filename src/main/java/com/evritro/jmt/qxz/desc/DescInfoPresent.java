/*
 * Loads desc info from the server and passes the parsed result to the attached IDescInfoView.
 * getDescInfo shows the loading view, builds a Retrofit service and sends the request as a string
 * map. It runs the call on an IO thread and delivers the callbacks on the main thread. Each
 * callback returns early when no view is attached. The subscription is handed to BasePresent.
 */
package com.evritro.jmt.qxz.desc;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.QxzServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.result.DescInfoResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DescInfoPresent extends BasePresent<IDescInfoView> {

    /**
     * request is a JSON object string. The Activity passes a serialized BaseRequest.
     */
    void getDescInfo(String request) {
        // getView() is used without a null check, so attachView must be called before this method.
        getView().showLoadingView();
        // A new Retrofit instance is built on each call, using the app's shared OkHttpClient and
        // Constant.Base_Url. With no converter added, the response arrives as a raw ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        QxzServiceApi service = retrofit.create(QxzServiceApi.class);
        // The JSON string is parsed back into a Map<String, String>, which is the parameter type
        // the service method expects.
        Observable<ResponseBody> observable = service.getDescInfo(JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {}));
        // The network work runs on the IO scheduler, and all callbacks run on the main thread, so
        // they can touch views.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        // The view may detach before the response arrives. In that case the
                        // callback does nothing.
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
                        // RxJava 1 calls either onCompleted or onError, never both. On failure the
                        // loading view is not dismissed here, and showError is the only view call.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            // string() reads the whole body and can only be read once. The raw
                            // text is logged before parsing.
                            String result = body.string();
                            Log.i("gao", "desc info detail: " + result);
                            DescInfoResult descInfoResult = JSON.parseObject(result, DescInfoResult.class);
                            getView().showDescInfo(descInfoResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                });
        // Handed to BasePresent through addSubscription. This method does not store it anywhere
        // else.
        addSubscription(subscription);
    }
}
