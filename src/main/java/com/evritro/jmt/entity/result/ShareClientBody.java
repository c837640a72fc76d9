/*
 * Payload of ShareClientResult: two lists of the same ShareWeiChatBeen type, which
 * ShareWeiChatResult also uses for a single entry.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.ShareWeiChatBeen;
import java.util.List;

/** Share clients for friends (list) and moments (listQuan). */
public class ShareClientBody {
    /**
     * Either list is null rather than empty when its key is absent.
     */
    private List<ShareWeiChatBeen> list;
    private List<ShareWeiChatBeen> listQuan;

    public List<ShareWeiChatBeen> getList() {
        return list;
    }

    public void setList(List<ShareWeiChatBeen> list) {
        this.list = list;
    }

    public List<ShareWeiChatBeen> getListQuan() {
        return listQuan;
    }

    public void setListQuan(List<ShareWeiChatBeen> listQuan) {
        this.listQuan = listQuan;
    }
}
