/*
 * Request entity carrying one job value plus the inherited token.
 */
package com.evritro.jmt.entity.request;

public class JobRequest extends BaseRequest {
    private String job;

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
