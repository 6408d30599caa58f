/*
 * Carries one row of product analysis data: keys, names and display fields alongside price,
 * discount, quantity, share and estimated profit figures. It is a plain serializable bean with a
 * getter and setter per field and no logic, validation or derived values, so every figure is
 * stored exactly as set. It does not override equals or hashCode, so two instances with identical
 * fields are still unequal and hash separately.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so default Java serialization can write an instance
 * without any further type needing to be serializable.
 */
public class ProductAnalyse implements Serializable {
    private String FK_price_pos_gid;
    private String FK_category_gid;
    private String FK_brand_gid;
    /**
     * Holds a product key as a string; nothing here links it to a Product object or checks that
     * one exists.
     */
    private String FK_product_gid ;
    private String FK_uom_gid ;
    private String psn;
    private String uom_name;
    /**
     * Money and quantity figures are int while proportion and estimates_profit_margin are double,
     * so the ratios keep fractions but the amounts do not.
     */
    private int price;
    private int price_real;
    private int price_client;
    /**
     * discount and sub_price_amount are stored independently of price and price_real; no method
     * here derives any one of them from the others.
     */
    private int discount;
    private int sub_price_amount;
    /**
     * No code here computes proportion; it holds whatever the setter received, on whatever scale
     * the caller uses.
     */
    private double proportion;
    private int qty_product;
    private String spec_name;
    private String product_name;
    /**
     * is_gift is a String here but an int in Product, so moving values between the two types needs
     * a parse or format step rather than a direct assignment.
     */
    private String is_gift;
    private String full_name;
    private String brief;
    private String description;
    private String brand_name;
    private String barcode;
    private String third_party_id;
    private String memory_code;
    private String image;
    private String thumb;
    private String place_of_production;//产地
    /**
     * price_stock and purchase_price are kept apart from price and price_real; no method here
     * relates any of these figures to another.
     */
    private int price_stock;//批发价
    private int purchase_price;//采购价
    /**
     * scrap_value is an int, whereas Product keeps its scrap figure as the String scrap_rate, so
     * copying between them needs a conversion.
     */
    private int scrap_value;//报损系数
    /**
     * estimates_profit and estimates_profit_margin are independent fields; setting one does not
     * update the other, so callers must keep them consistent themselves.
     */
    private int estimates_profit ;//预计毛利
    private double estimates_profit_margin;//预计毛利率
    /**
     * Held as a single string with no parsing or splitting in this class.
     */
    private String hot_related;//相关热词
    public String getHot_related() {
        return hot_related;
    }
    public void setHot_related(String hot_related) {
        this.hot_related = hot_related;
    }
    public double getProportion() {
        return proportion;
    }
    public void setProportion(double proportion) {
        this.proportion = proportion;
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
    public String getPsn() {
        return psn;
    }
    public void setPsn(String psn) {
        this.psn = psn;
    }
    public String getUom_name() {
        return uom_name;
    }
    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public int getPrice_real() {
        return price_real;
    }
    public void setPrice_real(int price_real) {
        this.price_real = price_real;
    }
    public int getPrice_client() {
        return price_client;
    }
    public void setPrice_client(int price_client) {
        this.price_client = price_client;
    }
    public int getDiscount() {
        return discount;
    }
    public void setDiscount(int discount) {
        this.discount = discount;
    }
    public int getSub_price_amount() {
        return sub_price_amount;
    }
    public void setSub_price_amount(int sub_price_amount) {
        this.sub_price_amount = sub_price_amount;
    }
    public int getQty_product() {
        return qty_product;
    }
    /**
     * Accepts any int, including zero and negatives; no range check is made.
     */
    public void setQty_product(int qty_product) {
        this.qty_product = qty_product;
    }
    public String getSpec_name() {
        return spec_name;
    }
    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
    public String getProduct_name() {
        return product_name;
    }
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
    public String getIs_gift() {
        return is_gift;
    }
    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }
    public String getFK_price_pos_gid() {
        return FK_price_pos_gid;
    }
    public void setFK_price_pos_gid(String FK_price_pos_gid) {
        this.FK_price_pos_gid = FK_price_pos_gid;
    }
    public String getFK_category_gid() {
        return FK_category_gid;
    }
    public void setFK_category_gid(String FK_category_gid) {
        this.FK_category_gid = FK_category_gid;
    }
    public String getFK_brand_gid() {
        return FK_brand_gid;
    }
    public void setFK_brand_gid(String FK_brand_gid) {
        this.FK_brand_gid = FK_brand_gid;
    }
    public String getFull_name() {
        return full_name;
    }
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
    public String getBrief() {
        return brief;
    }
    public void setBrief(String brief) {
        this.brief = brief;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getBrand_name() {
        return brand_name;
    }
    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
    public String getBarcode() {
        return barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    public String getThird_party_id() {
        return third_party_id;
    }
    public void setThird_party_id(String third_party_id) {
        this.third_party_id = third_party_id;
    }

    public String getMemory_code() {
        return memory_code;
    }
    public void setMemory_code(String memory_code) {
        this.memory_code = memory_code;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getThumb() {
        return thumb;
    }
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
    public String getPlace_of_production() {
        return place_of_production;
    }
    public void setPlace_of_production(String place_of_production) {
        this.place_of_production = place_of_production;
    }
    public int getPrice_stock() {
        return price_stock;
    }
    public void setPrice_stock(int price_stock) {
        this.price_stock = price_stock;
    }
    public int getPurchase_price() {
        return purchase_price;
    }
    public void setPurchase_price(int purchase_price) {
        this.purchase_price = purchase_price;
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
    /**
     * Accepts any double, including NaN or infinity, with no check.
     */
    public void setEstimates_profit_margin(double estimates_profit_margin) {
        this.estimates_profit_margin = estimates_profit_margin;
    }



}
