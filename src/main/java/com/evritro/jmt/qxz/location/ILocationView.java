/*
 * Callbacks LocationPresent delivers on the main thread: the parsed region list and the outcome of
 * a region update.
 */
package com.evritro.jmt.qxz.location;

import com.evritro.jmt.base.IBaseView;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.LocalListResult;

public interface ILocationView extends IBaseView {
    void showAllCity(LocalListResult result);

    void showUpdateResult(BaseResult result);
}
