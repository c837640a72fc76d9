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
import com.evritro.jmt.entity.result.LoginResult;
import com.evritro.jmt.entity.result.PictureCodeResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the picture code and binds phone and password to the account (a new one, or the WeChat one by open id).
 */
public class BindPhonePresent extends BasePresent<IBindPhoneView> {

    private LoginServiceApi api() {
        return new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(LoginServiceApi.class);
    }

    private static Map<String, String> fields(String request) {
        return JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {
        });
    }

    //图形验证码
    void getPictureCode(String request) {
        request(api().getPictureCode(fields(request)), PictureCodeResult.class);
    }

    //绑定手机号和密码
    void bindV3(String request) {
        request(api().bindV3(fields(request)), LoginResult.class);
    }

    private <T> void request(Observable<ResponseBody> observable, final Class<T> type) {
        getView().showLoadingView();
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
                            T result = JSON.parseObject(responseBody.string(), type);
                            if (result instanceof PictureCodeResult) {
                                getView().showPictureCodeResult((PictureCodeResult) result);
                            } else {
                                getView().showBindV2Result((LoginResult) result);
                            }
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
