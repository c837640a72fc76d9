/*
 * Sends a web link to whichever client app MMessageAct reports. For WeChat, it wraps url, title
 * and abs in an SDK page message and sends it through an IWXAPI registered under the app id. For
 * any other package, it starts that app's plain-text send screen with title, abs and url joined by
 * newlines.
 */
package com.evritro.jmt.share;

import android.content.Context;
import android.content.Intent;

import com.evritro.jmt.base.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a link share to the client app kept in MMessageAct: WeChat through its SDK (type 0 = friends, 1 = moments),
 * another app as a text share.
 */
public class ShareToWXUtil {
    static final String WX_PACKAGE = "com.tencent.mm";

    public static void share(Context context, int type, String url, String title, String abs, String image, String extra) {
        String client = MMessageAct.getClientPackage();
        if (WX_PACKAGE.equals(client)) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = title;
            message.description = abs;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The time in milliseconds gives each request its own transaction id.
            req.transaction = "share" + System.currentTimeMillis();
            req.message = message;
            // Any type other than 0 goes to moments, so 2 behaves like 1.
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, false);
            api.registerApp(Constant.WX_APP_ID);
            api.sendReq(req);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(client)
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, title + "\n" + abs + "\n" + url);
            // Lets the share start from a context that is not an activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
