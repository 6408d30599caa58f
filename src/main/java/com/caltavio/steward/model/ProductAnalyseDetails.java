/*
 * Holds one product's analysis figures as plain mutable values: eighteen doubles, in which every
 * sales metric appears twice, once unprefixed and once with a day_ prefix, plus a list of
 * HotRelatedBean entries that pair the product with related products. No method computes anything.
 * Every getter returns its stored field and every setter overwrites it, so all figures, margins
 * included, must arrive already calculated from whoever fills the object. Nothing here ties a day_
 * field to its unprefixed twin.
 */
package com.caltavio.steward.model;

import java.util.List;

public class ProductAnalyseDetails {

    /**
     * The nine day_ fields mirror the nine unprefixed fields one for one, but each is set on its
     * own, so a new or renamed metric needs changes on both sides. The accessors keep the
     * snake-case names, as in getDay_purchase_price. If a name-based mapper fills this class,
     * renaming a field changes the key it looks for.
     */
    private double day_purchase_price;
    private double day_qty_product;
    private double sub_price_amount;
    /**
     * Quantities are doubles here, so fractional amounts are kept rather than truncated.
     */
    private double qty_product;
    private double purchase_price;
    private double total_order;
    private double qty_scrap;
    private double scrap_value;
    private double estimates_profit;
    /**
     * The margin is only stored: setting estimates_profit or customer_price leaves it unchanged.
     */
    private double estimates_profit_margin;
    private double customer_price;
    private double day_sub_price_amount;
    private double day_total_order;
    private double day_estimates_profit;
    private double day_estimates_profit_margin;
    private double day_customer_price;
    private double day_qty_scrap;
    private double day_scrap_value;
    /**
     * Null until setHot_related runs. The getter hands back the same list object, so changes made
     * through it are visible in this instance.
     */
    private List<HotRelatedBean> hot_related;

    public double getDay_purchase_price() {
        return day_purchase_price;
    }

    public void setDay_purchase_price(double day_purchase_price) {
        this.day_purchase_price = day_purchase_price;
    }

    public double getDay_qty_product() {
        return day_qty_product;
    }

    public void setDay_qty_product(double day_qty_product) {
        this.day_qty_product = day_qty_product;
    }

    public double getSub_price_amount() {
        return sub_price_amount;
    }

    public void setSub_price_amount(double sub_price_amount) {
        this.sub_price_amount = sub_price_amount;
    }

    public double getQty_product() {
        return qty_product;
    }

    public void setQty_product(double qty_product) {
        this.qty_product = qty_product;
    }

    public double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public double getTotal_order() {
        return total_order;
    }

    public void setTotal_order(double total_order) {
        this.total_order = total_order;
    }

    public double getQty_scrap() {
        return qty_scrap;
    }

    public void setQty_scrap(double qty_scrap) {
        this.qty_scrap = qty_scrap;
    }

    public double getScrap_value() {
        return scrap_value;
    }

    public void setScrap_value(double scrap_value) {
        this.scrap_value = scrap_value;
    }

    public double getEstimates_profit() {
        return estimates_profit;
    }

    public void setEstimates_profit(double estimates_profit) {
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

    public double getDay_sub_price_amount() {
        return day_sub_price_amount;
    }

    public void setDay_sub_price_amount(double day_sub_price_amount) {
        this.day_sub_price_amount = day_sub_price_amount;
    }

    public double getDay_total_order() {
        return day_total_order;
    }

    public void setDay_total_order(double day_total_order) {
        this.day_total_order = day_total_order;
    }

    public double getDay_estimates_profit() {
        return day_estimates_profit;
    }

    public void setDay_estimates_profit(double day_estimates_profit) {
        this.day_estimates_profit = day_estimates_profit;
    }

    public double getDay_estimates_profit_margin() {
        return day_estimates_profit_margin;
    }

    public void setDay_estimates_profit_margin(double day_estimates_profit_margin) {
        this.day_estimates_profit_margin = day_estimates_profit_margin;
    }

    public double getDay_customer_price() {
        return day_customer_price;
    }

    public void setDay_customer_price(double day_customer_price) {
        this.day_customer_price = day_customer_price;
    }

    public double getDay_qty_scrap() {
        return day_qty_scrap;
    }

    public void setDay_qty_scrap(double day_qty_scrap) {
        this.day_qty_scrap = day_qty_scrap;
    }

    public double getDay_scrap_value() {
        return day_scrap_value;
    }

    public void setDay_scrap_value(double day_scrap_value) {
        this.day_scrap_value = day_scrap_value;
    }

    public List<HotRelatedBean> getHot_related() {
        return hot_related;
    }

    /**
     * Stores the given reference as is, and passing null clears the list. Readers afterwards must
     * handle null.
     */
    public void setHot_related(List<HotRelatedBean> hot_related) {
        this.hot_related = hot_related;
    }

    /**
     * Each entry pairs one product with one related product in a warehouse. Being a static nested
     * class, it needs no enclosing ProductAnalyseDetails instance.
     */
    public static class HotRelatedBean {

        /**
         * The int id and the long gid fields default to 0 until set, which cannot be told apart
         * from a real zero.
         */
        private int id;
        /**
         * Timestamps are kept as raw strings and never parsed in this class.
         */
        private String created_at;
        private String updated_at;
        private long product_gid;
        private long related_gid;
        private String product_name;
        private String related_name;
        private long FK_warehouse_gid;
        private String warehouse_name;
        /**
         * These three int counters are independent. Any ratio between count, total_count and
         * related_total_count must be worked out by the caller.
         */
        private int count;
        private int total_count;
        private int related_total_count;
        /**
         * Rates are strings, so any arithmetic on them needs parsing by the caller first.
         */
        private String product_rate;
        private String related_rate;
        private String related_imageUrl;
        private String related_thumb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public long getProduct_gid() {
            return product_gid;
        }

        public void setProduct_gid(long product_gid) {
            this.product_gid = product_gid;
        }

        public long getRelated_gid() {
            return related_gid;
        }

        public void setRelated_gid(long related_gid) {
            this.related_gid = related_gid;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getRelated_name() {
            return related_name;
        }

        public void setRelated_name(String related_name) {
            this.related_name = related_name;
        }

        public long getFK_warehouse_gid() {
            return FK_warehouse_gid;
        }

        public void setFK_warehouse_gid(long FK_warehouse_gid) {
            this.FK_warehouse_gid = FK_warehouse_gid;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getRelated_total_count() {
            return related_total_count;
        }

        public void setRelated_total_count(int related_total_count) {
            this.related_total_count = related_total_count;
        }

        public String getProduct_rate() {
            return product_rate;
        }

        public void setProduct_rate(String product_rate) {
            this.product_rate = product_rate;
        }

        public String getRelated_rate() {
            return related_rate;
        }

        public void setRelated_rate(String related_rate) {
            this.related_rate = related_rate;
        }

        public String getRelated_imageUrl() {
            return related_imageUrl;
        }

        public void setRelated_imageUrl(String related_imageUrl) {
            this.related_imageUrl = related_imageUrl;
        }

        public String getRelated_thumb() {
            return related_thumb;
        }

        public void setRelated_thumb(String related_thumb) {
            this.related_thumb = related_thumb;
        }

        /**
         * Declared apart from the other fields but handled the same way: a plain string, separate
         * from product_rate and related_rate.
         */
        private String rate;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
