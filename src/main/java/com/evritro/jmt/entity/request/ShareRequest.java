/*
 * Request entity for fetching share data; type and version are ints and are sent as 0 when never
 * set.
 */
package com.evritro.jmt.entity.request;

public class ShareRequest extends BaseRequest {
    private int type;
    private int version;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
