/*
 * Holds a snapshot of product sales figures as plain fields with no logic: amounts, counts and
 * cost are ints, while the profit margin and customer_price are doubles. Nothing keeps the figures
 * consistent with each other, so the margin is not recomputed when estimates_profit or
 * sub_price_amount changes.
 */
package com.caltavio.steward.model;

public class ProductRealTimeSales {

    private int sub_price_amount;//金额
    private int qty_product;//数量
    private int purchase_price;//成本
    private int total_order;//单数
    /**
     * Scrap quantity and value are ints, so only whole numbers are held, unlike the double fields
     * of ProductAnalyseDetails.
     */
    private int qty_scrap;
    private int scrap_value;
    private int estimates_profit;
    /**
     * These two can hold fractional values. The int fields above could only take such a value
     * through an explicit cast, which would truncate it.
     */
    private double estimates_profit_margin;
    private double customer_price;

    public int getSub_price_amount() {
        return sub_price_amount;
    }

    public void setSub_price_amount(int sub_price_amount) {
        this.sub_price_amount = sub_price_amount;
    }

    public int getQty_product() {
        return qty_product;
    }

    public void setQty_product(int qty_product) {
        this.qty_product = qty_product;
    }

    public int getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(int purchase_price) {
        this.purchase_price = purchase_price;
    }

    public int getTotal_order() {
        return total_order;
    }

    public void setTotal_order(int total_order) {
        this.total_order = total_order;
    }

    public int getQty_scrap() {
        return qty_scrap;
    }

    public void setQty_scrap(int qty_scrap) {
        this.qty_scrap = qty_scrap;
    }

    public int getScrap_value() {
        return scrap_value;
    }

    public void setScrap_value(int scrap_value) {
        this.scrap_value = scrap_value;
    }

    public int getEstimates_profit() {
        return estimates_profit;
    }

    public void setEstimates_profit(int estimates_profit) {
        this.estimates_profit = estimates_profit;
    }

    public double getEstimates_profit_margin() {
        return estimates_profit_margin;
    }

    public void setEstimates_profit_margin(double estimates_profit_margin) {
        this.estimates_profit_margin = estimates_profit_margin;
    }

    public double getCustomer_price() {
        return customer_price;
    }

    public void setCustomer_price(double customer_price) {
        this.customer_price = customer_price;
    }
}
