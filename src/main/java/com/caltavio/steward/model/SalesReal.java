/*
 * Plain data holder for one sales record. Every field has a matching getter and setter that store
 * and return the value unchanged, with no validation and no derived values. Numeric figures are
 * ints and timestamps are kept as strings, so any date parsing or formatting happens elsewhere.
 */
package com.caltavio.steward.model;

public class SalesReal {
    /**
     * Defaults to 0 when never set, like every int field here.
     */
    private int sales_amount;
    private String created_at;
    private String gid;
    private int scrap_value;
    private int client_recharge_number;
    private int client_recharge_amount;
    /**
     * String key of the store this record belongs to; nothing here checks that it is set.
     */
    private String FK_store_gid;
    private String updated_at;

    public int getScrap_value() {
        return scrap_value;
    }

    public void setScrap_value(int scrap_value) {
        this.scrap_value = scrap_value;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public int getSales_amount() {
        return sales_amount;
    }

    public void setSales_amount(int sales_amount) {
        this.sales_amount = sales_amount;
    }

    /**
     * Declared apart from the other fields but used the same way. each_profit is not computed from
     * estimates_profit or passenger_flow here, so whoever fills the record must keep these three
     * figures consistent.
     */
    private int passenger_flow;
    private int estimates_profit;
    private int each_profit;



    public int getPassenger_flow() {
        return passenger_flow;
    }

    public void setPassenger_flow(int passenger_flow) {
        this.passenger_flow = passenger_flow;
    }

    public int getEstimates_profit() {
        return estimates_profit;
    }

    public void setEstimates_profit(int estimates_profit) {
        this.estimates_profit = estimates_profit;
    }

    public int getEach_profit() {
        return each_profit;
    }

    public void setEach_profit(int each_profit) {
        this.each_profit = each_profit;
    }

    public int getClient_recharge_number() {
        return client_recharge_number;
    }

    public void setClient_recharge_number(int client_recharge_number) {
        this.client_recharge_number = client_recharge_number;
    }

    public int getClient_recharge_amount() {
        return client_recharge_amount;
    }

    public void setClient_recharge_amount(int client_recharge_amount) {
        this.client_recharge_amount = client_recharge_amount;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }
}
