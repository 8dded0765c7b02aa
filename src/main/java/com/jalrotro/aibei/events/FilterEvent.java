package com.jalrotro.aibei.events;

/**
 * Asks the Lend tab to filter its list by a money range.
 */
public class FilterEvent {
    private final int min;
    private final int max;

    public FilterEvent(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
