/*
 * Request entity carrying one invite code plus the inherited token.
 */
package com.evritro.jmt.entity.request;

public class InviteCodeRequest extends BaseRequest {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
