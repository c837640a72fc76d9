/*
 * Result whose data field is a QxzUserBody, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class QxzUserResult extends BaseResult {
    private QxzUserBody data;

    public QxzUserBody getData() {
        return data;
    }

    public void setData(QxzUserBody data) {
        this.data = data;
    }
}
