/*
 * Holds the banner list; each banner entry keeps an image URL and a link.
 */
package com.jalrotro.aibei.ui.lend.bean;

import java.util.List;

public class ProductBannerBean {
    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public static class BannerBean {
        private String imageUrl;
        private String link;
    }
}
