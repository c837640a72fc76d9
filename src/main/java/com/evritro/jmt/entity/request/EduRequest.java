/*
 * Request entity for setting the education field; an unset value stays null and is not written to
 * the JSON.
 */
package com.evritro.jmt.entity.request;

public class EduRequest extends BaseRequest {
    private String education;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
