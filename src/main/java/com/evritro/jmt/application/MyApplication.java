/*
 * Application object that the rest of the app reaches through the static getInstance. At start it
 * records itself and copies the saved token into BaseRequest. It owns one lazily created
 * OkHttpClient and keeps the WeChat open id in memory only, so the open id is lost when the
 * process dies.
 */
package com.evritro.jmt.application;

import android.app.Application;

import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.sp.RequestSp;

import okhttp3.OkHttpClient;

/**
 * Holds the shared OkHttpClient and the WeChat open id, and restores the saved token at start.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; before that, getInstance returns null.
     */
    private static MyApplication sInstance;
    private OkHttpClient mOkHttpClient;
    private String mOpenId;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // This runs before any activity's onCreate, so MainActivity's token check already sees a
        // saved login.
        BaseRequest.token = RequestSp.getToken();
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        // Created on first use and reused afterwards, so all callers share one client with its
        // connection pool.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }
}
