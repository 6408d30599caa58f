/*
 * Holds one sales bucket keyed by an hours value, with sales and profit totals as ints. It only
 * stores what it is given, so the range of hours is decided by whoever fills it.
 */
package com.caltavio.steward.model;

public class ProductDailySales {

    private int hours;
    private int total_sales_amount;
    private int total_profit_amount;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getTotal_sales_amount() {
        return total_sales_amount;
    }

    public void setTotal_sales_amount(int total_sales_amount) {
        this.total_sales_amount = total_sales_amount;
    }

    public int getTotal_profit_amount() {
        return total_profit_amount;
    }

    public void setTotal_profit_amount(int total_profit_amount) {
        this.total_profit_amount = total_profit_amount;
    }
}
