/*
 * Holds one weekly ranking row for a product and unit of measure under a store parent: area
 * totals, per-store averages, a procurement average and the figures for a single store. It is a
 * plain mutable holder. Each field is set and read through its own getter and setter, and no
 * method computes, validates or links one value to another.
 */
package com.caltavio.steward.model;

/**
 * Nothing here derives the averages. average_sales_amount is not recomputed when
 * total_sales_amount or num_sales_store changes, so whoever fills the object must make the figures
 * agree. For example, a total of 300.0 over 3 stores reads back as an average of 100.0 only if
 * 100.0 was also set.
 */
public class AreaWeekRanking {
    private String id;
    /**
     * week_start_date is kept as text, so its format is whatever the setter received. Nothing
     * parses or checks it, and the gid and name fields are likewise stored exactly as given.
     */
    private String week_start_date;
    private String FK_product_gid;
    private String product_name;
    private String FK_uom_gid;
    private String uom_name;
    private String FK_store_parent_gid;
    /**
     * Numeric fields start at 0.0, and num_sales_store at 0, when never set. An unset field
     * therefore reads the same as a real zero, and callers cannot tell the two apart from this
     * object alone.
     */
    private double total_sales_amount;
    private double total_sales_quantity;
    private int num_sales_store;
    private double average_sales_amount;
    private double average_sales_quantity;
    private double average_procurement_qty;
    private double store_sales_amount;
    private double store_sales_quantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeek_start_date() {
        return week_start_date;
    }

    public void setWeek_start_date(String week_start_date) {
        this.week_start_date = week_start_date;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    public void setFK_uom_gid(String FK_uom_gid) {
        this.FK_uom_gid = FK_uom_gid;
    }

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public String getFK_store_parent_gid() {
        return FK_store_parent_gid;
    }

    public void setFK_store_parent_gid(String FK_store_parent_gid) {
        this.FK_store_parent_gid = FK_store_parent_gid;
    }

    public double getTotal_sales_amount() {
        return total_sales_amount;
    }

    public void setTotal_sales_amount(double total_sales_amount) {
        this.total_sales_amount = total_sales_amount;
    }

    public double getTotal_sales_quantity() {
        return total_sales_quantity;
    }

    public void setTotal_sales_quantity(double total_sales_quantity) {
        this.total_sales_quantity = total_sales_quantity;
    }

    public int getNum_sales_store() {
        return num_sales_store;
    }

    public void setNum_sales_store(int num_sales_store) {
        this.num_sales_store = num_sales_store;
    }

    public double getAverage_sales_amount() {
        return average_sales_amount;
    }

    public void setAverage_sales_amount(double average_sales_amount) {
        this.average_sales_amount = average_sales_amount;
    }

    public double getAverage_sales_quantity() {
        return average_sales_quantity;
    }

    public void setAverage_sales_quantity(double average_sales_quantity) {
        this.average_sales_quantity = average_sales_quantity;
    }

    public double getAverage_procurement_qty() {
        return average_procurement_qty;
    }

    public void setAverage_procurement_qty(double average_procurement_qty) {
        this.average_procurement_qty = average_procurement_qty;
    }

    public double getStore_sales_amount() {
        return store_sales_amount;
    }

    public void setStore_sales_amount(double store_sales_amount) {
        this.store_sales_amount = store_sales_amount;
    }

    public double getStore_sales_quantity() {
        return store_sales_quantity;
    }

    public void setStore_sales_quantity(double store_sales_quantity) {
        this.store_sales_quantity = store_sales_quantity;
    }
}
