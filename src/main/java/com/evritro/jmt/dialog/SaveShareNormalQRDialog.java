package com.evritro.jmt.dialog;

import android.content.Context;

/** The invite QR poster with the invite code. */
public class SaveShareNormalQRDialog extends ShareQRDialog {
    public SaveShareNormalQRDialog(Context context, String url, String code) {
        super(context, url, "邀请码: " + code);
    }
}
