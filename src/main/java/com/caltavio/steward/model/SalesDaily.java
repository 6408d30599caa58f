/*
 * Holds one entry of a daily sales series: an hours value and three int totals, each with a plain
 * getter and setter and no derived values.
 */
package com.caltavio.steward.model;

public class SalesDaily {

    /**
     * No range check, so any int is accepted; the class does not enforce a 0 to 23 range or
     * uniqueness within a list.
     */
    private int hours;
    private int total_sales_amount;
    private int total_estimates_profit;
    private int total_order;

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

    public int getTotal_estimates_profit() {
        return total_estimates_profit;
    }

    public void setTotal_estimates_profit(int total_estimates_profit) {
        this.total_estimates_profit = total_estimates_profit;
    }

    public int getTotal_order() {
        return total_order;
    }

    public void setTotal_order(int total_order) {
        this.total_order = total_order;
    }
}
