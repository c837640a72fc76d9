package com.evritro.jmt.base;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for the API calls; subclasses handle the body and call through to onError, which logs the failure.
 */
public abstract class RXCallBack<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        Log.i("gao", "request failed: " + e);
    }
}
