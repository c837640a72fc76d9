/*
 * Callbacks that deliver parsed user info, notifications, share data for showWeiChatInfo, and a
 * floating icon's URL and details to the me screen; loading and error hooks come from IBaseView.
 */
package com.evritro.jmt.qxz.me;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.FloatIconResult;
import com.evritro.jmt.entity.result.MainNotificationResult;
import com.evritro.jmt.entity.result.QxzUserResult;
import com.evritro.jmt.entity.result.ShareWeiChatResult;

public interface IMeView extends IBaseView {
    void getUserInfo(QxzUserResult result);

    void showNotificationView(MainNotificationResult result);

    void showFloatIcon(String url);

    void showWeiChatInfo(ShareWeiChatResult result);

    void showFloatIconInfoResult(FloatIconResult result);
}
