/*
 * Gson fills every field from a paged answer. Only the total, the page count, the items and
 * hasNextPage have getters, so pageNum and pageSize are read in but not exposed.
 */
package com.jalrotro.aibei.bean;

import java.util.List;

/**
 * One page of a paged answer; pages count from 1.
 */
public class PageBean<T> {
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
    private List<T> list;
    private boolean hasNextPage;

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
