/*
 * Models a store receiving order as a header with a list of Line items. The header holds store,
 * staff and delivery order links, amounts, fees and states, and each Line holds product, unit,
 * quantities and prices. Every accessor stores and returns values as given, and no totals, fees or
 * states are derived here. The list starts empty and getLines returns the live list, so adding to
 * it changes the order itself. Line.isKG is the only computed member: it decides once, through
 * Uom.getUomByGid, whether the line's unit is weighed.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Uom;

import java.util.LinkedList;
import java.util.List;

/**
 * 门店调货单
 */
public class StoreReceive {
    /**
     * Numeric id next to the string gid. The class uses neither for identity, since equals is not
     * overridden.
     */
    private int id;
    private String gid;
    private String created_at;
    private String updated_at;
    /**
     * A double at header level, while the money fields below are ints; nothing here applies it to
     * amount or delivery_fee.
     */
    private double delivery_fee_percentage;
    private String FK_staff_gid;
    private String name;
    private String FK_store_gid;
    /**
     * amount and total_amount are independent fields; total_amount is not calculated here from
     * amount, delivery_fee or line subtotals.
     */
    private int amount;
    private int total_amount;
    private String memo;
    private int state;
    private String FK_delivery_order_gid;
    /**
     * An int, unlike the String keys used for other staff references such as FK_staff_gid.
     */
    private int confirm_staff;
    private String confirm_time;
    private int delivery_fee;
    /**
     * A second state value kept apart from state; the setters do not link the two.
     */
    private int receive_state;
    /**
     * The field name is plural but its accessors are named in the singular, so field-based and
     * property-based lookups see different names.
     */
    private String receive_order_gids;

    public String getReceive_order_gid() {
        return receive_order_gids;
    }

    public void setReceive_order_gid(String receive_order_gid) {
        this.receive_order_gids = receive_order_gid;
    }

    public int getReceive_state() {
        return receive_state;
    }

    public void setReceive_state(int receive_state) {
        this.receive_state = receive_state;
    }

    /**
     * Starts as an empty LinkedList, so getLines is not null on a new order. setLines replaces the
     * reference without copying, and passing null makes getLines return null.
     */
    private List<Line> lines = new LinkedList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public double getDelivery_fee_percentage() {
        return delivery_fee_percentage;
    }

    public void setDelivery_fee_percentage(double delivery_fee_percentage) {
        this.delivery_fee_percentage = delivery_fee_percentage;
    }

    public String getFK_staff_gid() {
        return FK_staff_gid;
    }

    public void setFK_staff_gid(String FK_staff_gid) {
        this.FK_staff_gid = FK_staff_gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFK_delivery_order_gid() {
        return FK_delivery_order_gid;
    }

    public void setFK_delivery_order_gid(String FK_delivery_order_gid) {
        this.FK_delivery_order_gid = FK_delivery_order_gid;
    }

    public int getConfirm_staff() {
        return confirm_staff;
    }

    public void setConfirm_staff(int confirm_staff) {
        this.confirm_staff = confirm_staff;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public int getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(int delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    /**
     * One item of the order. It holds no reference back to its StoreReceive object, only the order
     * keys kept as strings in FK_receive_order_gid and FK_delivery_order_gid.
     */
    public static class Line {
        private int inv_expected;
        private int id;
        private String gid;
        private String created_at;
        private String updated_at;
        private String product_name;
        /**
         * Each line carries its own delivery_fee_percentage, separate from the header's; nothing
         * copies one into the other.
         */
        private double delivery_fee_percentage;
        private String FK_receive_order_gid;
        private String FK_product_gid;
        private String FK_uom_gid;
        private String spec;
        /**
         * Procurement, delivery and receipt counts are ints, while the quantity_ fields below are
         * doubles. The two sets are separate fields and are not converted into each other here.
         */
        private int qty_procourement;
        private int qty_delivery;
        private int qty_receive;
        private double quantity_delivery;
        private double quantity_receive;
        /**
         * A per-line warehouse key, so lines of one order may name different warehouses.
         */
        private String FK_stock_warehouse_gid;
        private int price;
        /**
         * subtotal, total_receivables and total_price_service are stored as set; none is computed
         * here from price, price_service or the quantities.
         */
        private int subtotal;
        private int price_service;
        private int price_stock;
        private String memo;
        private int total_receivables;
        private int total_price_service;
        private String sale_uom_name;
        /**
         * Stored as given; no quantity or price in this class is multiplied by it.
         */
        private double ratio;
        private String FK_delivery_order_gid;
        private double quantity_return;
        private double scrap_rate;
        /**
         * A double like the quantity_ fields, despite the qty_ prefix used by the int counts.
         */
        private double qty_complaint;
        private String third_party_id;
        private String memory_code;
        private String FK_category_gid;
        /**
         * A plain stored name: unlike ScrapLine's getUom_name, nothing here fills it from
         * FK_uom_gid.
         */
        private String uom_name;

        /**
         * Three-state cache for isKG: null means not yet computed, and afterwards it holds the
         * result for the life of the object.
         */
        private Boolean uomIsKg = null;

        /**
         * On the first call, looks up the unit by FK_uom_gid and caches true only when
         * getNeed_to_weigh() returns 1, so values such as 0 or 2 give false. Later calls return
         * the cached value without another lookup. Because setFK_uom_gid does not clear the cache,
         * set the unit key before the first call.
         */
        public boolean isKG() {
            if(uomIsKg == null){
                Uom uom = Uom.getUomByGid(FK_uom_gid);
                if(uom.getNeed_to_weigh() == 1){
                    uomIsKg = true;
                }else {
                    uomIsKg = false;
                }
            }
            // Unboxes the cached Boolean, which is non-null by this point because both branches
            // above assign it.
            return uomIsKg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public double getDelivery_fee_percentage() {
            return delivery_fee_percentage;
        }

        public void setDelivery_fee_percentage(double delivery_fee_percentage) {
            this.delivery_fee_percentage = delivery_fee_percentage;
        }

        public String getFK_receive_order_gid() {
            return FK_receive_order_gid;
        }

        public void setFK_receive_order_gid(String FK_receive_order_gid) {
            this.FK_receive_order_gid = FK_receive_order_gid;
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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getFK_stock_warehouse_gid() {
            return FK_stock_warehouse_gid;
        }

        public void setFK_stock_warehouse_gid(String FK_stock_warehouse_gid) {
            this.FK_stock_warehouse_gid = FK_stock_warehouse_gid;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(int subtotal) {
            this.subtotal = subtotal;
        }

        public int getPrice_stock() {
            return price_stock;
        }

        public void setPrice_stock(int price_stock) {
            this.price_stock = price_stock;
        }

        public int getPrice_service() {
            return price_service;
        }

        public void setPrice_service(int price_service) {
            this.price_service = price_service;
        }

        public int getTotal_receivables() {
            return total_receivables;
        }

        public void setTotal_receivables(int total_receivables) {
            this.total_receivables = total_receivables;
        }

        public int getTotal_price_service() {
            return total_price_service;
        }

        public void setTotal_price_service(int total_price_service) {
            this.total_price_service = total_price_service;
        }

        public int getQty_procourement() {
            return qty_procourement;
        }

        public void setQty_procourement(int qty_procourement) {
            this.qty_procourement = qty_procourement;
        }

        public int getQty_delivery() {
            return qty_delivery;
        }

        public void setQty_delivery(int qty_delivery) {
            this.qty_delivery = qty_delivery;
        }

        public int getQty_receive() {
            return qty_receive;
        }

        public void setQty_receive(int qty_receive) {
            this.qty_receive = qty_receive;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getSale_uom_name() {
            return sale_uom_name;
        }

        public void setSale_uom_name(String sale_uom_name) {
            this.sale_uom_name = sale_uom_name;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getFK_delivery_order_gid() {
            return FK_delivery_order_gid;
        }

        public void setFK_delivery_order_gid(String FK_delivery_order_gid) {
            this.FK_delivery_order_gid = FK_delivery_order_gid;
        }

        public double getQuantity_delivery() {
            return quantity_delivery;
        }

        public void setQuantity_delivery(double quantity_delivery) {
            this.quantity_delivery = quantity_delivery;
        }

        public double getQuantity_receive() {
            return quantity_receive;
        }

        public void setQuantity_receive(double quantity_receive) {
            this.quantity_receive = quantity_receive;
        }

        public double getQuantity_return() {
            return quantity_return;
        }

        public void setQuantity_return(double quantity_return) {
            this.quantity_return = quantity_return;
        }

        public double getScrap_rate() {
            return scrap_rate;
        }

        public void setScrap_rate(double scrap_rate) {
            this.scrap_rate = scrap_rate;
        }

        public double getQty_complaint() {
            return qty_complaint;
        }

        public void setQty_complaint(double qty_complaint) {
            this.qty_complaint = qty_complaint;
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

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getFK_category_gid() {
            return FK_category_gid;
        }

        public void setFK_category_gid(String FK_category_gid) {
            this.FK_category_gid = FK_category_gid;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }

        /**
         * Like every int in Line, this reads 0 until set, so 0 does not tell an unset value from a
         * real zero.
         */
        public int getInv_expected() {
            return inv_expected;
        }

        public void setInv_expected(int inv_expected) {
            this.inv_expected = inv_expected;
        }

    }
}
