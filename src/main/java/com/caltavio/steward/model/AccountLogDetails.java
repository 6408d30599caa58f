/*
 * Groups the line-level detail behind an account log entry: one order total, one recharge summary
 * bean and seven lists of line beans, each list typed to its own static nested class. Every class
 * here is a plain mutable holder with no logic. Getters return the stored reference, so a list
 * obtained from a getter is the same list the holder keeps, and changes made through it show up
 * here. Members no setter has filled stay null for objects and lists and 0.0 for numbers, so
 * callers must check for null before iterating. Money and quantities here are double, while
 * AccountLog keeps its amounts as int.
 */
package com.caltavio.steward.model;

import java.util.List;

public class AccountLogDetails {

    /**
     * Reached only through getOrder_amount and setOrder_amount, so the field name and the bean
     * property name differ. Anything that maps by field sees amount_order, and anything that maps
     * by accessor sees order_amount.
     */
    private double amount_order;
    /**
     * A single bean, unlike every other detail member here, each of which is a list.
     */
    private ClientRechargeLinesBean clientRechargeLines;
    private List<PreOrderLinesBean> preOrderLines;
    private List<PreOrderToProcurementOrderLinesBean> preOrderToProcurementOrderLines;
    /**
     * Named in the singular, though it holds a list of ProcurementOrderLineBean.
     */
    private List<ProcurementOrderLineBean> procurementOrderLine;
    private List<ReceiveOrderLinesBean> receiveOrderLines;
    /**
     * The only field here with a leading capital. Its accessors are still named
     * getReturnOrderLines and setReturnOrderLines.
     */
    private List<ReturnOrderLinesBean> ReturnOrderLines;
    private List<RetailOrderPaymentBean> retailOrderPayment;
    private List<RetailOrderLinesBean> retailOrderLines;

    public double getOrder_amount() {
        return amount_order;
    }

    /**
     * The parameter is named after the accessor, not the field; the value is stored in
     * amount_order.
     */
    public void setOrder_amount(double order_amount) {
        this.amount_order = order_amount;
    }

    public ClientRechargeLinesBean getClientRechargeLines() {
        return clientRechargeLines;
    }

    public void setClientRechargeLines(ClientRechargeLinesBean clientRechargeLines) {
        this.clientRechargeLines = clientRechargeLines;
    }

    public List<PreOrderLinesBean> getPreOrderLines() {
        return preOrderLines;
    }

    public void setPreOrderLines(List<PreOrderLinesBean> preOrderLines) {
        this.preOrderLines = preOrderLines;
    }

    public List<PreOrderToProcurementOrderLinesBean> getPreOrderToProcurementOrderLines() {
        return preOrderToProcurementOrderLines;
    }

    public void setPreOrderToProcurementOrderLines(List<PreOrderToProcurementOrderLinesBean> preOrderToProcurementOrderLines) {
        this.preOrderToProcurementOrderLines = preOrderToProcurementOrderLines;
    }

    public List<ProcurementOrderLineBean> getProcurementOrderLine() {
        return procurementOrderLine;
    }

    public void setProcurementOrderLine(List<ProcurementOrderLineBean> procurementOrderLine) {
        this.procurementOrderLine = procurementOrderLine;
    }

    public List<ReceiveOrderLinesBean> getReceiveOrderLines() {
        return receiveOrderLines;
    }

    public void setReceiveOrderLines(List<ReceiveOrderLinesBean> receiveOrderLines) {
        this.receiveOrderLines = receiveOrderLines;
    }

    public List<ReturnOrderLinesBean> getReturnOrderLines() {
        return ReturnOrderLines;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field instead of the parameter.
     */
    public void setReturnOrderLines(List<ReturnOrderLinesBean> ReturnOrderLines) {
        this.ReturnOrderLines = ReturnOrderLines;
    }

    public List<RetailOrderPaymentBean> getRetailOrderPayment() {
        return retailOrderPayment;
    }

    public void setRetailOrderPayment(List<RetailOrderPaymentBean> retailOrderPayment) {
        this.retailOrderPayment = retailOrderPayment;
    }

    public List<RetailOrderLinesBean> getRetailOrderLines() {
        return retailOrderLines;
    }

    public void setRetailOrderLines(List<RetailOrderLinesBean> retailOrderLines) {
        this.retailOrderLines = retailOrderLines;
    }

    /**
     * A recharge summary: paired charge and present figures, each with an amount and a balance,
     * plus two totals and the client mobile string. Nothing here derives the totals from the
     * pairs, so a caller that changes one figure must also set the totals.
     */
    public static class ClientRechargeLinesBean {

        private double charge_amount;
        private double charge_balance;
        private double present_amount;
        private double present_balance;
        private double total_charge_amount;
        private double total_balance;
        private String client_mobile;

        public double getCharge_amount() {
            return charge_amount;
        }

        public void setCharge_amount(double charge_amount) {
            this.charge_amount = charge_amount;
        }

        public double getCharge_balance() {
            return charge_balance;
        }

        public void setCharge_balance(double charge_balance) {
            this.charge_balance = charge_balance;
        }

        public double getPresent_amount() {
            return present_amount;
        }

        public void setPresent_amount(double present_amount) {
            this.present_amount = present_amount;
        }

        public double getPresent_balance() {
            return present_balance;
        }

        public void setPresent_balance(double present_balance) {
            this.present_balance = present_balance;
        }

        public double getTotal_charge_amount() {
            return total_charge_amount;
        }

        public void setTotal_charge_amount(double total_charge_amount) {
            this.total_charge_amount = total_charge_amount;
        }

        public double getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(double total_balance) {
            this.total_balance = total_balance;
        }

        public String getClient_mobile() {
            return client_mobile;
        }

        public void setClient_mobile(String client_mobile) {
            this.client_mobile = client_mobile;
        }
    }

    /**
     * One pre-order line: product and unit names with the unit gid, the pre-ordered quantity, a
     * cost price and total value, and a second price and total for delivery. total_value and
     * delivery_total_value are stored as given and are not computed from qty_pre_order here.
     */
    public static class PreOrderLinesBean {

        private String product_name;
        private String FK_uom_gid;
        private double qty_pre_order;
        private double cost_price;
        private double total_value;
        private String uom_name;
        private double delivery_cost_price;
        private double delivery_total_value;

        public double getDelivery_cost_price() {
            return delivery_cost_price;
        }

        public void setDelivery_cost_price(double delivery_cost_price) {
            this.delivery_cost_price = delivery_cost_price;
        }

        public double getDelivery_total_value() {
            return delivery_total_value;
        }

        public void setDelivery_total_value(double delivery_total_value) {
            this.delivery_total_value = delivery_total_value;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFK_uom_gid() {
            return FK_uom_gid;
        }

        public void setFK_uom_gid(String FK_uom_gid) {
            this.FK_uom_gid = FK_uom_gid;
        }

        public double getQty_pre_order() {
            return qty_pre_order;
        }

        public void setQty_pre_order(double qty_pre_order) {
            this.qty_pre_order = qty_pre_order;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getTotal_value() {
            return total_value;
        }

        public void setTotal_value(double total_value) {
            this.total_value = total_value;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }
    }

    /**
     * One line setting a pre-order against its procurement. It carries both qty_pre_order and
     * qty_procourement, and in place of a plain total it holds different_value and
     * delivery_different_value next to delivery_total_value. None of these values is computed
     * here; they are only stored and returned.
     */
    public static class PreOrderToProcurementOrderLinesBean {

        private String product_name;
        private String FK_uom_gid;
        private double qty_pre_order;
        private double qty_procourement;
        private double cost_price;
        private double different_value;
        private String uom_name;
        private double delivery_cost_price;
        private double delivery_total_value;
        private double delivery_different_value;

        public double getDelivery_different_value() {
            return delivery_different_value;
        }

        public void setDelivery_different_value(double delivery_different_value) {
            this.delivery_different_value = delivery_different_value;
        }

        public double getDelivery_cost_price() {
            return delivery_cost_price;
        }

        public void setDelivery_cost_price(double delivery_cost_price) {
            this.delivery_cost_price = delivery_cost_price;
        }

        public double getDelivery_total_value() {
            return delivery_total_value;
        }

        public void setDelivery_total_value(double delivery_total_value) {
            this.delivery_total_value = delivery_total_value;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFK_uom_gid() {
            return FK_uom_gid;
        }

        public void setFK_uom_gid(String FK_uom_gid) {
            this.FK_uom_gid = FK_uom_gid;
        }

        public double getQty_pre_order() {
            return qty_pre_order;
        }

        public void setQty_pre_order(double qty_pre_order) {
            this.qty_pre_order = qty_pre_order;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getQty_procourement() {
            return qty_procourement;
        }

        public void setQty_procourement(double qty_procourement) {
            this.qty_procourement = qty_procourement;
        }

        public double getDifferent_value() {
            return different_value;
        }

        public void setDifferent_value(double different_value) {
            this.different_value = different_value;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }
    }

    /**
     * One procurement line. Like PreOrderToProcurementOrderLinesBean it holds both quantities, but
     * it keeps total_value and delivery_total_value instead of the difference values.
     */
    public static class ProcurementOrderLineBean {

        private String product_name;
        private String FK_uom_gid;
        private double qty_procourement;
        private double cost_price;
        private double total_value;
        private double qty_pre_order;
        private String uom_name;
        private double delivery_cost_price;
        private double delivery_total_value;

        public double getDelivery_cost_price() {
            return delivery_cost_price;
        }

        public void setDelivery_cost_price(double delivery_cost_price) {
            this.delivery_cost_price = delivery_cost_price;
        }

        public double getDelivery_total_value() {
            return delivery_total_value;
        }

        public void setDelivery_total_value(double delivery_total_value) {
            this.delivery_total_value = delivery_total_value;
        }

        public double getQty_pre_order() {
            return qty_pre_order;
        }

        public void setQty_pre_order(double qty_pre_order) {
            this.qty_pre_order = qty_pre_order;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFK_uom_gid() {
            return FK_uom_gid;
        }

        public void setFK_uom_gid(String FK_uom_gid) {
            this.FK_uom_gid = FK_uom_gid;
        }

        public double getQty_procourement() {
            return qty_procourement;
        }

        public void setQty_procourement(double qty_procourement) {
            this.qty_procourement = qty_procourement;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getTotal_value() {
            return total_value;
        }

        public void setTotal_value(double total_value) {
            this.total_value = total_value;
        }


        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }
    }

    /**
     * One receive line, and the only line bean that also carries FK_product_gid. It holds the
     * procured and received quantities side by side, with difference values for both cost and
     * delivery.
     */
    public static class ReceiveOrderLinesBean {

        private String FK_product_gid;
        private String product_name;
        private String FK_uom_gid;
        private double qty_procourement;
        private double qty_receive;
        private double cost_price;
        private double different_value;
        private String uom_name;
        private double delivery_cost_price;
        private double delivery_total_value;
        private double delivery_different_value;

        public double getDelivery_different_value() {
            return delivery_different_value;
        }

        public void setDelivery_different_value(double delivery_different_value) {
            this.delivery_different_value = delivery_different_value;
        }

        public double getDelivery_cost_price() {
            return delivery_cost_price;
        }

        public void setDelivery_cost_price(double delivery_cost_price) {
            this.delivery_cost_price = delivery_cost_price;
        }

        public double getDelivery_total_value() {
            return delivery_total_value;
        }

        public void setDelivery_total_value(double delivery_total_value) {
            this.delivery_total_value = delivery_total_value;
        }

        /**
         * Exists only on this line bean; the other line beans identify their product by
         * product_name alone.
         */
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

        public double getQty_procourement() {
            return qty_procourement;
        }

        public void setQty_procourement(double qty_procourement) {
            this.qty_procourement = qty_procourement;
        }

        public double getQty_receive() {
            return qty_receive;
        }

        public void setQty_receive(double qty_receive) {
            this.qty_receive = qty_receive;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getDifferent_value() {
            return different_value;
        }

        public void setDifferent_value(double different_value) {
            this.different_value = different_value;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }

    /**
     * One return line with qty_return in place of the order quantities. Its other fields match
     * PreOrderLinesBean one for one.
     */
    public static class ReturnOrderLinesBean {

        private String product_name;
        private String FK_uom_gid;
        private double qty_return;
        private double cost_price;
        private double total_value;
        private String uom_name;
        private double delivery_cost_price;
        private double delivery_total_value;

        public double getDelivery_cost_price() {
            return delivery_cost_price;
        }

        public void setDelivery_cost_price(double delivery_cost_price) {
            this.delivery_cost_price = delivery_cost_price;
        }

        public double getDelivery_total_value() {
            return delivery_total_value;
        }

        public void setDelivery_total_value(double delivery_total_value) {
            this.delivery_total_value = delivery_total_value;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFK_uom_gid() {
            return FK_uom_gid;
        }

        public void setFK_uom_gid(String FK_uom_gid) {
            this.FK_uom_gid = FK_uom_gid;
        }

        public double getQty_return() {
            return qty_return;
        }

        public void setQty_return(double qty_return) {
            this.qty_return = qty_return;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getTotal_value() {
            return total_value;
        }

        public void setTotal_value(double total_value) {
            this.total_value = total_value;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }
    }

    /**
     * One payment row of a retail order: a payment name and an amount, with no reference to any
     * particular line.
     */
    public static class RetailOrderPaymentBean {

        private String payment_name;
        /**
         * Held as a double and not passed through MathUtils, unlike AccountLog's int amounts, so
         * sums taken over many payments can carry floating-point rounding.
         */
        private double amount;

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /**
     * One retail sale line with price_real, qty_product and total_amount, and no delivery figures,
     * unlike the order line beans above. total_amount is stored as given and is not computed from
     * price and quantity here.
     */
    public static class RetailOrderLinesBean {

        private String product_name;
        private String FK_uom_gid;
        private double price_real;
        private double qty_product;
        private double total_amount;
        private String uom_name;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFK_uom_gid() {
            return FK_uom_gid;
        }

        public void setFK_uom_gid(String FK_uom_gid) {
            this.FK_uom_gid = FK_uom_gid;
        }

        public double getPrice_real() {
            return price_real;
        }

        public void setPrice_real(double price_real) {
            this.price_real = price_real;
        }

        public double getQty_product() {
            return qty_product;
        }

        public void setQty_product(double qty_product) {
            this.qty_product = qty_product;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }
    }
}
