/*
 * Immutable: the tab status is set once in the constructor and only read afterwards.
 */
package com.jalrotro.aibei.events;

import com.jalrotro.aibei.ui.main.FragmentFactory;

/**
 * Asks MainActivity to show a tab.
 */
public class FragmentSwitchEvent {
    private final FragmentFactory.FragmentStatus status;

    public FragmentSwitchEvent(FragmentFactory.FragmentStatus status) {
        this.status = status;
    }

    public FragmentFactory.FragmentStatus getStatus() {
        return status;
    }
}
