package com.evritro.jmt.entity.result;

/** data: the token, or the WeChat open id when code is 112. */
public class LoginResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
