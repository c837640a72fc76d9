/*
 * Stores the token under the key "token" in the private preferences file "request". The file is
 * reached through the application instance, so no caller passes a context.
 */
package com.evritro.jmt.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritro.jmt.application.MyApplication;

/**
 * Keeps the login token across starts.
 */
public class RequestSp {
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("request", Context.MODE_PRIVATE);
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static String getToken() {
        return sp().getString("token", null);
    }
}
