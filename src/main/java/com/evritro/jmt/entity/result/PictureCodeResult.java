/*
 * Result whose data is a PictureCodeBeen; BindPhonePresent hands it to
 * IBindPhoneView.showPictureCodeResult.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.PictureCodeBeen;

public class PictureCodeResult extends BaseResult {
    private PictureCodeBeen data;

    public PictureCodeBeen getData() {
        return data;
    }

    public void setData(PictureCodeBeen data) {
        this.data = data;
    }
}
