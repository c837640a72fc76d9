/*
 * Receives WeChat's answer intent, lets the SDK parse it and call back onResp, then closes at
 * once. Only a successful auth response leads anywhere: its code goes to LoginActivity.
 */
package com.evritro.jmt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evritro.jmt.base.Constant;
import com.evritro.jmt.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers here; an accepted login hands its auth code to the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parsed answer reaches onResp through this call; the screen then finishes because it
        // shows nothing of its own.
        WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP hands the code to a login screen already on the stack
            // through onNewIntent instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(LoginActivity.EXTRA_WX_CODE, ((SendAuth.Resp) resp).code);
            startActivity(intent);
        }
    }
}
