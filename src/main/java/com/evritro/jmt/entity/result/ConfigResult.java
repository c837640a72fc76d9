/*
 * Result whose data field is a ConfigBody, beside the code and msg from BaseResult.
 */
package com.evritro.jmt.entity.result;

public class ConfigResult extends BaseResult {
    private ConfigBody data;

    public ConfigBody getData() {
        return data;
    }

    public void setData(ConfigBody data) {
        this.data = data;
    }
}
