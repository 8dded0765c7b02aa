/*
 * Adds the filter choices to a paged, ordered product request. The filter object is held by
 * reference, not copied.
 */
package com.jalrotro.aibei.bean.request;

import com.jalrotro.aibei.bean.ProductFilterParams;

public class ProductFilterRequestParams extends ProductParams {
    private ProductFilterParams filterParams;

    public void setFilterParams(ProductFilterParams filterParams) {
        this.filterParams = filterParams;
    }
}
