package com.jalrotro.aibei.bean.request;

/**
 * A product list request; way "rank" orders by lendNumber.
 */
public class ProductParams extends PageParams {
    private String way;

    public void setWay(String way) {
        this.way = way;
    }
}
