/*
 * Holds one date's sales totals, with the date kept as a string in DATE_PATTERN form. Two getters
 * derive values from it by parsing that string again on every call.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.DateUtils;

import java.util.Date;

public class ProductSales {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    private String date;
    private int sales_amount;
    private int profit;
    private int sales_price; //售价
    private int cost_price;  //成本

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

    public String getDate() {
        return date;
    }

    /**
     * Parses date with DATE_PATTERN and reformats it as the two-digit day of the month followed by
     * 号, so day 5 reads as "05号". Behaviour on text that cannot be parsed depends on DateUtils.
     */
    public String getDay() {
        Date da = DateUtils.parse(DATE_PATTERN, date);
        return DateUtils.format("dd号", da);
    }

    /**
     * Returns milliseconds since the epoch, as Date.getTime does, not seconds.
     */
    public long getDateUnix() {
        return DateUtils.parse(DATE_PATTERN, date).getTime();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSales_amount() {
        return sales_amount;
    }

    public void setSales_amount(int sales_amount) {
        this.sales_amount = sales_amount;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }
}
