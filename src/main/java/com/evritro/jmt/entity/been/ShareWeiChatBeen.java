/*
 * Share content together with the client app that should receive it. The two int flags default to
 * 0 when the JSON omits them. The package name, app name and download url feed the download dialog
 * when the app is missing.
 */
package com.evritro.jmt.entity.been;

/** A client app shares go to; type 1 = usable, optional 0 = required (download when missing). */
public class ShareWeiChatBeen extends ShareBeen {
    private int type;
    /**
     * Reads as 0 when absent, which per the type's comment counts as required.
     */
    private int optional;
    private String packageName;
    private String appName;
    /**
     * Passed as the url extra to DownLoadService when the user agrees to download.
     */
    private String downloadUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
