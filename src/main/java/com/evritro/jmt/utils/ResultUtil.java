package com.evritro.jmt.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evritro.jmt.entity.result.BaseResult;

/**
 * Tells a successful result from a refused one, and shows the server's message for the latter.
 */
public class ResultUtil {
    public static final int SUCCESS_CODE = 200;

    public static boolean checkCode(Context context, BaseResult result) {
        if (result == null) {
            return false;
        }
        if (result.getCode() == SUCCESS_CODE) {
            return true;
        }
        if (!TextUtils.isEmpty(result.getMsg())) {
            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
