/*
 * Presents the user-profile editing screen through an IEditView. Each update method turns a JSON
 * string into a string map and sends it through a Retrofit service built on Constant.Base_Url with
 * the application's OkHttpClient. The work runs on the io scheduler, and results come back on the
 * Android main thread. Each subscription is handed to addSubscription from BasePresent. Every
 * network method shows the loading view first; onCompleted hides it, onError shows an error, and
 * onNext parses the body with fastjson and passes it to the matching show method. Education labels
 * and job data are produced locally, with no network call.
 */
package com.evritro.jmt.me.edit;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evritro.jmt.api.OtherServiceApi;
import com.evritro.jmt.api.UserServiceApi;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.base.RXCallBack;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.JobResult;
import com.evritro.jmt.entity.result.UploadPortraitResult;
import com.evritro.jmt.entity.result.UserInfoResult;
import com.evritro.jmt.utils.FileUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditUserPresent extends BasePresent<IEditView> {



    /**
     * 修改昵称
     * @param request
     */
    void setNick(String request) {
        // Callers must have a view attached, since getView() is used here without the null check
        // the callbacks make.
        getView().showLoadingView();
        // Each call builds a fresh Retrofit instance and service proxy; nothing is cached between
        // requests.
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserServiceApi.class)
                .setNick(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
               .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    // Rx calls onCompleted only after the stream ends without error, so the
                    // loading view is hidden on the success path.
                    @Override
                    public void onCompleted() {
                        // When getView() returns null, the callback does no view work, so a
                        // response that arrives without an attached view touches no UI.
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // The inherited RXCallBack handling runs before the screen's error
                        // display.
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            // string() reads and consumes the whole body, so it can be read only
                            // once. A read or parse failure is caught inside onNext, which means
                            // onCompleted still follows and hides the loading view.
                            String json = result.string();
                            // Only the generic BaseResult is parsed; deciding success or failure
                            // is left to showSetNickResult.
                            BaseResult baseResult = JSON.parseObject(json, BaseResult.class);
                            getView().showSetNickResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * 修改生日
     * @param request
     */
    void setBirth(String request) {
        // Logs the raw request before it is parsed.
        Log.i("gao","set birth request" + request);
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserServiceApi.class)
                .setBirth(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String json = result.string();
                            BaseResult baseResult = JSON.parseObject(json, BaseResult.class);
                            // Logs the raw response JSON after a successful parse.
                            Log.i("gao","set birth result" + json);
                            getView().showSetBirthResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * 获取学历数据
     */
    void getEducationData() {
        // Seven fixed labels, handed to the view in this order; there is no loading view and no
        // request.
        String[] educationArr = {"小学","初中","高中/中专","大学专科(专科)","大学本科","硕士研究生","博士"};
        getView().showEducationInfo(educationArr);
    }


    /**
     * 修改性别
     * @param request
     */
    void setSex(String request) {
        // Follows the same request, thread and callback flow as setNick, but sends the map to
        // setSex and reports through showSetSexResult.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserServiceApi.class)
                .setSex(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String json = result.string();
                            BaseResult baseResult = JSON.parseObject(json, BaseResult.class);
                            getView().showSetSexResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * Runs synchronously on the calling thread and needs getView() non-null for its context.
     */
    public void getJobData() {
        try {
            // Reads the bundled asset job_json through FileUtils and parses it into a JobResult.
            String json = FileUtils.readAssetsTxt(getView().getContext(), "job_json");
            JobResult jobResult = JSON.parseObject(json,JobResult.class);
            getView().showJobData(jobResult);
        } catch (Exception e) { }
    }


    /**
     * 修改行业
     * @param request
     */
    void setJob(String request) {
        // Same flow as setNick, but the service method is setCareers and the result goes to
        // showSetJobResult.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserServiceApi.class)
                .setCareers(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String json = result.string();
                            BaseResult baseResult = JSON.parseObject(json, BaseResult.class);
                            getView().showSetJobResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * 修改学历
     * @param request
     */
    void setEducation(String request) {
        // Same flow as setNick, but it calls setEdu and reports through showSetEduResult.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserServiceApi.class)
                .setEdu(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String json = result.string();
                            BaseResult baseResult = JSON.parseObject(json, BaseResult.class);
                            getView().showSetEduResult(baseResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

    /**
     * 获取信息
     * @param request
     */
    void getUserEditInfoData(String request) {
        // Loads the current profile values. The response is parsed as UserInfoResult rather than
        // BaseResult.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(UserServiceApi.class)
                .getUserEditInfo(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String json = result.string();
                            // Logs the raw profile JSON before parsing, so a parse failure can be
                            // matched against the body it came from.
                            Log.i("gao", "edit: " +json );
                            UserInfoResult userInfoResult = JSON.parseObject(json, UserInfoResult.class);
                            // The view fills its fields from this result; there is no separate
                            // success check here.
                            getView().showUserEditView(userInfoResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }


    /**
     * 上传头像
     * @param request
     */
    void uploadPortrait(String request) {
        // The portrait is sent through the same JSON-to-string-map conversion as the other
        // requests.
        getView().showLoadingView();
        addSubscription(new Retrofit.Builder()
                .baseUrl(Constant.Base_Url)
                .client(MyApplication.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(OtherServiceApi.class)
                .uploadPortrait(JSONObject.parseObject(request,
                        new TypeReference<Map<String, String>>(){}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RXCallBack<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if(getView() == null){
                            return;
                        }
                        getView().dismissLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        super.onError(e);
                        getView().showError();
                    }
                    @Override
                    public void onNext(ResponseBody result) {
                        if(getView() == null){
                            return;
                        }
                        try {
                            String json = result.string();
                            Log.i("gao", "next img " + json);
                            // The response is parsed into UploadPortraitResult so the view can
                            // read its upload-specific fields.
                            UploadPortraitResult uploadPortraitResult = JSON.parseObject(json, UploadPortraitResult.class);
                            getView().showUploadPortraitResult(uploadPortraitResult);
                        } catch (Exception e) {
                            getView().showError();
                            Log.i("gao", "onNext Exception:" + e.toString());
                        }
                    }
                }));
    }

}
