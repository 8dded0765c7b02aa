package com.jalrotro.aibei.bean;

/**
 * Whether the server has switched the shell face on.
 */
public class PackInfo {
    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
