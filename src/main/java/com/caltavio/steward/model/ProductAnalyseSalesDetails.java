/*
 * Carries one day's sales figures as whole-number ints, and its date getter returns a shortened
 * form of the stored date string.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.TextUtils;

public class ProductAnalyseSalesDetails {
    private int sales_price;
    private int cost_price;
    private int sub_price_amount;//金额
    private int estimates_profit;
    /**
     * Stored exactly as passed to setDay. Only getDay reshapes it.
     */
    private String day;

    public int getSales_price() {
        return sales_price;
    }

    public void setSales_price(int sales_price) {
        this.sales_price = sales_price;
    }

    public int getCost_price() {
        return cost_price;
    }

    public void setCost_price(int cost_price) {
        this.cost_price = cost_price;
    }

    public int getSub_price_amount() {
        return sub_price_amount;
    }

    public void setSub_price_amount(int sub_price_amount) {
        this.sub_price_amount = sub_price_amount;
    }

    public int getEstimates_profit() {
        return estimates_profit;
    }

    public void setEstimates_profit(int estimates_profit) {
        this.estimates_profit = estimates_profit;
    }

    /**
     * Splits on hyphens and joins the second and third parts, so "1-2-3" reads back as "2-3" and
     * any further parts are dropped. Input with fewer than two hyphens throws
     * ArrayIndexOutOfBoundsException. When TextUtils.isEmpty reports day as empty, the result is
     * an empty string.
     */
    public String getDay() {
        String date = "";
        if (!TextUtils.isEmpty(day)) {
            String[] dates = day.split("-");
            date = dates[1] + "-" + dates[2];
        }
        return date;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
