package com.evritro.jmt.qxz.desc;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.DescIncomeResult;
import com.evritro.jmt.entity.result.ShareClientResult;
import com.evritro.jmt.entity.result.ShareResult;

/**
 * Callbacks that DescDetailPresent calls with each parsed answer; getShareInfo also gets back the
 * type the request was made with.
 */
public interface IDescDetailView extends IBaseView {
    void showDescDetailView(DescIncomeResult result);

    void getShareInfo(int type, ShareResult result);

    void showShareClientResult(ShareClientResult result);
}
