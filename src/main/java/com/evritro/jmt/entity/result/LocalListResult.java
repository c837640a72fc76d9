/*
 * Result carrying a LocalListBody in data, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

public class LocalListResult extends BaseResult {
    private LocalListBody data;

    public LocalListBody getData() {
        return data;
    }

    public void setData(LocalListBody data) {
        this.data = data;
    }
}
