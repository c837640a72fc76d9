package com.evritro.jmt.qxz.desc;

import android.content.Context;
import android.content.Intent;

import com.evritro.jmt.web.WebActivity;

/** The AD share page: a WebActivity on the cover link. */
public class ShareADActivity extends WebActivity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, ShareADActivity.class).putExtra("url", url));
    }
}
