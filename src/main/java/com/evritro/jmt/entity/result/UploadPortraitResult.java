/*
 * EditUserActivity reads only its status: on success it shows the locally decoded bitmap, not this
 * url.
 */
package com.evritro.jmt.entity.result;

/** data: the new portrait url. */
public class UploadPortraitResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
