/*
 * Models the loan-history answer as a list of entries that Gson fills by field name. Each entry
 * describes a product and reuses ProductListItemBean's money range type. Only getters exist, so
 * values are set only when the JSON is parsed.
 */
package com.jalrotro.aibei.bean;

import java.util.List;

/**
 * A page of the user's loan history.
 */
public class HistoryListBean {
    /**
     * Null when the JSON has no list field, because Gson leaves missing fields unset.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String productName;
        private String merchantLogo;
        private String features;
        private String productLink;
        private int lendNumber;
        private ProductListItemBean.MoneyRangeBean moneyRange;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getMerchantLogo() {
            return merchantLogo;
        }

        public String getFeatures() {
            return features;
        }

        public String getProductLink() {
            return productLink;
        }

        public int getLendNumber() {
            return lendNumber;
        }

        public ProductListItemBean.MoneyRangeBean getMoneyRange() {
            return moneyRange;
        }
    }
}
