/*
 * One selectable money bucket: its name is fixed at construction, while the range and the
 * selection flag are set afterwards and stay 0, 0 and false until then.
 */
package com.jalrotro.aibei.ui.lend.bean;

/**
 * One money bucket of the money popup.
 */
public class MoneyTagBean {
    private String name;
    private int min;
    private int max;
    private boolean select;

    public MoneyTagBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
