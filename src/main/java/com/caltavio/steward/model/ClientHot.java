/*
 * Carries client activity figures: a type label, total and active client counts, per-client
 * condition data and a list of hot products. Two nested static classes give the element types of
 * the two lists. Every member is a plain getter or setter, with no checks and no derived values.
 */
package com.caltavio.steward.model;

import java.util.List;

public class ClientHot {
    private int active_client_count;
    /**
     * Both lists stay null until a setter supplies them. The setters keep the given list reference
     * rather than copying it, so later changes to that list show through the getter, and callers
     * must handle null before iterating.
     */
    private List<ConditionDataBean> conditionData;
    private List<HotProductsBean> hotProducts;
    /**
     * These counts are independent ints, and nothing keeps active_client_count at or below
     * total_client_count. Both start at 0 when unset, and type starts as null.
     */
    private int total_client_count;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotal_client_count() {
        return total_client_count;
    }

    public void setTotal_client_count(int total_client_count) {
        this.total_client_count = total_client_count;
    }

    public int getActive_client_count() {
        return active_client_count;
    }

    public void setActive_client_count(int active_client_count) {
        this.active_client_count = active_client_count;
    }

    public List<HotProductsBean> getHotProducts() {
        return hotProducts;
    }

    public void setHotProducts(List<HotProductsBean> hotProducts) {
        this.hotProducts = hotProducts;
    }

    public List<ConditionDataBean> getConditionData() {
        return conditionData;
    }

    public void setConditionData(List<ConditionDataBean> conditionData) {
        this.conditionData = conditionData;
    }

    /**
     * Holds one client's entry. The two amounts are floats and times is an int count, and no
     * relation among them is enforced.
     */
    public static class ConditionDataBean {
        private String client_id;
        private float consume_amount;
        private int times;
        private float charge_amount;

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public float getConsume_amount() {
            return consume_amount;
        }

        public void setConsume_amount(float consume_amount) {
            this.consume_amount = consume_amount;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public float getCharge_amount() {
            return charge_amount;
        }

        public void setCharge_amount(float charge_amount) {
            this.charge_amount = charge_amount;
        }
    }

    /**
     * Every figure here, including the counts and the ledger total, is held as a String. A caller
     * must parse it before doing arithmetic and must handle null or non-numeric text itself.
     */
    public static class HotProductsBean {
        private String name;
        private String order_count;
        private String total_sales_count;
        private String total_sales_ledger;
        private String uom_name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotal_sales_ledger() {
            return total_sales_ledger;
        }

        public void setTotal_sales_ledger(String total_sales_ledger) {
            this.total_sales_ledger = total_sales_ledger;
        }

        public String getTotal_sales_count() {
            return total_sales_count;
        }

        public void setTotal_sales_count(String total_sales_count) {
            this.total_sales_count = total_sales_count;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }
    }
}
