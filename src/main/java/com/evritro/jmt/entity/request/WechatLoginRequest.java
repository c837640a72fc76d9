/*
 * LoginActivity fills code from the intent extra EXTRA_WX_CODE and sends this request, as JSON, to
 * loginByWechat.
 */
package com.evritro.jmt.entity.request;

/** The WeChat auth code. */
public class WechatLoginRequest extends BaseRequest {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
