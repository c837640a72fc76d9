/*
 * Turns each of the disciples tab's three calls into a request on QxzServiceApi through
 * BasePresent.request, which parses the answer into the given result class and hands it to the
 * matching IDescDetailView method. Only the detail call shows the loading view first.
 */
package com.evritro.jmt.qxz.desc;

import com.evritro.jmt.api.QxzServiceApi;
import com.evritro.jmt.base.BasePresent;
import com.evritro.jmt.entity.result.DescIncomeResult;
import com.evritro.jmt.entity.result.ShareClientResult;
import com.evritro.jmt.entity.result.ShareResult;

/**
 * The disciples tab's requests: its detail, the share clients and the share info of each type.
 */
public class DescDetailPresent extends BasePresent<IDescDetailView> {

    void getDescDetail(String request) {
        getView().showLoadingView();
        request(api(QxzServiceApi.class).getDescDetail(fields(request)), DescIncomeResult.class,
                r -> getView().showDescDetailView(r));
    }

    void getShareClientInfo(String request) {
        request(api(QxzServiceApi.class).getShareClientInfo(fields(request)), ShareClientResult.class,
                r -> getView().showShareClientResult(r));
    }

    /**
     * The type is not sent to the server; the lambda keeps it so the view learns which share type
     * the answer belongs to.
     */
    void getShareInfo(final int type, String request) {
        request(api(QxzServiceApi.class).getShareInfo(fields(request)), ShareResult.class,
                r -> getView().getShareInfo(type, r));
    }
}
