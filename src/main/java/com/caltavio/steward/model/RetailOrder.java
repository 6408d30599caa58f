/*
 * Models a retail order as a serializable value object with header fields, a list of line items
 * (LinesBean) and a list of payments (PaymentsBean). Two methods work on the header: getRetailType
 * turns the type_retail code into a label, and distribute buckets a list of orders into four
 * labelled lists. Nested beans point back to an order only through string fields such as
 * FK_retail_gid, and nothing here checks that those match the order's gid. Money and quantity
 * fields are doubles, and both lists are held by reference, so later changes a caller makes to a
 * list passed to setLines or setPayments show through the getters.
 */
package com.caltavio.steward.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serializable so an order can be written out together with its lines and payments; this works
 * only because both nested bean classes are Serializable too, otherwise writing an order with a
 * non-empty list would throw NotSerializableException.
 */
public class RetailOrder implements Serializable {

    private String gid;
    private String created_at;
    private String updated_at;
    private String FK_store_gid;
    private String FK_staff_gid;
    private String retail_name;
    private double amount_order;
    /**
     * Code read by both getRetailType and distribute, which do not treat every value the same way;
     * see those two methods.
     */
    private int type_retail;
    private String store_name;
    private String order_time;
    private String client_mobile;

    private double received_amount;
    private double discount;
    private double point_total;
    /**
     * An int here but a String in LinesBean, so a value moved between the two needs a conversion.
     */
    private int is_sync;
    private String memo;
    private String FK_client_gid;
    private double total_purchase_price;
    /**
     * Flag read by distribute: only the exact value 1 puts the order into the 异常 list; any other
     * value, including the default 0, leaves it out.
     */
    private int abnormal;

    /**
     * Both lists start as null, not empty, until a setter runs, so callers iterating getLines or
     * getPayments must handle null.
     */
    private List<LinesBean> lines;
    private List<PaymentsBean> payments;

    public String getClient_mobile() {
        return client_mobile;
    }

    public void setClient_mobile(String client_mobile) {
        this.client_mobile = client_mobile;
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

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getFK_staff_gid() {
        return FK_staff_gid;
    }

    public void setFK_staff_gid(String FK_staff_gid) {
        this.FK_staff_gid = FK_staff_gid;
    }

    public String getRetail_name() {
        return retail_name;
    }

    public void setRetail_name(String retail_name) {
        this.retail_name = retail_name;
    }

    public double getAmount_order() {
        return amount_order;
    }

    public void setAmount_order(double amount_order) {
        this.amount_order = amount_order;
    }

    public double getReceived_amount() {
        return received_amount;
    }

    public void setReceived_amount(double received_amount) {
        this.received_amount = received_amount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getPoint_total() {
        return point_total;
    }

    public void setPoint_total(double point_total) {
        this.point_total = point_total;
    }

    public int getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Maps type_retail to a label with two comparisons: 1 gives 零售, 2 gives 赠品, and every other
     * value, including 3, 0 or a negative, falls through to 退货. For example, type_retail 5 returns
     * 退货 here, even though distribute puts a type 5 order in neither the 零售 nor the 退货 list.
     */
    public String getRetailType() {
        return type_retail == 1 ? "零售" : (type_retail == 2 ? "赠品" : "退货");
    }

    public int getType_retail() {
        return type_retail;
    }

    public void setType_retail(int type_retail) {
        this.type_retail = type_retail;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getFK_client_gid() {
        return FK_client_gid;
    }

    public void setFK_client_gid(String FK_client_gid) {
        this.FK_client_gid = FK_client_gid;
    }

    public double getTotal_purchase_price() {
        return total_purchase_price;
    }

    public void setTotal_purchase_price(double total_purchase_price) {
        this.total_purchase_price = total_purchase_price;
    }

    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }


    /**
     * Returns the stored list itself, not a copy, so edits made through the result change this
     * order.
     */
    public List<LinesBean> getLines() {
        return lines;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public List<PaymentsBean> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentsBean> payments) {
        this.payments = payments;
    }

    /**
     * Splits orders into four new LinkedLists keyed 零售, 退货, 异常 and 全部, and always returns all four
     * keys, even for an empty input. 全部 gets every order in input order, 异常 takes orders whose
     * abnormal is 1, 零售 takes types 1 and 2, and 退货 takes type 3. The abnormal check and the type
     * check are independent, so one order can sit in both 异常 and a type list. Example: A(type 1,
     * abnormal 1), B(type 3), C(type 4) gives 全部 [A,B,C], 异常 [A], 零售 [A], 退货 [B].
     */
    public static Map<String, List<RetailOrder>> distribute(List<RetailOrder> retailOrderList) {
        // HashMap key order is unspecified, so the four lists come back in no set order when the
        // map is iterated; look them up by key.
        Map<String, List<RetailOrder>> map = new HashMap<>();
        map.put("零售", new LinkedList<>());
        map.put("退货", new LinkedList<>());
        map.put("异常", new LinkedList<>());
        map.put("全部", new LinkedList<>());

        // Filled before the loop with the same object references, so every other list holds a
        // subset of these exact objects; a null argument throws NullPointerException here.
        map.get("全部").addAll(retailOrderList);

        for (int i = 0; i < retailOrderList.size(); i++) {

            RetailOrder retailOrder = retailOrderList.get(i);

            // Not an else branch: a flagged order still goes on to the type check below.
            if (retailOrder.getAbnormal() == 1) {
                map.get("异常").add(retailOrder);
            }

            // Type 2 goes into 零售 here even though getRetailType labels it 赠品, so the 零售 list
            // mixes both codes.
            if (retailOrder.getType_retail() == 1 || retailOrder.getType_retail() == 2) {
                map.get("零售").add(retailOrder);
            } else if (retailOrder.getType_retail() == 3) {
                map.get("退货").add(retailOrder);
            }
        }

        return map;
    }

    /**
     * One line of an order. It is tied to its order only by the FK_retail_gid and retail_order_ref
     * strings and to a store by FK_store_gid, and none of these is checked against the enclosing
     * RetailOrder; all numeric fields start at 0.
     */
    public static class LinesBean implements Serializable {

        private String gid;
        private String created_at;
        private String updated_at;
        private String FK_product_gid;
        private String FK_uom_gid;
        private String psn;
        private String uom_name;
        /**
         * The four price fields and discount are stored independently; no method derives one from
         * another, so sub_price_amount is whatever the caller set, not a product of price and
         * quantity.
         */
        private double price;
        private double price_real;
        private double price_client;
        private double discount;
        private double sub_price_amount;
        private String FK_retail_gid;
        /**
         * qty_product and quantity both exist with no relation between them enforced.
         */
        private double qty_product;
        private String spec_name;
        private String product_name;
        /**
         * is_gift and is_changed_price are int flags, while is_sync on this class is a String.
         */
        private int is_gift;
        private int is_changed_price;
        private String is_sync;
        private String memo;
        private String retail_order_ref;
        private double purchase_price;
        private String FK_price_pos_gid;
        private double ratio;
        private String FK_store_gid;
        private double quantity;
        /**
         * abnormal_type and abnormal_ratio are not read by distribute, which looks only at the
         * order-level abnormal field.
         */
        private int abnormal_type;
        private double abnormal_ratio;


        public double getAbnormal_ratio() {
            return abnormal_ratio;
        }

        public void setAbnormal_ratio(double abnormal_ratio) {
            this.abnormal_ratio = abnormal_ratio;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice_real() {
            return price_real;
        }

        public void setPrice_real(double price_real) {
            this.price_real = price_real;
        }

        public double getPrice_client() {
            return price_client;
        }

        public void setPrice_client(double price_client) {
            this.price_client = price_client;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getSub_price_amount() {
            return sub_price_amount;
        }

        public void setSub_price_amount(double sub_price_amount) {
            this.sub_price_amount = sub_price_amount;
        }

        public String getFK_retail_gid() {
            return FK_retail_gid;
        }

        public void setFK_retail_gid(String FK_retail_gid) {
            this.FK_retail_gid = FK_retail_gid;
        }

        public double getQty_product() {
            return qty_product;
        }

        public void setQty_product(double qty_product) {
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

        public int getIs_changed_price() {
            return is_changed_price;
        }

        public void setIs_changed_price(int is_changed_price) {
            this.is_changed_price = is_changed_price;
        }

        public String getIs_sync() {
            return is_sync;
        }

        public void setIs_sync(String is_sync) {
            this.is_sync = is_sync;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getRetail_order_ref() {
            return retail_order_ref;
        }

        public void setRetail_order_ref(String retail_order_ref) {
            this.retail_order_ref = retail_order_ref;
        }

        public double getPurchase_price() {
            return purchase_price;
        }

        public void setPurchase_price(double purchase_price) {
            this.purchase_price = purchase_price;
        }

        public String getFK_price_pos_gid() {
            return FK_price_pos_gid;
        }

        public void setFK_price_pos_gid(String FK_price_pos_gid) {
            this.FK_price_pos_gid = FK_price_pos_gid;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getFK_store_gid() {
            return FK_store_gid;
        }

        public void setFK_store_gid(String FK_store_gid) {
            this.FK_store_gid = FK_store_gid;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public int getAbnormal_type() {
            return abnormal_type;
        }

        public void setAbnormal_type(int abnormal_type) {
            this.abnormal_type = abnormal_type;
        }
    }

    /**
     * One payment on an order, tied to it by FK_retail_gid. amount is a double, and sequence is
     * held as a String, so any ordering done on its raw value is textual, with "10" before "9".
     */
    public static class PaymentsBean implements Serializable {

        private String gid;
        private String created_at;
        private String updated_at;
        private String FK_retail_gid;
        private String FK_payment_gid;
        private String card_name;
        private String payment_name;
        private double amount;
        private String sequence;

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

        public String getFK_retail_gid() {
            return FK_retail_gid;
        }

        public void setFK_retail_gid(String FK_retail_gid) {
            this.FK_retail_gid = FK_retail_gid;
        }

        public String getFK_payment_gid() {
            return FK_payment_gid;
        }

        public void setFK_payment_gid(String FK_payment_gid) {
            this.FK_payment_gid = FK_payment_gid;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        /**
         * No check ties the sum of payment amounts to the order's received_amount or amount_order.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getSequence() {
            return sequence;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }
    }
}
