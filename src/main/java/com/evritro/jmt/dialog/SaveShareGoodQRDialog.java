package com.evritro.jmt.dialog;

import android.content.Context;

/** The invite QR poster alone. */
public class SaveShareGoodQRDialog extends ShareQRDialog {
    public SaveShareGoodQRDialog(Context context, String url) {
        super(context, url, null);
    }
}
