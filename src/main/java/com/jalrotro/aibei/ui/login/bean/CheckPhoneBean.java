package com.jalrotro.aibei.ui.login.bean;

/**
 * Whether a mobile number has an account.
 */
public class CheckPhoneBean {
    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
