package com.evritro.jmt.qxz.withdraw;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.WithDrawInfoResult;

/**
 * Receives the withdraw screen's parsed answers: the account info, and the result of a withdraw
 * request.
 */
public interface IWithDrawView extends IBaseView {
    void showWithDrawInfo(WithDrawInfoResult result);

    void showWithDrawResult(BaseResult result);
}
