/*
 * Holds one scrap line: product, unit, quantities, prices and timestamps through plain accessors,
 * plus two indexed slots for amounts and percentages chosen by an int type. Amounts live in four
 * fields for types 0 to 3, and type 4 reads as their sum. Percentages have five fields: 0 to 3
 * plus a separately stored value at type 4. The unit name is filled lazily through Uom.getUomByGid
 * on first read when it is not already set.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Uom;

public class ScrapLine {
    private String spec;
    private String gid;
    private String memo;
    private String product_name;
    private int qty_scrap;
    private String FK_product_gid;
    private String FK_uom_gid;
    private String psn;
    private String barcode;
    private int price_stock;
    private int scrap_value;
    private String quantity_scrap;
    private String created_at;
    private String updated_at;
    private int type_scrap;
    private String uom_name;

    /**
     * Backing slots for setAmount and getAmount; there is no total field, so the type 4 total is
     * summed on each read.
     */
    private int amount_0;
    private int amount_1;
    private int amount_2;
    private int amount_3;

    private double percent_0;
    private double percent_1;
    private double percent_2;
    private double percent_3;
    /**
     * Stored independently through type 4, so it is not recalculated from percent_0 to percent_3.
     */
    private double percent_all;

    /**
     * Writes the slot for types 0 to 4; any other type is ignored and nothing changes.
     */
    public void setPercent(int type,double percent){
       if (type==0){
            percent_0= percent;
       }else if (type==1){
            percent_1= percent;
       }else if (type==2){
            percent_2= percent;
       }else if (type==3){
            percent_3= percent;
       }else if (type==4){
            percent_all= percent;
       }
    }
    /**
     * Returns 0 for any type outside 0 to 4 rather than failing.
     */
    public double getPercent(int type){
        return type==0?percent_0
                :type==1?percent_1
                :type==2?percent_2
                :type==3?percent_3
                :type==4?percent_all
                :0;
    }
    /**
     * Only types 0 to 3 are stored; type 4 and any other value are ignored, because the total is
     * derived in getAmount.
     */
    public void setAmount(int type,int amount){
           if (type==0){
                amount_0= amount;
           }else if (type==1){
                amount_1= amount;
           }else if (type==2){
                amount_2= amount;
           }else if (type==3){
                amount_3= amount;
           }
    }

    /**
     * Type 4 adds the four slots, so amounts 2, 3, 0 and 5 give 10; int addition wraps on
     * overflow. Unknown types return 0.
     */
    public int getAmount(int type){
        return type==0?amount_0
        :type==1?amount_1
        :type==2?amount_2
        :type==3?amount_3
        :type==4?amount_0+amount_1+amount_2+amount_3
        :0;
    }

    /**
     * On the first read where the field is null or empty, looks up the name by FK_uom_gid and
     * caches it in the field. There is no setter, so once the name is cached, a later change of
     * FK_uom_gid does not refresh it.
     */
    public String getUom_name() {
        if(uom_name == null || uom_name.length() == 0){
            uom_name = Uom.getUomByGid(getFK_uom_gid()).getName();
        }
        return uom_name;
    }

    public int getScrap_value() {
        return scrap_value;
    }

    public void setScrap_value(int scrap_value) {
        this.scrap_value = scrap_value;
    }

    public String getQuantity_scrap() {
        return quantity_scrap;
    }

    public void setQuantity_scrap(String quantity_scrap) {
        this.quantity_scrap = quantity_scrap;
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

    public int getType_scrap() {
        return type_scrap;
    }

    public void setType_scrap(int type_scrap) {
        this.type_scrap = type_scrap;
    }


    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getQty_scrap() {
        return qty_scrap;
    }

    public void setQty_scrap(int qty_scrap) {
        this.qty_scrap = qty_scrap;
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getPrice_stock() {
        return price_stock;
    }

    public void setPrice_stock(int price_stock) {
        this.price_stock = price_stock;
    }
}
