/*
 * Plain bean for one entry in the disciples list: the nick, a time string and a valid flag, filled
 * by the JSON parser through its setters.
 */
package com.evritro.jmt.entity.been;

/** One disciple in the records list. */
public class DescInfoItemBeen {
    private String nick;
    private String time;
    /**
     * Defaults to false when the JSON omits it.
     */
    private boolean valid;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
