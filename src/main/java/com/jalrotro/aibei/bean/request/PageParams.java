/*
 * Page number and page size are kept as strings. They default to BaseApi's first page and page
 * size when the object is created, and the setters overwrite them.
 */
package com.jalrotro.aibei.bean.request;

import com.jalrotro.aibei.api.BaseApi;

/**
 * Page request; pages count from 1.
 */
public class PageParams {
    private String pageNum = String.valueOf(BaseApi.DEFAULT_PAGE);
    private String pageSize = String.valueOf(BaseApi.PAGE_SIZE);

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
