/*
 * Result whose data field is a WithDrawInfoBody, beside the code and msg inherited from
 * BaseResult.
 */
package com.evritro.jmt.entity.result;

public class WithDrawInfoResult extends BaseResult {
    private WithDrawInfoBody data;

    public WithDrawInfoBody getData() {
        return data;
    }

    public void setData(WithDrawInfoBody data) {
        this.data = data;
    }
}
