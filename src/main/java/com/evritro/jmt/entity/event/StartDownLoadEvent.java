/*
 * Event carrying the id of a started download as a long.
 */
package com.evritro.jmt.entity.event;

public class StartDownLoadEvent {
    private long downloadId;

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }
}
