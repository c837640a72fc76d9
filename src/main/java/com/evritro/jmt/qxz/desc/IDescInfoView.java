package com.evritro.jmt.qxz.desc;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.DescInfoResult;

/**
 * Receives the parsed disciple-info answer through showDescInfo.
 */
public interface IDescInfoView extends IBaseView {
    void showDescInfo(DescInfoResult result);
}
