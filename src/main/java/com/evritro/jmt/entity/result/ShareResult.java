/*
 * Result whose data field is a single ShareBeen, beside BaseResult's code and msg.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.ShareBeen;

public class ShareResult extends BaseResult {
    private ShareBeen data;

    public ShareBeen getData() {
        return data;
    }

    public void setData(ShareBeen data) {
        this.data = data;
    }
}
