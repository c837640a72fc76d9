/*
 * Result whose data field is a DescIncomeBody, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class DescIncomeResult extends BaseResult {
    private DescIncomeBody data;

    public DescIncomeBody getData() {
        return data;
    }

    public void setData(DescIncomeBody data) {
        this.data = data;
    }
}
