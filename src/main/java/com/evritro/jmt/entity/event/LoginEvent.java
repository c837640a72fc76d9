/*
 * Event carrying one flag, true for a completed login.
 */
package com.evritro.jmt.entity.event;

public class LoginEvent {
    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
