/*
 * Result whose data field is a FloatIconBody, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class FloatIconResult extends BaseResult {
    private FloatIconBody data;

    public FloatIconBody getData() {
        return data;
    }

    public void setData(FloatIconBody data) {
        this.data = data;
    }
}
