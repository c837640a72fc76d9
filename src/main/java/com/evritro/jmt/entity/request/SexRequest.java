/*
 * Request entity for setting sex; an int left unset is sent as 0.
 */
package com.evritro.jmt.entity.request;

/** sex: 1 male, 2 female. */
public class SexRequest extends BaseRequest {
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
