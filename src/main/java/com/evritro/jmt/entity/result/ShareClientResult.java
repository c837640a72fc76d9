/*
 * Result carrying a ShareClientBody in data, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class ShareClientResult extends BaseResult {
    private ShareClientBody data;

    public ShareClientBody getData() {
        return data;
    }

    public void setData(ShareClientBody data) {
        this.data = data;
    }
}
