/*
 * BindPhonePresent calls showPictureCodeResult and showBindV2Result; the SMS and plain bind
 * callbacks take a bare BaseResult that carries no data field.
 */
package com.evritro.jmt.login;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.LoginResult;
import com.evritro.jmt.entity.result.PictureCodeResult;

/**
 * The bind-phone screen: picture code, and the bind result.
 */
public interface IBindPhoneView extends IBaseView {
    void showBindV2Result(LoginResult result);

    void showSmsIdentifyResult(BaseResult result);

    void showPictureCodeResult(PictureCodeResult result);

    void showBindResult(BaseResult result);
}
