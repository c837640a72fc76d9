package com.evritro.jmt.entity.request;

/** Base of every request; the static token is written into the request JSON through its getter. */
public class BaseRequest {
    public static String token;

    public String getToken() {
        return token;
    }
}
