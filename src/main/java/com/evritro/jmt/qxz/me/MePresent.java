package com.evritro.jmt.qxz.me;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.QxzServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.ConfigBody;
import com.evritro.jmt.entity.result.ConfigResult;
import com.evritro.jmt.entity.result.FloatIconResult;
import com.evritro.jmt.entity.result.MainNotificationResult;
import com.evritro.jmt.entity.result.QxzUserResult;
import com.evritro.jmt.entity.result.ShareWeiChatResult;
import com.evritro.jmt.utils.ResultUtil;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Requests of the me tab; getConfig is also used by the login screens.
 */
public class MePresent extends BasePresent<IMeView> {

    private QxzServiceApi api() {
        return new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(QxzServiceApi.class);
    }

    /**
     * 获取配置: copies the server's switches into Constant, then calls showFloatIcon with the floating icon's url.
     */
    public void getConfig(String request) {
        addSubscription(api().getConfig(JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            ConfigResult result = JSON.parseObject(responseBody.string(), ConfigResult.class);
                            if (result.getCode() != ResultUtil.SUCCESS_CODE || result.getData() == null) {
                                return;
                            }
                            ConfigBody body = result.getData();
                            Constant.IS_SHOW_LOGIN_QQ = body.getIsShowLoginQQ();
                            Constant.SERVICE_QQ = body.getServiceQQ();
                            Constant.IMAGE_VALID_CODE_ENABLE = body.getImageValidCodeEnable();
                            Constant.CHANGE_LOGIN_APP_TIP = body.getChangeLoginAppTip();
                            Constant.DESC_INTRO = body.getDescIntro();
                            getView().showFloatIcon(body.getFloatIcon());
                        } catch (Exception e) {
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    public void getUserInfo(String request) {
        request(api().getUserInfo(map(request)), QxzUserResult.class, r -> getView().getUserInfo(r));
    }

    public void getNotification(String request) {
        request(api().getNotification(map(request)), MainNotificationResult.class, r -> getView().showNotificationView(r));
    }

    public void getFloatIconInfo(String request) {
        request(api().getFloatIconInfo(map(request)), FloatIconResult.class, r -> getView().showFloatIconInfoResult(r));
    }

    public void getWeiChatShareInfo(String request) {
        request(api().getWeiChatShareInfo(map(request)), ShareWeiChatResult.class, r -> getView().showWeiChatInfo(r));
    }

    /**
     * 填写师傅邀请码: the answer has getUserInfo's shape without data, so a refusal goes to getUserInfo (which
     * toasts its msg) and success reloads the user info, which then holds the master.
     */
    public void bindMaster(String request) {
        request(api().bindMaster(map(request)), QxzUserResult.class, r -> {
            if (r.getCode() == ResultUtil.SUCCESS_CODE) {
                getUserInfo(JSON.toJSONString(new BaseRequest()));
            } else {
                getView().getUserInfo(r);
            }
        });
    }

    private static Map<String, String> map(String request) {
        return JSONObject.parseObject(request, new TypeReference<Map<String, String>>() {
        });
    }

    /**
     * Runs the call on io, parses the body as type on the main thread and hands it to show while the view is attached.
     */
    private <T extends BaseResult> void request(Observable<ResponseBody> call, final Class<T> type, final Action1<T> show) {
        addSubscription(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            show.call(JSON.parseObject(responseBody.string(), type));
                        } catch (Exception e) {
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }
}
