package com.evritro.jmt.qxz.me;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.api.QxzServiceApi;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.result.ConfigBody;
import com.evritro.jmt.entity.result.ConfigResult;
import com.evritro.jmt.entity.result.FloatIconResult;
import com.evritro.jmt.entity.result.MainNotificationResult;
import com.evritro.jmt.entity.result.QxzUserResult;
import com.evritro.jmt.entity.result.ShareWeiChatResult;
import com.evritro.jmt.utils.ResultUtil;

/**
 * Requests of the me tab; getConfig is also used by the login screens.
 */
public class MePresent extends BasePresent<IMeView> {

    /**
     * 获取配置: copies the server's switches into Constant, then calls showFloatIcon with the floating icon's url.
     */
    public void getConfig(String request) {
        request(api(QxzServiceApi.class).getConfig(fields(request)), ConfigResult.class, result -> {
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
        });
    }

    public void getUserInfo(String request) {
        request(api(QxzServiceApi.class).getUserInfo(fields(request)), QxzUserResult.class,
                r -> getView().getUserInfo(r));
    }

    public void getNotification(String request) {
        request(api(QxzServiceApi.class).getNotification(fields(request)), MainNotificationResult.class,
                r -> getView().showNotificationView(r));
    }

    public void getFloatIconInfo(String request) {
        request(api(QxzServiceApi.class).getFloatIconInfo(fields(request)), FloatIconResult.class,
                r -> getView().showFloatIconInfoResult(r));
    }

    public void getWeiChatShareInfo(String request) {
        request(api(QxzServiceApi.class).getWeiChatShareInfo(fields(request)), ShareWeiChatResult.class,
                r -> getView().showWeiChatInfo(r));
    }

    /**
     * 填写师傅邀请码: the answer has getUserInfo's shape without data, so a refusal goes to getUserInfo (which
     * toasts its msg) and success reloads the user info, which then holds the master.
     */
    public void bindMaster(String request) {
        request(api(QxzServiceApi.class).bindMaster(fields(request)), QxzUserResult.class, r -> {
            if (r.getCode() == ResultUtil.SUCCESS_CODE) {
                getUserInfo(JSON.toJSONString(new BaseRequest()));
            } else {
                getView().getUserInfo(r);
            }
        });
    }
}
