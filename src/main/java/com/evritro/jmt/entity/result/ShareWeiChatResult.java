/*
 * Result holding one ShareWeiChatBeen, the same element type ShareClientBody keeps in its two
 * lists.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.ShareWeiChatBeen;

public class ShareWeiChatResult extends BaseResult {
    private ShareWeiChatBeen data;

    public ShareWeiChatBeen getData() {
        return data;
    }

    public void setData(ShareWeiChatBeen data) {
        this.data = data;
    }
}
