/*
 * Holds one product's sold quantity and unit name for a date stored as text in DATE_PATTERN form,
 * and getDay re-renders that date as a day-of-month label.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.DateUtils;

import java.util.Date;

public class ProductWeeklyQtySales {
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private String product_name;
    private String uom_name;
    private double sales_qty;
    private String date;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public double getSales_qty() {
        return sales_qty;
    }

    public void setSales_qty(double sales_qty) {
        this.sales_qty = sales_qty;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Parses the stored date with DATE_PATTERN, then formats only the two-digit day of month
     * followed by 号, so the result depends on date matching yyyy-MM-dd.
     */
    public String getDay(){
        Date d = DateUtils.parse(DATE_PATTERN,date);
        return DateUtils.format("dd号",d);
    }
}
