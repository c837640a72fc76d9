/*
 * Request entity for changing the password: the old one, the new one and its confirmation, all
 * sent as form fields beside the token.
 */
package com.evritro.jmt.entity.request;

public class ResetPasswordRequest extends BaseRequest {
    private String old;
    private String password;
    /**
     * Sent to the server as given; nothing here compares it with password.
     */
    private String confirm;

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }
}
