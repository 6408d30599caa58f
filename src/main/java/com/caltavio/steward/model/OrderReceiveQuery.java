/*
 * Holds one line of a receive order as a serializable value object: product, unit, warehouse and
 * order keys, prices, and quantities kept both as text and as doubles. Most members are plain
 * accessors, and the rest derive display values. Unit handling goes through Uom.getUomByGid on
 * FK_uom_gid. When that unit's need-to-weigh flag equals 1, delivered and received amounts pass
 * through MathUtils.g2kg before being turned into text, and isKG caches the same check. Complaint
 * state is an int whose default of -1 matches none of the complaint cases.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;

import java.io.Serializable;
import java.util.Date;

public class OrderReceiveQuery implements Serializable {
    private String FK_receive_order_gid;
    private String FK_product_gid;
    private String FK_uom_gid;
    private String spec;
    private String FK_stock_warehouse_gid;
    /**
     * Quantities in this group are kept as text. getShow_qty_return reads quantity_return, while
     * the delivery and receive display getters read the double qty_ fields below instead.
     */
    private String quantity_delivery;
    private String quantity_return;
    private String quantity_receive;
    private String quantity_scrap;
    private String ratio;
    private String delivery_fee_percentage;
    private double price;
    private double subtotal;
    private double price_stock;
    private double price_service;
    private double price_delivery;
    private double total_receivables;
    private double total_price_service;
    private double qty_procourement;
    private double qty_delivery;
    private double qty_receive;
    private double qty_rejected;
    private String memo;
    private String name;
    private String sale_uom_name;
    private double scrap_rate;
    private String qty_complaint;
    private String created_at;
    private String FK_delivery_order_gid;
    private String full_name;
    private String barcode;
    private int line_id;
    /**
     * Cache for isKG; null means the unit has not been looked up yet.
     */
    private Boolean uomIsKg;
    /**
     * -1 means no complaint, because isComplainting and getComplaintStr only react to 0, 1 and 2.
     */
    private int complaint_status = -1;

    /**
     * Looks up the unit once and keeps the answer in uomIsKg, so later calls skip the Uom lookup.
     * The cached value stays as it is even if setFK_uom_gid later points to another unit.
     */
    public boolean isKG() {
        if (uomIsKg == null) {
            if (Uom.getUomByGid(FK_uom_gid).getNeed_to_weigh() == 1) {
                uomIsKg = true;
            } else {
                uomIsKg = false;
            }
        }
       return uomIsKg;
    }

    public double getQty_rejected() {
        return qty_rejected;
    }

    public void setQty_rejected(double qty_rejected) {
        this.qty_rejected = qty_rejected;
    }

    /**
     * Statuses 0, 1 and 2 all count as an open complaint; -1 or any other value gives false.
     */
    public boolean isComplainting() {
        return complaint_status == 0 || complaint_status == 1 || complaint_status == 2;
    }

    /**
     * Status 0 maps to one label, and 1 and 2 share a second label. Anything else, including the
     * default -1, gives an empty string, so callers can show the result without checking the
     * status first.
     */
    public String getComplaintStr() {
        return complaint_status == 0 ? "未通过" : (
                (complaint_status == 1 || complaint_status == 2) ? "待审核" : "");
    }

    public int getComplaint_status() {
        return complaint_status;
    }

    public void setComplaint_status(int complaint_status) {
        this.complaint_status = complaint_status;
    }

    public String getQuantity_scrap() {
        return quantity_scrap;
    }

    public void setQuantity_scrap(String quantity_scrap) {
        this.quantity_scrap = quantity_scrap;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDelivery_fee_percentage() {
        return delivery_fee_percentage;
    }

    public void setDelivery_fee_percentage(String delivery_fee_percentage) {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getPrice_stock() {
        return price_stock;
    }

    public void setPrice_stock(double price_stock) {
        this.price_stock = price_stock;
    }

    public double getPrice_service() {
        return price_service;
    }

    public void setPrice_service(double price_service) {
        this.price_service = price_service;
    }

    public double getTotal_receivables() {
        return total_receivables;
    }

    public void setTotal_receivables(double total_receivables) {
        this.total_receivables = total_receivables;
    }

    public double getTotal_price_service() {
        return total_price_service;
    }

    public void setTotal_price_service(double total_price_service) {
        this.total_price_service = total_price_service;
    }

    public double getQty_procourement() {
        return qty_procourement;
    }

    public void setQty_procourement(double qty_procourement) {
        this.qty_procourement = qty_procourement;
    }

    public double getQty_delivery() {
        return qty_delivery;
    }

    /**
     * Unlike getShow_qty_receive, no unit name is appended. For a unit whose need-to-weigh flag is
     * not 1, a qty_delivery of 3 comes back as "3.0" from String.valueOf; a weighed unit's value
     * goes through MathUtils.g2kg first.
     */
    public String getShow_qty_delivery() {
        Uom uom = Uom.getUomByGid(getFK_uom_gid());
        if (uom.getNeed_to_weigh() == 1) {
            return String.valueOf(MathUtils.g2kg(getQty_delivery()));
        } else {
            return String.valueOf(getQty_delivery());
        }
    }

    public void setQty_delivery(double qty_delivery) {
        this.qty_delivery = qty_delivery;
    }

    public double getQty_receive() {
        return qty_receive;
    }

    /**
     * Uses the same unit test as getShow_qty_delivery, but appends the unit's name to the number,
     * so a non-weighed qty_receive of 2 gives "2.0" followed by that name.
     */
    public String getShow_qty_receive() {
        Uom uom = Uom.getUomByGid(getFK_uom_gid());
        if (uom.getNeed_to_weigh() == 1) {
            return String.valueOf(MathUtils.g2kg(getQty_receive())) + uom.getName();
        } else {
            return String.valueOf(getQty_receive()) + uom.getName();
        }
    }

    /**
     * Uses the text field quantity_return as it is, with no weighing conversion. If that field is
     * null, string concatenation yields "null" followed by the unit name.
     */
    public String getShow_qty_return() {
        Uom uom = Uom.getUomByGid(getFK_uom_gid());
        return getQuantity_return() + uom.getName();
    }

    public void setQty_receive(double qty_receive) {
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

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getFK_delivery_order_gid() {
        return FK_delivery_order_gid;
    }

    public void setFK_delivery_order_gid(String FK_delivery_order_gid) {
        this.FK_delivery_order_gid = FK_delivery_order_gid;
    }

    public String getQuantity_delivery() {
        return quantity_delivery;
    }

    public void setQuantity_delivery(String quantity_delivery) {
        this.quantity_delivery = quantity_delivery;
    }

    public String getQuantity_receive() {
        return quantity_receive;
    }

    public void setQuantity_receive(String quantity_receive) {
        this.quantity_receive = quantity_receive;
    }

    public String getQuantity_return() {
        return quantity_return;
    }

    public void setQuantity_return(String quantity_return) {
        this.quantity_return = quantity_return;
    }

    public double getScrap_rate() {
        return scrap_rate;
    }

    public void setScrap_rate(double scrap_rate) {
        this.scrap_rate = scrap_rate;
    }

    public String getQty_complaint() {
        return qty_complaint;
    }

    public void setQty_complaint(String qty_complaint) {
        this.qty_complaint = qty_complaint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice_delivery() {
        return price_delivery;
    }

    public void setPrice_delivery(double price_delivery) {
        this.price_delivery = price_delivery;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * created_at must match the yyyy-MM-dd HH:mm:ss pattern. It is parsed and then reformatted
     * with the caller's pattern, so the result is the creation time in a new layout rather than a
     * separately stored arrival date.
     */
    public String getExpected_arrival_date(String format) {
        Date date = DateUtils.parse("yyyy-MM-dd HH:mm:ss", created_at);
        return DateUtils.format(format, date);
    }

}
