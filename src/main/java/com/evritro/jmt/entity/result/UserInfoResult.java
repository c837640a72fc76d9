/*
 * Result whose data field is a UserInfoBody, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class UserInfoResult extends BaseResult {
    private UserInfoBody data;

    public UserInfoBody getData() {
        return data;
    }

    public void setData(UserInfoBody data) {
        this.data = data;
    }
}
