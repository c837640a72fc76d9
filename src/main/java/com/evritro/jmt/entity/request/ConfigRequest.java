/*
 * Request entity for the config call; v is an int, so it is sent as 0 when it is never set.
 */
package com.evritro.jmt.entity.request;

public class ConfigRequest extends BaseRequest {
    private int v;

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}
