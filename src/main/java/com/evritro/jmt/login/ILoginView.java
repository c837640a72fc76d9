package com.evritro.jmt.login;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.LoginResult;

/**
 * A screen that logs in, by password or by WeChat.
 */
public interface ILoginView extends IBaseView {
    void showLoginResult(LoginResult result);
}
