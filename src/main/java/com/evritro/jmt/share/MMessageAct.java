package com.evritro.jmt.share;

import com.evritro.jmt.entity.been.ShareWeiChatBeen;

import java.util.List;

/** Keeps the client app the next share goes to. */
public class MMessageAct {
    private static List<ShareWeiChatBeen> sShareClient;

    public static void setShareClient(List<ShareWeiChatBeen> shareClient) {
        sShareClient = shareClient;
    }

    /** The package of the chosen client; WeChat when none was chosen. */
    static String getClientPackage() {
        return sShareClient == null || sShareClient.isEmpty() ? ShareToWXUtil.WX_PACKAGE : sShareClient.get(0).getPackageName();
    }
}
