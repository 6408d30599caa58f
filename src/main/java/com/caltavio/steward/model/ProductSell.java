/*
 * Describes one product line in a sale, combining catalogue data such as names, brand, category,
 * barcode and images with the line's prices and quantity. It has no behaviour beyond storage: each
 * getter returns its field, and each setter overwrites it without checks. It implements
 * Serializable, so instances can be written to an object stream or put in an Android Intent or
 * Bundle as a Serializable extra.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and objects serialized before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class ProductSell implements Serializable {

    /**
     * The FK_ identifiers are strings, and each String field stays null until its setter runs.
     */
    private String FK_product_gid;
    private String FK_uom_gid;
    private String psn;
    private String uom_name;
    /**
     * Prices, discount and amounts are ints and hold whole numbers only. sub_price_amount is not
     * computed here from price, discount or qty_product, so the caller must set it.
     */
    private int price;
    private int price_stock;
    private int price_real;
    private int price_client;
    private int discount;
    private int sub_price_amount;
    private int qty_product;
    private String spec_name;
    /**
     * An int rather than a boolean, so whatever value is set passes through unchanged.
     */
    private int is_gift;
    private String FK_price_pos_gid;
    private String product_name;
    private String FK_category_gid;
    private String FK_brand_gid;
    private String full_name;
    private String brief;
    private String description;
    private String brand_name;
    private String barcode;
    private String third_party_id;
    private String memory_code;
    /**
     * Both are stored as the given strings; nothing here loads or checks them.
     */
    private String image;
    private String thumb;
    /**
     * These fields sit after the rest, and purchase_price's accessors come first in the class.
     * Placement has no effect, because Java serialization matches fields by name.
     */
    private int purchase_price;

    private String place_of_production;

    public int getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(int purchase_price) {
        this.purchase_price = purchase_price;
    }

    public int getPrice_stock() {
        return price_stock;
    }

    public void setPrice_stock(int price_stock) {
        this.price_stock = price_stock;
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

    public int getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(int is_gift) {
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
}
