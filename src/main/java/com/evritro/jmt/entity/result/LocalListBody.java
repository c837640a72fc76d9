/*
 * Payload of LocalListResult: one LocalItem in current plus the full list in all; nothing here
 * requires current to be an element of all.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.LocalItem;
import java.util.List;

public class LocalListBody {
    private LocalItem current;
    private List<LocalItem> all;

    public LocalItem getCurrent() {
        return current;
    }

    public void setCurrent(LocalItem current) {
        this.current = current;
    }

    public List<LocalItem> getAll() {
        return all;
    }

    public void setAll(List<LocalItem> all) {
        this.all = all;
    }
}
