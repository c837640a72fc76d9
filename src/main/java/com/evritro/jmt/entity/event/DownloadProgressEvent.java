/*
 * Progress event carrying bytes done and the total as longs, so files larger than 2 GB still fit.
 */
package com.evritro.jmt.entity.event;

public class DownloadProgressEvent {
    private long current;
    /**
     * Zero until it is set, so a percentage taken from it must guard against dividing by zero.
     */
    private long max;

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }
}
