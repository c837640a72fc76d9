package com.evritro.jmt.dialog;

import android.content.Context;

/** The income poster: the invite QR with the money earned. */
public class SaveShareType2QRDialog extends ShareQRDialog {
    public SaveShareType2QRDialog(Context context, String url, String money) {
        super(context, url, "我已赚了 " + money + " 元");
    }
}
