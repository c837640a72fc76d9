/*
 * Plain bean for the customer-service contact settings: a tip text, a number and an
 * Android-specific key, filled from JSON by field name.
 */
package com.evritro.jmt.entity.been;

/** Customer-service QQ group shown on the login screens. */
public class ServiceQQBeen {
    private String qqTips;
    private String qqNumber;
    /**
     * The JSON key must be qqKeyAndroid exactly for the parser to fill it.
     */
    private String qqKeyAndroid;

    public String getQqTips() {
        return qqTips;
    }

    public void setQqTips(String qqTips) {
        this.qqTips = qqTips;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getQqKeyAndroid() {
        return qqKeyAndroid;
    }

    public void setQqKeyAndroid(String qqKeyAndroid) {
        this.qqKeyAndroid = qqKeyAndroid;
    }
}
