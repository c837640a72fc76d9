/*
 * Request entity for setting the birthday; its getter, together with the inherited token getter,
 * becomes the JSON turned into form fields.
 */
package com.evritro.jmt.entity.request;

/** birth: yyyy-MM-dd. */
public class BirthRequest extends BaseRequest {
    private String birth;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
