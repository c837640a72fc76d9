/*
 * Result whose data field is a MainNotificationBody, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class MainNotificationResult extends BaseResult {
    private MainNotificationBody data;

    public MainNotificationBody getData() {
        return data;
    }

    public void setData(MainNotificationBody data) {
        this.data = data;
    }
}
