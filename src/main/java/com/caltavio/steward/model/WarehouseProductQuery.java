/*
 * Holds one product line as plain fields behind getters and setters, with no parceling, validation
 * or derived values. Several values that WarehouseProduct keeps as numbers are Strings here:
 * ratio, delivery_cost, min_procurement_qty, daily_max_procurement_qty and status. The quantities
 * are double rather than int, so moving values between the two classes needs parsing or casting.
 */
package com.caltavio.steward.model;

public class WarehouseProductQuery {

    private String id;
    private String created_at;
    private String updated_at;
    private String FK_promotion_procurement_order_id;
    private String FK_warehouse_promotion_order_line_id;
    private String FK_product_gid;
    private String product_name;
    private String product_barcode;
    private String FK_uom_gid;
    private String sales_uom_name;
    /**
     * Kept as unparsed text, so any arithmetic must parse it first. For example, Float.parseFloat
     * throws NumberFormatException on "abc" and NullPointerException on null.
     */
    private String ratio;
    private String delivery_cost;
    private String promotion_details;
    private int promotion_cost;
    private String min_procurement_spec;
    private String min_procurement_qty;
    private String daily_max_procurement_qty;
    /**
     * Double, so fractional quantities survive. Casting to int truncates toward zero, for example
     * 2.7 becomes 2.
     */
    private double qty_procurement;
    private double qty_distribution;
    /**
     * An int, unlike the double quantities it sits beside. Nothing here computes it from
     * qty_procurement or any price; it holds whatever was set.
     */
    private int subtotal;
    private String memo;
    /**
     * A String here but an int in WarehouseProduct, so comparing the two needs a parse or a string
     * conversion.
     */
    private String status;
    private int distribution_subtotal;
    /**
     * Stored as given with no date parsing, so its format is whatever the setter received.
     */
    private String delivery_date;
    private String uom_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getFK_promotion_procurement_order_id() {
        return FK_promotion_procurement_order_id;
    }

    public void setFK_promotion_procurement_order_id(String FK_promotion_procurement_order_id) {
        this.FK_promotion_procurement_order_id = FK_promotion_procurement_order_id;
    }

    public String getFK_warehouse_promotion_order_line_id() {
        return FK_warehouse_promotion_order_line_id;
    }

    public void setFK_warehouse_promotion_order_line_id(String FK_warehouse_promotion_order_line_id) {
        this.FK_warehouse_promotion_order_line_id = FK_warehouse_promotion_order_line_id;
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

    public String getProduct_barcode() {
        return product_barcode;
    }

    public void setProduct_barcode(String product_barcode) {
        this.product_barcode = product_barcode;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    public void setFK_uom_gid(String FK_uom_gid) {
        this.FK_uom_gid = FK_uom_gid;
    }

    public String getSales_uom_name() {
        return sales_uom_name;
    }

    public void setSales_uom_name(String sales_uom_name) {
        this.sales_uom_name = sales_uom_name;
    }

    public String getRatio() {
        return ratio;
    }

    /**
     * Accepts any text, including null or an empty string, without checking that it is numeric.
     */
    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(String delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public String getPromotion_details() {
        return promotion_details;
    }

    public void setPromotion_details(String promotion_details) {
        this.promotion_details = promotion_details;
    }

    public int getPromotion_cost() {
        return promotion_cost;
    }

    public void setPromotion_cost(int promotion_cost) {
        this.promotion_cost = promotion_cost;
    }

    public String getMin_procurement_spec() {
        return min_procurement_spec;
    }

    public void setMin_procurement_spec(String min_procurement_spec) {
        this.min_procurement_spec = min_procurement_spec;
    }

    public String getMin_procurement_qty() {
        return min_procurement_qty;
    }

    /**
     * Like ratio, stored unparsed, so a caller comparing it with qty_procurement must convert it
     * to a number first.
     */
    public void setMin_procurement_qty(String min_procurement_qty) {
        this.min_procurement_qty = min_procurement_qty;
    }

    public String getDaily_max_procurement_qty() {
        return daily_max_procurement_qty;
    }

    public void setDaily_max_procurement_qty(String daily_max_procurement_qty) {
        this.daily_max_procurement_qty = daily_max_procurement_qty;
    }

    public double getQty_procurement() {
        return qty_procurement;
    }

    /**
     * No rounding and no bound check. Negative or NaN values are stored as given.
     */
    public void setQty_procurement(double qty_procurement) {
        this.qty_procurement = qty_procurement;
    }

    public double getQty_distribution() {
        return qty_distribution;
    }

    public void setQty_distribution(double qty_distribution) {
        this.qty_distribution = qty_distribution;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    /**
     * No check against a set of allowed values; any string or null is kept.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public int getDistribution_subtotal() {
        return distribution_subtotal;
    }

    public void setDistribution_subtotal(int distribution_subtotal) {
        this.distribution_subtotal = distribution_subtotal;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getUom_name() {
        return uom_name;
    }

    /**
     * Stored as given. This class has no sales_uom_name fallback when it is null.
     */
    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }
}
