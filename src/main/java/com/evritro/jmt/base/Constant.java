package com.evritro.jmt.base;

import android.os.Environment;

import com.evritro.jmt.entity.been.ServiceQQBeen;

/**
 * The server's address (a setting: system property jmt.base_url) and the config the server sends at start.
 */
public class Constant {
    public static String Base_Url = System.getProperty("jmt.base_url", "http://127.0.0.1:8080/");
    /** The app's id at WeChat's open platform (a setting: system property jmt.wx_app_id). */
    public static String WX_APP_ID = System.getProperty("jmt.wx_app_id", "wx_jmt_app_id");
    public static String IS_SHOW_LOGIN_QQ;
    public static ServiceQQBeen SERVICE_QQ;
    public static String IMAGE_VALID_CODE_ENABLE;
    public static String CHANGE_LOGIN_APP_TIP;
    public static String DESC_INTRO;
    public static final String APP_ROOT_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
}
