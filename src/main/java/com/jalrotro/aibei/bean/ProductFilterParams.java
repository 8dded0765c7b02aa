/*
 * Mutable holder for the filter choices, set through setters and carried inside
 * ProductFilterRequestParams. Fields left unset stay 0 or null.
 */
package com.jalrotro.aibei.bean;

import java.util.List;

/**
 * The Lend tab's filter: a money range, tag codes and deadline codes; message is the money
 * button's text.
 */
public class ProductFilterParams {
    private int moneyRangeMin;
    private int moneyRangeMax;
    /**
     * The setters store the caller's list itself, so later changes to that list show up here too.
     */
    private List<String> tagSorts;
    private List<String> deadlineSorts;
    /**
     * Stored and returned unchanged; nothing here derives it from the money range.
     */
    private String message;

    public int getMoneyRangeMin() {
        return moneyRangeMin;
    }

    public void setMoneyRangeMin(int moneyRangeMin) {
        this.moneyRangeMin = moneyRangeMin;
    }

    public int getMoneyRangeMax() {
        return moneyRangeMax;
    }

    public void setMoneyRangeMax(int moneyRangeMax) {
        this.moneyRangeMax = moneyRangeMax;
    }

    public List<String> getTagSorts() {
        return tagSorts;
    }

    public void setTagSorts(List<String> tagSorts) {
        this.tagSorts = tagSorts;
    }

    public List<String> getDeadlineSorts() {
        return deadlineSorts;
    }

    public void setDeadlineSorts(List<String> deadlineSorts) {
        this.deadlineSorts = deadlineSorts;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
