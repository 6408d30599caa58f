/*
 * Holds one month's stock and sales analysis for a product in a store. It carries identifying
 * strings, then opening, received, sold, scrapped and closing quantities and amounts,
 * profit-and-loss figures and margins. Every field is a String, int or double, set and read
 * through plain accessors that store values unchanged. Nothing here derives one figure from
 * another, so the relations in the block above hold only if the source provides consistent
 * numbers.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * Serializable covers the whole record because every field is a String or a primitive.
 */
public class MonthlyAnalyse implements Serializable{

    /**
     * start_qty:                               // 上期量
     * start_price:                          //上期均价
     * start_inventory_value:             // 上期存货额
     * receive_qty:                             // 进货量
     * receive_price_amount:               // 进货金额
     * receive_price_avg:              // 进货均价
     * sales_qty:                              // 销售量
     * sales_price_amount://销售额
     * sales_price_avg:                             //销售均价
     * sales_cost:                           //销售成本
     * scrap_qty:                               // 报废量
     * scrap_price_amount:                 // 报废额
     * scrap_price_avg:                // 报废均价
     * scrap_probability:               // 报废率
     * end_qty:                  // 期末量
     * end_price:                 //期末均价
     * end_inventory_value:       // 期末存货额
     * profitloss_qty:                       //损益量(期末量+报废量-上期量-进货量)
     * profitloss_price_amount:             // 损益额
     * profitloss_probability:      // 损益率
     * gross_margin:                // 毛利额
     * gross_margin_probability:    // 毛利率
     */

    private String id;
    /**
     * month and month_str are two separate strings; setting one does not update the other.
     */
    private String month;
    private String month_str;
    /**
     * The product and store ids are Strings here, unlike the numeric ids in Inventory, so matching
     * across the two needs a conversion.
     */
    private String FK_product_gid;
    private String FK_store_gid;
    /**
     * barcode, third_party_id, psn and memory_code are free strings; none is checked for format or
     * uniqueness.
     */
    private String barcode;
    private String third_party_id;
    private String psn;
    private String memory_code;
    /**
     * name, store_name and uom_name are display strings stored beside their ids; nothing keeps
     * them in step if an id changes.
     */
    private String name;
    private String store_name;
    private String FK_uom_gid;
    private String uom_name;
    private String spec;
    /**
     * Each int field holds at most 2,147,483,647, so a larger quantity or amount cannot be stored
     * here.
     */
    private int start_qty;
    private int start_price;
    /**
     * start_inventory_value is stored as given and is not checked against start_qty times
     * start_price.
     */
    private int start_inventory_value;
    private int receive_qty;
    private int receive_price_amount;
    /**
     * receive_price_avg is an int, so any average it holds is a whole number; no division happens
     * here.
     */
    private int receive_price_avg;
    private int sales_qty;
    /**
     * sales_price_amount and sales_price_avg are stored apart; the average is not recomputed from
     * the amount and sales_qty.
     */
    private int sales_price_amount;
    private int sales_price_avg;
    /**
     * sales_cost is kept apart from sales_price_amount, and gross_margin further down is not
     * computed from either of them here.
     */
    private int sales_cost;
    private int scrap_qty;
    /**
     * The scrap amount and average are not recomputed from scrap_qty; each setter stores only its
     * own field.
     */
    private int scrap_price_amount;
    private int scrap_price_avg;
    /**
     * The three rate fields (scrap_probability, profitloss_probability, gross_margin_probability)
     * are doubles, while every amount and quantity is an int; nothing here fixes whether a rate is
     * a fraction or a percentage.
     */
    private double scrap_probability;
    private int end_qty;
    private int end_price;
    /**
     * end_inventory_value is stored as given and is not checked against end_qty times end_price.
     */
    private int end_inventory_value;
    /**
     * The block above gives profitloss_qty as end plus scrap minus start minus received, but this
     * class does not apply it: with start 10, received 20, scrapped 2 and end 25 the formula gives
     * 25 + 2 - 10 - 20 = -3, a negative value the int field can hold.
     */
    private int profitloss_qty;
    /**
     * profitloss_price_amount is an int and may be negative in the same way as profitloss_qty.
     */
    private int profitloss_price_amount;
    private double profitloss_probability;
    /**
     * gross_margin is stored independently of sales_price_amount and sales_cost.
     */
    private int gross_margin;
    private double gross_margin_probability;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth_str() {
        return month_str;
    }

    public void setMonth_str(String month_str) {
        this.month_str = month_str;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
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

    public String getPsn() {
        return psn;
    }

    public void setPsn(String psn) {
        this.psn = psn;
    }

    public String getMemory_code() {
        return memory_code;
    }

    public void setMemory_code(String memory_code) {
        this.memory_code = memory_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getStart_qty() {
        return start_qty;
    }

    public void setStart_qty(int start_qty) {
        this.start_qty = start_qty;
    }

    public int getStart_price() {
        return start_price;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public int getStart_inventory_value() {
        return start_inventory_value;
    }

    public void setStart_inventory_value(int start_inventory_value) {
        this.start_inventory_value = start_inventory_value;
    }

    public int getReceive_qty() {
        return receive_qty;
    }

    public void setReceive_qty(int receive_qty) {
        this.receive_qty = receive_qty;
    }

    public int getReceive_price_amount() {
        return receive_price_amount;
    }

    public void setReceive_price_amount(int receive_price_amount) {
        this.receive_price_amount = receive_price_amount;
    }

    public int getReceive_price_avg() {
        return receive_price_avg;
    }

    public void setReceive_price_avg(int receive_price_avg) {
        this.receive_price_avg = receive_price_avg;
    }

    public int getSales_qty() {
        return sales_qty;
    }

    public void setSales_qty(int sales_qty) {
        this.sales_qty = sales_qty;
    }

    public int getSales_price_amount() {
        return sales_price_amount;
    }

    public void setSales_price_amount(int sales_price_amount) {
        this.sales_price_amount = sales_price_amount;
    }

    public int getSales_price_avg() {
        return sales_price_avg;
    }

    public void setSales_price_avg(int sales_price_avg) {
        this.sales_price_avg = sales_price_avg;
    }

    public int getSales_cost() {
        return sales_cost;
    }

    public void setSales_cost(int sales_cost) {
        this.sales_cost = sales_cost;
    }

    public int getScrap_qty() {
        return scrap_qty;
    }

    public void setScrap_qty(int scrap_qty) {
        this.scrap_qty = scrap_qty;
    }

    public int getScrap_price_amount() {
        return scrap_price_amount;
    }

    public void setScrap_price_amount(int scrap_price_amount) {
        this.scrap_price_amount = scrap_price_amount;
    }

    public int getScrap_price_avg() {
        return scrap_price_avg;
    }

    public void setScrap_price_avg(int scrap_price_avg) {
        this.scrap_price_avg = scrap_price_avg;
    }

    public double getScrap_probability() {
        return scrap_probability;
    }

    public void setScrap_probability(double scrap_probability) {
        this.scrap_probability = scrap_probability;
    }

    public int getEnd_qty() {
        return end_qty;
    }

    public void setEnd_qty(int end_qty) {
        this.end_qty = end_qty;
    }

    public int getEnd_price() {
        return end_price;
    }

    public void setEnd_price(int end_price) {
        this.end_price = end_price;
    }

    public int getEnd_inventory_value() {
        return end_inventory_value;
    }

    public void setEnd_inventory_value(int end_inventory_value) {
        this.end_inventory_value = end_inventory_value;
    }

    public int getProfitloss_qty() {
        return profitloss_qty;
    }

    /**
     * Stores the argument as is; the formula in the block above is not checked here.
     */
    public void setProfitloss_qty(int profitloss_qty) {
        this.profitloss_qty = profitloss_qty;
    }

    public int getProfitloss_price_amount() {
        return profitloss_price_amount;
    }

    public void setProfitloss_price_amount(int profitloss_price_amount) {
        this.profitloss_price_amount = profitloss_price_amount;
    }

    public double getProfitloss_probability() {
        return profitloss_probability;
    }

    public void setProfitloss_probability(double profitloss_probability) {
        this.profitloss_probability = profitloss_probability;
    }

    public int getGross_margin() {
        return gross_margin;
    }

    public void setGross_margin(int gross_margin) {
        this.gross_margin = gross_margin;
    }

    public double getGross_margin_probability() {
        return gross_margin_probability;
    }

    public void setGross_margin_probability(double gross_margin_probability) {
        this.gross_margin_probability = gross_margin_probability;
    }
}
