/*
 * View callback receiving the bare status result of a password reset.
 */
package com.evritro.jmt.login;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.BaseResult;

public interface IResetPasswordView extends IBaseView {
    void showResetPasswordResult(BaseResult result);
}
