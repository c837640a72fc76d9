/*
 * Result carrying a DescInfoBody in data, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class DescInfoResult extends BaseResult {
    private DescInfoBody data;

    public DescInfoBody getData() {
        return data;
    }

    public void setData(DescInfoBody data) {
        this.data = data;
    }
}
