package com.evritro.jmt.entity.result;

import java.util.List;

/** Read from the asset job_json: {"data":[job names]}. */
public class JobResult extends BaseResult {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
