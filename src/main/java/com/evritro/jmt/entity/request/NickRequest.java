/*
 * Request entity carrying a new nick plus the inherited token.
 */
package com.evritro.jmt.entity.request;

public class NickRequest extends BaseRequest {
    private String nick;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
