/*
 * Payload of DescInfoResult: two totals, totalDesc and validDesc, plus the item list as
 * DescInfoItemBeen entries.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.DescInfoItemBeen;
import java.util.List;

public class DescInfoBody {
    private int totalDesc;
    private int validDesc;
    /**
     * Null, not empty, when the JSON omits items; its size need not equal totalDesc, since both
     * are set independently.
     */
    private List<DescInfoItemBeen> items;

    public int getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(int totalDesc) {
        this.totalDesc = totalDesc;
    }

    public int getValidDesc() {
        return validDesc;
    }

    public void setValidDesc(int validDesc) {
        this.validDesc = validDesc;
    }

    public List<DescInfoItemBeen> getItems() {
        return items;
    }

    public void setItems(List<DescInfoItemBeen> items) {
        this.items = items;
    }
}
