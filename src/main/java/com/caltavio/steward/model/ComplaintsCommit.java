/*
 * Gathers the values for one complaint in a single object: order and line ids, product, price,
 * quantities, reason codes, memo, the people involved and four image URLs. It has only accessors
 * and no logic. Every quantity, price and amount is an int, unlike the double fields of Complaint,
 * so values copied from there must be narrowed by the caller. complaint_reason starts at 1, and
 * every other number starts at 0 until it is set.
 */
package com.caltavio.steward.model;

public class ComplaintsCommit {
    /**
     * amount is a separate int and is not derived from price and qty_complaint here.
     */
    private int amount;
    /**
     * Defaults to 1, so an instance whose setComplaint_reason is never called still carries reason
     * code 1. scrap_reason has no initializer and stays 0.
     */
    private int complaint_reason=1;
    private String created_by;
    private String line_id;
    private String memo;
    private String operate_by;
    private int price;
    private String product_id;
    /**
     * qty, qty_complaint and qty_scrap hold whole numbers only; a fractional weighed quantity
     * can't be stored without the caller rounding it first.
     */
    private int qty;
    private int qty_complaint;
    private int qty_scrap;
    private String receive_order_id;
    private int scrap_reason;
    /**
     * The image URLs are plain strings and any of them may stay null if its setter is never
     * called.
     */
    private String store_closeUp_imageurl;
    private String store_weighing_imageurl;
    private String operator_closeUp_imageurl;
    private String operator_weighing_imageurl;
    private String order_id;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getComplaint_reason() {
        return complaint_reason;
    }

    public void setComplaint_reason(int complaint_reason) {
        this.complaint_reason = complaint_reason;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOperate_by() {
        return operate_by;
    }

    public void setOperate_by(String operate_by) {
        this.operate_by = operate_by;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getQty_complaint() {
        return qty_complaint;
    }

    public void setQty_complaint(int qty_complaint) {
        this.qty_complaint = qty_complaint;
    }

    public int getQty_scrap() {
        return qty_scrap;
    }

    public void setQty_scrap(int qty_scrap) {
        this.qty_scrap = qty_scrap;
    }

    public String getReceive_order_id() {
        return receive_order_id;
    }

    public void setReceive_order_id(String receive_order_id) {
        this.receive_order_id = receive_order_id;
    }

    public int getScrap_reason() {
        return scrap_reason;
    }

    public void setScrap_reason(int scrap_reason) {
        this.scrap_reason = scrap_reason;
    }

    public String getStore_closeUp_imageurl() {
        return store_closeUp_imageurl;
    }

    public void setStore_closeUp_imageurl(String store_closeUp_imageurl) {
        this.store_closeUp_imageurl = store_closeUp_imageurl;
    }

    public String getStore_weighing_imageurl() {
        return store_weighing_imageurl;
    }

    public void setStore_weighing_imageurl(String store_weighing_imageurl) {
        this.store_weighing_imageurl = store_weighing_imageurl;
    }

    public String getOperator_closeUp_imageurl() {
        return operator_closeUp_imageurl;
    }

    public void setOperator_closeUp_imageurl(String operator_closeUp_imageurl) {
        this.operator_closeUp_imageurl = operator_closeUp_imageurl;
    }

    public String getOperator_weighing_imageurl() {
        return operator_weighing_imageurl;
    }

    public void setOperator_weighing_imageurl(String operator_weighing_imageurl) {
        this.operator_weighing_imageurl = operator_weighing_imageurl;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
