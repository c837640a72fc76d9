/*
 * Payload of ConfigResult: a flat set of settings and texts, each set from JSON and read back
 * through plain accessors.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.ServiceQQBeen;

public class ConfigBody {
    /**
     * A flag held as a String rather than a boolean, so the value passes through as text and any
     * comparison is left to the reader.
     */
    private String isShowLoginQQ;
    /**
     * Nested object mapped to ServiceQQBeen; as a reference field it stays null when the JSON has
     * no such key.
     */
    private ServiceQQBeen serviceQQ;
    /**
     * Also a String flag, like isShowLoginQQ, with no parsing to true or false in this class.
     */
    private String imageValidCodeEnable;
    private String changeLoginAppTip;
    private String descIntro;
    /**
     * A plain String here, unlike FloatIconResult, whose data is a FloatIconBody holding a link
     * and a show flag.
     */
    private String floatIcon;

    public String getIsShowLoginQQ() {
        return isShowLoginQQ;
    }

    public void setIsShowLoginQQ(String isShowLoginQQ) {
        this.isShowLoginQQ = isShowLoginQQ;
    }

    public ServiceQQBeen getServiceQQ() {
        return serviceQQ;
    }

    public void setServiceQQ(ServiceQQBeen serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public String getImageValidCodeEnable() {
        return imageValidCodeEnable;
    }

    public void setImageValidCodeEnable(String imageValidCodeEnable) {
        this.imageValidCodeEnable = imageValidCodeEnable;
    }

    public String getChangeLoginAppTip() {
        return changeLoginAppTip;
    }

    public void setChangeLoginAppTip(String changeLoginAppTip) {
        this.changeLoginAppTip = changeLoginAppTip;
    }

    public String getDescIntro() {
        return descIntro;
    }

    public void setDescIntro(String descIntro) {
        this.descIntro = descIntro;
    }

    public String getFloatIcon() {
        return floatIcon;
    }

    public void setFloatIcon(String floatIcon) {
        this.floatIcon = floatIcon;
    }
}
