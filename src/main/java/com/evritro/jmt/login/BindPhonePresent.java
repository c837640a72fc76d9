package com.evritro.jmt.login;

import com.evritro.jmt.api.LoginServiceApi;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.entity.result.LoginResult;
import com.evritro.jmt.entity.result.PictureCodeResult;

/**
 * Loads the picture code and binds phone and password to the account (a new one, or the WeChat one by open id).
 */
public class BindPhonePresent extends BasePresent<IBindPhoneView> {

    //图形验证码
    void getPictureCode(String request) {
        getView().showLoadingView();
        request(api(LoginServiceApi.class).getPictureCode(fields(request)), PictureCodeResult.class,
                r -> getView().showPictureCodeResult(r));
    }

    //绑定手机号和密码
    void bindV3(String request) {
        getView().showLoadingView();
        request(api(LoginServiceApi.class).bindV3(fields(request)), LoginResult.class,
                r -> getView().showBindV2Result(r));
    }
}
