/*
 * Confirmation dialog built from a client-app entity. It shows the app's name, and its download
 * button starts DownLoadService with the download url, app name and package name as extras. Cancel
 * only closes the dialog.
 */
package com.evritro.jmt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evritro.jmt.entity.been.ShareWeiChatBeen;
import com.evritro.jmt.service.DownLoadService;

/** Asks to download the missing client app; yes starts DownLoadService on its download url. */
public class DownloadApkDialog extends AlertDialog {

    public DownloadApkDialog(final Context context, final ShareWeiChatBeen client) {
        super(context);
        setMessage("分享需要先安装" + client.getAppName() + "，是否下载？");
        // A null listener leaves the button with AlertDialog's default behaviour, which is closing
        // the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "下载", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The application context is not used here, so the service is started from
                // whichever context built the dialog.
                context.startService(new Intent(context, DownLoadService.class)
                        .putExtra("url", client.getDownloadUrl())
                        .putExtra("appName", client.getAppName())
                        .putExtra("packageName", client.getPackageName()));
            }
        });
    }
}
