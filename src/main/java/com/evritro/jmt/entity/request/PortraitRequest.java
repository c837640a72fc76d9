/*
 * Request entity for the portrait upload; the whole Base64 string becomes a single form field.
 */
package com.evritro.jmt.entity.request;

/** portrait: the image as Base64. */
public class PortraitRequest extends BaseRequest {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
