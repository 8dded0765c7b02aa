/*
 * One page of products with the total page count; each entry is a product item that reports
 * TYPE_PRODUCT to multi-type adapters.
 */
package com.jalrotro.aibei.ui.lend.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrotro.aibei.bean.ProductListItemBean;

import java.util.List;

/**
 * A page of the product list.
 */
public class ProductListBean {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ProductListItemBean implements MultiItemEntity {
        public static final int TYPE_PRODUCT = 1;

        @Override
        public int getItemType() {
            // Every entry reports the same type 1, and ProductAdapter casts each entity back to
            // ListBean.
            return TYPE_PRODUCT;
        }
    }
}
