/*
 * Holds one product line of an inventory count: product id, memory code, barcode, name, unit,
 * counted and sold quantities, prices and differences. Accessors only store and return values, and
 * no field is computed from another.
 */
package com.caltavio.steward.model;

public class InventoryDetail {

    private String memory_code;
    /**
     * The product id is a String here, while Inventory keeps its ids as numbers, so values must be
     * converted when the two are matched.
     */
    private String FK_product_gid;
    /**
     * qty_stock_inventory, qty_product_pos and qty_inventory_difference are independent ints; the
     * difference is not recomputed when either quantity is set, so it stays correct only if the
     * caller supplies a matching value.
     */
    private int qty_stock_inventory;
    /**
     * 品牌名称(品牌:xxx---商品名:xx---规格：xxxx)
     */
    private String product_name;
    /**
     * pos销量
     */
    private int qty_product_pos;
    /**
     * 差异数量
     */
    private int qty_inventory_difference;
    /**
     * price_stock is an int while product_pos_value further down is a double; mixing them in
     * arithmetic promotes the int to double.
     */
    private int price_stock;
    /**
     * 差异金额
     */
    private int inventory_difference_value;

    /**
     * 单位
     */
    private String uom_name;

    private double product_pos_value;


    public String getMemory_code() {
        return memory_code;
    }

    public void setMemory_code(String memory_code) {
        this.memory_code = memory_code;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public int getQty_stock_inventory() {
        return qty_stock_inventory;
    }

    public void setQty_stock_inventory(int qty_stock_inventory) {
        this.qty_stock_inventory = qty_stock_inventory;
    }

    public int getQty_product_pos() {
        return qty_product_pos;
    }

    public void setQty_product_pos(int qty_product_pos) {
        this.qty_product_pos = qty_product_pos;
    }

    public int getPrice_stock() {
        return price_stock;
    }

    public void setPrice_stock(int price_stock) {
        this.price_stock = price_stock;
    }

    public int getQty_inventory_difference() {
        return qty_inventory_difference;
    }

    public void setQty_inventory_difference(int qty_inventory_difference) {
        this.qty_inventory_difference = qty_inventory_difference;
    }

    public int getInventory_difference_value() {
        return inventory_difference_value;
    }

    public void setInventory_difference_value(int inventory_difference_value) {
        this.inventory_difference_value = inventory_difference_value;
    }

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

    public double getProduct_pos_value() {
        return product_pos_value;
    }

    public void setProduct_pos_value(double product_pos_value) {
        this.product_pos_value = product_pos_value;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * barcode is declared after its accessors; field order has no effect on them, and the field
     * stays null until setBarcode is called.
     */
    private String barcode;
}
