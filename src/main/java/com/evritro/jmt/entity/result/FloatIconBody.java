/*
 * Payload of FloatIconResult: a link string and a show flag; show defaults to false, so a missing
 * key leaves it false.
 */
package com.evritro.jmt.entity.result;

public class FloatIconBody {
    private String link;
    private boolean show;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
