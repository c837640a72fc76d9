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
import com.evritro.jmt.entity.result.DescIncomeResult;
import com.evritro.jmt.entity.result.ShareClientResult;
import com.evritro.jmt.entity.result.ShareResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The disciples tab's requests: its detail, the share clients and the share info of each type.
 */
public class IDescDetailPresent extends BasePresent<IDescDetailView> {

    void getDescDetail(String request) {
        getView().showLoadingView();
        call(api().getDescDetail(fields(request)), DescIncomeResult.class, r -> getView().showDescDetailView(r));
    }

    void getShareClientInfo(String request) {
        call(api().getShareClientInfo(fields(request)), ShareClientResult.class, r -> getView().showShareClientResult(r));
    }

    void getShareInfo(final int type, String request) {
        call(api().getShareInfo(fields(request)), ShareResult.class, r -> getView().getShareInfo(type, r));
    }

    private QxzServiceApi api() {
        return new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(QxzServiceApi.class);
    }

    private Map<String, String> fields(String request) {
        return JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {});
    }

    /** Runs the call on io and hands the parsed result to show on the main thread while a view is attached. */
    private <T> void call(Observable<ResponseBody> observable, final Class<T> type, final Action1<T> show) {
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
                    public void onNext(ResponseBody body) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            show.call(JSON.parseObject(body.string(), type));
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
