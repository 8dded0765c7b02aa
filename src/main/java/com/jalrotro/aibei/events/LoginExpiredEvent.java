package com.jalrotro.aibei.events;

import android.content.Context;

/**
 * Posted when the server says the login is missing or expired.
 */
public class LoginExpiredEvent {
    private final Context context;
    private final int type;

    public LoginExpiredEvent(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }
}
