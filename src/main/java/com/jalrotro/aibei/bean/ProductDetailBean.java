/*
 * Read-only model of one product's detail, filled by Gson from the answer's field names. The
 * largest amount is an int, while the term and the rules stay as server text. The conditions and
 * labels arrive as lists and are null when absent.
 */
package com.jalrotro.aibei.bean;

import java.util.List;

public class ProductDetailBean {
    private String id;
    private String link;
    private String repaymentWay;
    private String features;
    private String rateRule;
    private String overdueRule;
    private int moneyRangeMax;
    private String term;
    private List<ConditionsBean> conditions;
    private List<String> label;

    public String getLink() {
        return link;
    }

    public String getRepaymentWay() {
        return repaymentWay;
    }

    public String getFeatures() {
        return features;
    }

    public String getRateRule() {
        return rateRule;
    }

    public String getOverdueRule() {
        return overdueRule;
    }

    public int getMoneyRangeMax() {
        return moneyRangeMax;
    }

    public String getTerm() {
        return term;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public List<String> getLabel() {
        return label;
    }

    /**
     * A condition carries only its id.
     */
    public static class ConditionsBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
