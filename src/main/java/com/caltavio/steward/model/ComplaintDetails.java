/*
 * Carries the data of one receive-order line: product, unit, price, received and scrapped
 * quantities, counts already complained about and still remaining, and store and warehouse names
 * and gids. It is a plain bean with no logic: every getter returns exactly what its setter stored,
 * and nothing ties related fields together. Unlike Complaint it is not Serializable, and price is
 * a double here rather than an int.
 */
package com.caltavio.steward.model;

public class ComplaintDetails {
    private String order_id;
    private String FK_product_gid;
    private String FK_uom_gid;
    private String FK_receive_order_gid;
    private String line_id;
    private String barcode;
    private String product_name;
    private String product_id;
    /**
     * A double here, whereas Complaint and ComplaintsCommit hold price as an int, so a copy into
     * either of them has to narrow the value.
     */
    private double price;
    /**
     * quantity_receive and qty_receive below are separate fields with separate accessors. Nothing
     * keeps them in step, so code must read the one its data source actually fills.
     */
    private double quantity_receive;
    /**
     * quantity_scrap and qty_scrap are likewise independent. Neither is converted by unit here,
     * unlike Complaint.getQuantity_scrap.
     */
    private double quantity_scrap;
    /**
     * Kept as a String exactly as received; nothing here derives it from the scrap and receive
     * quantities.
     */
    private String scrap_rate;
    private String uom_name;
    private String receive_order_name;
    private String receive_order_id;
    private String store_name;
    private String warehouse_name;
    private double qty_receive;     //收货数量
    private double qty_complaint_already;       //已投诉数量

    /**
     * Nothing here checks that this equals qty_receive minus qty_complaint_already; the value is
     * stored as given.
     */
    private double qty_complaint_residue;//可投诉数量

    private double qty_scrap; //本次报废数量
    /**
     * operate_name and operate_by are typed Object, so they keep whatever value is assigned,
     * including null or any type. Callers must cast the value or call toString themselves.
     */
    private Object operate_name;
    private Object operate_by;
    private String FK_store_gid;//门店gid
    private String FK_warehouse_gid;//仓库gid

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getQuantity_scrap() {
        return quantity_scrap;
    }

    public void setQuantity_scrap(double quantity_scrap) {
        this.quantity_scrap = quantity_scrap;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getQuantity_receive() {
        return quantity_receive;
    }

    public void setQuantity_receive(double quantity_receive) {
        this.quantity_receive = quantity_receive;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * still targets the FK_uom_gid field.
     */
    public void setFK_uom_gid(String fK_uom_gid) {
        this.FK_uom_gid = fK_uom_gid;
    }

    public String getFK_receive_order_gid() {
        return FK_receive_order_gid;
    }

    public void setFK_receive_order_gid(String FK_receive_order_gid) {
        this.FK_receive_order_gid = FK_receive_order_gid;
    }

    public String getScrap_rate() {
        return scrap_rate;
    }

    public void setScrap_rate(String scrap_rate) {
        this.scrap_rate = scrap_rate;
    }

    public double getQty_receive() {
        return qty_receive;
    }

    public void setQty_receive(double qty_receive) {
        this.qty_receive = qty_receive;
    }

    public double getQty_complaint_residue() {
        return qty_complaint_residue;
    }

    public void setQty_complaint_residue(double qty_complaint_residue) {
        this.qty_complaint_residue = qty_complaint_residue;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public String getReceive_order_name() {
        return receive_order_name;
    }

    public void setReceive_order_name(String receive_order_name) {
        this.receive_order_name = receive_order_name;
    }

    public String getReceive_order_id() {
        return receive_order_id;
    }

    public void setReceive_order_id(String receive_order_id) {
        this.receive_order_id = receive_order_id;
    }

    public double getQty_complaint_already() {
        return qty_complaint_already;
    }

    public void setQty_complaint_already(double qty_complaint_already) {
        this.qty_complaint_already = qty_complaint_already;
    }

    public double getQty_scrap() {
        return qty_scrap;
    }

    public void setQty_scrap(double qty_scrap) {
        this.qty_scrap = qty_scrap;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public Object getOperate_by() {
        return operate_by;
    }

    public void setOperate_by(Object operate_by) {
        this.operate_by = operate_by;
    }

    public Object getOperate_name() {
        return operate_name;
    }

    public void setOperate_name(Object operate_name) {
        this.operate_name = operate_name;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getFK_warehouse_gid() {
        return FK_warehouse_gid;
    }

    public void setFK_warehouse_gid(String FK_warehouse_gid) {
        this.FK_warehouse_gid = FK_warehouse_gid;
    }
}
