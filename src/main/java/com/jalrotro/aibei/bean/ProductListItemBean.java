/*
 * One product as Gson reads it from a list answer, with only getters. MoneyRangeBean keeps the
 * range as two strings, title and dec, rather than as numbers. HistoryListBean reuses that type
 * for its entries.
 */
package com.jalrotro.aibei.bean;

/**
 * One product of a list.
 */
public class ProductListItemBean {
    private String id;
    private String productName;
    private String logoUrl;
    private String features;
    private String link;
    private int lendNumber;
    private MoneyRangeBean moneyRange;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getFeatures() {
        return features;
    }

    public String getLink() {
        return link;
    }

    public int getLendNumber() {
        return lendNumber;
    }

    public MoneyRangeBean getMoneyRange() {
        return moneyRange;
    }

    public static class MoneyRangeBean {
        private String title;
        private String dec;

        public String getTitle() {
            return title;
        }

        public String getDec() {
            return dec;
        }
    }
}
