/*
 * Flattens order lines into records whose fields become JSON keys. The constructor copies product
 * details from an OrderLine and computes a quantity and a subtotal. toListJson builds one record
 * per line and serializes the list with Gson. Every field is filled in the constructor, and the
 * setters only overwrite single values afterwards.
 */
package com.caltavio.steward.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caltavio.steward.utils.MathUtils;
import com.caltavio.steward.utils.SpecificClassExclusionStrategy;

import java.util.LinkedList;
import java.util.List;

public class OrderJsonLine {

    /**
     * 商品id
     */
    private String FK_product_gid;

    /**
     * 包装单位id
     */
    private String FK_uom_gid;

    /**
     * 商品名称
     */
    private String product_name;

    /**
     * 商品数量
     */
    private int qty_procourement;

    /**
     * 商品单价,Int类型
     */
    private int price;

    /**
     * 商品小计 小计（仅报价单）
     */
    private int subtotal;

    private String spec;

    private double ratio;
    private double sale_cost;
    private String sale_uom_name;
    /**
     * orderLine.getProduct() and its getUom() must be non-null, because each chained call on a
     * null result throws NullPointerException.
     */
    public OrderJsonLine(com.caltavio.steward.table.OrderLine orderLine){
        this.price = orderLine.getProduct().getPrice();
        this.FK_product_gid = orderLine.getProduct().getGid();
        this.FK_uom_gid = orderLine.getProduct().getUom().getGid();
        this.product_name = orderLine.getProduct().getName();
        this.sale_uom_name = orderLine.getProduct().getSale_uom_name();
        this.ratio = orderLine.getProduct().getRatio();
        this.sale_cost = orderLine.getProduct().getSale_cost();
        // When isKg is true, the quantity is getKgNumber passed through MathUtils.kg2g; otherwise
        // getNotKgNumber is used as is.
        if (orderLine.getProduct().isKg()) {
            this.qty_procourement = MathUtils.kg2g(orderLine.getKgNumber());
        } else {
            this.qty_procourement = orderLine.getNotKgNumber();
        }
        // The subtotal passes sale_cost and 100.0 to divideForDouble, multiplies that result by
        // getKgNumber through multiplyForDouble, and converts the product back with
        // MathUtils.dollar2penny into the int subtotal.
        double salePrice = MathUtils.divideForDouble(orderLine.getProduct().getSale_cost(), 100.0);
        this.subtotal = MathUtils.dollar2penny(MathUtils.multiplyForDouble(orderLine.getKgNumber(), salePrice));
        this.spec = orderLine.getProduct().getSpec();
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getSale_cost() {
        return sale_cost;
    }

    public void setSale_cost(double sale_cost) {
        this.sale_cost = sale_cost;
    }

    public String getSale_uom_name() {
        return sale_uom_name;
    }

    public void setSale_uom_name(String sale_uom_name) {
        this.sale_uom_name = sale_uom_name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    public void setFK_uom_gid(String FK_uom_gid) {
        this.FK_uom_gid = FK_uom_gid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getQty_procourement() {
        return qty_procourement;
    }

    public void setQty_procourement(int qty_procourement) {
        this.qty_procourement = qty_procourement;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Produces a JSON array in the order of the input list, so an empty list gives "[]"; a null
     * list throws NullPointerException at the loop.
     */
    public static String toListJson(List<com.caltavio.steward.table.OrderLine> list) {

        List<OrderJsonLine> jsonLineList = new LinkedList<>();
        for (com.caltavio.steward.table.OrderLine line : list) {
            jsonLineList.add(new OrderJsonLine(line));
        }
        // A new Gson instance is built on each call, with the project's
        // SpecificClassExclusionStrategy given null and the OrderLine class; each serialized field
        // keeps its Java name, such as qty_procourement, as its JSON key.
        Gson gson = new GsonBuilder().setExclusionStrategies(new SpecificClassExclusionStrategy(null, com.caltavio.steward.table.OrderLine.class)).create();
        return gson.toJson(jsonLineList);
    }

}
