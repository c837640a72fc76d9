/*
 * Starts a WeChat auth request, turns the code that onNewIntent receives into a login call, and
 * stores the returned token on success. The presenter and the EventBus registration live from
 * onCreate to onDestroy. onLoginEvent runs on the main thread, opens MainActivity and finishes
 * this screen.
 */
package com.evritro.jmt.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.MainActivity;
import com.evritro.jmt.R;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.event.LoginEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.WechatLoginRequest;
import com.evritro.jmt.entity.result.LoginResult;
import com.evritro.jmt.sp.RequestSp;
import com.evritro.jmt.utils.ResultUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login screen: WeChat login (the auth code comes back through WXEntryActivity) or phone and password.
 * Any successful login (LoginEvent) opens the main screen.
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    /**
     * Intent extra key that onNewIntent reads the auth code from; the sender must put the code
     * under this same key.
     */
    public static final String EXTRA_WX_CODE = "wx_code";
    LoginPresent mPresent;
    IWXAPI mWXApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPresent = new LoginPresent();
        mPresent.attachView(this);
        mWXApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false);
        mWXApi.registerApp(Constant.WX_APP_ID);
        // Registered here and unregistered in onDestroy, so a LoginEvent posted while this screen
        // exists, including its own, reaches onLoginEvent.
        EventBus.getDefault().register(this);
        findViewById(R.id.btn_login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askWechatCode();
            }
        });
        findViewById(R.id.tv_login_by_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginByPhoneActivity.start(LoginActivity.this);
            }
        });
    }

    private void askWechatCode() {
        // Without WeChat installed no request is sent; a toast is shown and the method returns.
        if (!mWXApi.isWXAppInstalled()) {
            showToast("未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope selects what WeChat authorizes; state is a fixed marker sent along with the
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "jmt_login";
        mWXApi.sendReq(req);
    }

    /**
     * WXEntryActivity brings WeChat's auth code here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Null when the new intent carries no code, and then nothing is sent.
        String code = intent.getStringExtra(EXTRA_WX_CODE);
        if (code != null) {
            WechatLoginRequest request = new WechatLoginRequest();
            request.setCode(code);
            mPresent.loginByWechat(JSON.toJSONString(request));
        }
    }

    @Override
    public void showLoginResult(LoginResult result) {
        // On success the token goes both into the static BaseRequest.token and through
        // RequestSp.setToken. A LoginEvent is then posted, which this screen's own onLoginEvent
        // receives.
        if (ResultUtil.checkCode(this, result)) {
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
        } else if (result.getCode() == 112) {
            // the WeChat account has no phone yet: keep its open id for bindV3
            MyApplication.getInstance().setOpenId(result.getData());
            BindPhoneActivity.start(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Finishing after the start keeps the login screen out of the back stack behind the main
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the two attachments made in onCreate.
        mPresent.detachView();
        EventBus.getDefault().unregister(this);
    }
}
