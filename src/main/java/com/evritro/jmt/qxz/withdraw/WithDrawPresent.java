/*
 * A presenter that sends two withdrawal-related network requests and reports their outcomes to the
 * attached IWithDrawView. withDraw builds its own Retrofit client and subscribes by hand.
 * getWithDrawInfo goes through the request, api and fields helpers of BasePresent instead. In
 * withDraw, each callback first checks getView(), because the view can detach before the response
 * arrives.
 */
package com.evritro.jmt.qxz.withdraw;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.IncomeServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.WithDrawInfoResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawPresent extends BasePresent<IWithDrawView> {
    void withDraw(String params) {

        // The loading view is shown before the request starts and is dismissed in onCompleted.
        getView().showLoadingView();
        // A new Retrofit instance is built on every call, but it shares the application's single
        // OkHttpClient.
        IncomeServiceApi incomeServiceApi = new Retrofit.Builder().baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(IncomeServiceApi.class);
        Log.i("gao", "提现请求：" + params);
        // params must be a JSON object with string values, for example {"a":"1"}, which becomes a
        // map from a to 1. Malformed JSON throws here, on the caller's thread, before any request
        // is sent.
        Map<String, String> paramsMap = JSONObject.parseObject(params, new TypeReference<Map<String, String>>() {
        });
        // The request runs on the io scheduler, and the callbacks are delivered on the main
        // thread, where the view may be touched.
        incomeServiceApi.submitWitchDraw(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (getView() == null) return;
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        // The base class's error handling runs first, and only then does the view
                        // show its error state.
                        super.onError(e);
                        getView().showError();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) return;
                        try {
                            // The body can be read only once. A read or parse failure is reported
                            // through showError rather than crashing.
                            String resultStr = responseBody.string();
                            Log.i("gao", "提现结果：" + resultStr);
                            BaseResult baseResult = JSON.parseObject(resultStr, BaseResult.class);
                            getView().showWithDrawResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                        }

                    }
                });
    }

    /**
     * The lambda passes the parsed WithDrawInfoResult straight to the view.
     */
    void getWithDrawInfo(String params) {
        request(api(IncomeServiceApi.class).getWithDrawInfo(fields(params)), WithDrawInfoResult.class,
                r -> getView().showWithDrawInfo(r));
    }
}
