/*
 * Request entity for binding or registering an account. It combines the phone and password, the
 * picture-code answer (code with vtime and vsign), an inviter and a WeChat open id. Each field
 * reaches the form only through its getter, and null fields are not written to the JSON.
 */
package com.evritro.jmt.entity.request;

public class RegisterRequest extends BaseRequest {
    private String phone;
    private String password;
    private String code;
    /**
     * Together with vsign, this must be the pair returned by the same picture-code answer.
     */
    private String vtime;
    private String vsign;
    private String inviter;
    /**
     * Left null when no WeChat login has set an open id, and then it is not sent.
     */
    private String openId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public String getVsign() {
        return vsign;
    }

    public void setVsign(String vsign) {
        this.vsign = vsign;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
