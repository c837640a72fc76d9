/*
 * Plain bean for a node in the region tree. subs holds children of the same type, so one list can
 * nest to any depth. subs stays null when the JSON gives no children.
 */
package com.evritro.jmt.entity.been;

import java.util.List;

public class LocalItem {
    private String name;
    private String uri;
    private List<LocalItem> subs;
    /**
     * Defaults to false when the JSON omits it, so only nodes the server marks get true.
     */
    private boolean province;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<LocalItem> getSubs() {
        return subs;
    }

    public void setSubs(List<LocalItem> subs) {
        this.subs = subs;
    }

    public boolean isProvince() {
        return province;
    }

    public void setProvince(boolean province) {
        this.province = province;
    }
}
