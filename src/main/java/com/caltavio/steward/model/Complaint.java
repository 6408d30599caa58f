/*
 * Holds one complaint record as a flat set of fields named after its data columns, plus a few
 * derived values for display. Most accessors only store and return raw values. getQuantity_scrap,
 * getStatusStr, getResId and getReceive_time(pattern) instead compute their result on each call
 * from the stored unit gid, status code and time string, so those fields must be set before these
 * methods are called. The class is Serializable, so every field goes with an instance written
 * through Java serialization. No field is validated or defaulted beyond Java's zero and null.
 * toString prints almost every field for logging.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.R;
import com.caltavio.steward.table.Uom;
import com.caltavio.steward.utils.DateUtils;
import com.caltavio.steward.utils.MathUtils;

import java.io.Serializable;
import java.util.Date;

public class Complaint implements Serializable{

    /**
     * id is the only int key; serial and the various *_id and gid fields are kept as strings.
     */
    private int id;
    private String serial;
    /**
     * created_at, confirmed_at, operate_at, approved_at, cancel_at and the other timestamps are
     * stored as the strings they arrive as; only receive_time is ever parsed, by
     * getReceive_time(pattern).
     */
    private String created_at;
    private String updated_at;
    /**
     * The *_by fields and the *_name fields further down are set independently, so setting one
     * never updates the other.
     */
    private String created_by;
    private String confirmed_at;
    private String confirmed_by;
    private String operate_at;
    private String operate_by;
    private String approved_at;
    private String approved_by;
    private String FK_store_gid;
    private String FK_warehouse_gid;
    /**
     * Two deny reasons are kept side by side; no method here reads either of them.
     */
    private String e_deny_reason;
    private String m_deny_reason;
    /**
     * status drives getStatusStr and getResId. The codes 0 to 5 have their own label and icon; any
     * other value gets an empty label and the complaint_init icon.
     */
    private int status;
    private String receive_order_id;
    private String line_id;
    private String product_id;
    /**
     * price is an int while qty, the other quantities and amount are doubles, so a caller holding
     * a fractional price has to round or truncate it before calling setPrice.
     */
    private int price;
    private double qty;
    private double qty_complaint;
    /**
     * qty_scrap is kept in its stored unit. getQty_scrap returns it raw, while getQuantity_scrap
     * may convert it according to the unit.
     */
    private double qty_scrap;
    /**
     * amount is stored exactly as given and is never computed from price and the quantities in
     * this class.
     */
    private double amount;
    private String complaint_reason;
    private String scrap_reason;
    private String cancel_at;
    private String cancel_by;
    private String FK_delivery_return_id;
    /**
     * The four image URLs are plain strings with no checking; close-up and weighing pictures are
     * stored separately for store and operator.
     */
    private String store_closeUp_imageurl;
    private String store_weighing_imageurl;
    private String operator_closeUp_imageurl;
    private String operator_weighing_imageurl;
    private String memo;
    /**
     * The *_name fields are display strings kept alongside the matching gids and ids; nothing here
     * resolves one from the other.
     */
    private String delivery_return_order_name;
    private String receive_order_name;
    private String warehouse_name;
    private String store_name;
    private String product_name;
    /**
     * getQuantity_scrap resolves the unit from this gid again on every call, so changing it
     * changes what that method returns.
     */
    private String FK_uom_gid;//计量单位gid
    private String FK_product_gid;//产品gid

    private String order_id;//订单id
    private String operate_name;//处理人姓名
    private String created_name;//创建人姓名

    private String receive_time;//验货时间

    /**
     * Kept as a String, so it carries whatever formatting it arrived with; it is not computed from
     * qty_scrap or the received quantity.
     */
    private String scrap_rate;//报废率

    private double quantity_receive;//收货数量
    private double quantity_return;//退货数量
    /**
     * Has no entry in toString, so it does not show up in logged output.
     */
    private double qty_complaint_residue;

    public double getQty_complaint_residue() {
        return qty_complaint_residue;
    }

    public void setQty_complaint_residue(double qty_complaint_residue) {
        this.qty_complaint_residue = qty_complaint_residue;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getQuantity_receive() {
        return quantity_receive;
    }

    public void setQuantity_receive(double quantity_receive) {
        this.quantity_receive = quantity_receive;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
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

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getConfirmed_at() {
        return confirmed_at;
    }

    public void setConfirmed_at(String confirmed_at) {
        this.confirmed_at = confirmed_at;
    }

    public String getConfirmed_by() {
        return confirmed_by;
    }

    public void setConfirmed_by(String confirmed_by) {
        this.confirmed_by = confirmed_by;
    }

    public String getOperate_at() {
        return operate_at;
    }

    public void setOperate_at(String operate_at) {
        this.operate_at = operate_at;
    }

    public String getOperate_by() {
        return operate_by;
    }

    public void setOperate_by(String operate_by) {
        this.operate_by = operate_by;
    }

    public String getApproved_at() {
        return approved_at;
    }

    public void setApproved_at(String approved_at) {
        this.approved_at = approved_at;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getFK_warehouse_gid() {
        return FK_warehouse_gid;
    }

    public void setFK_warehouse_gid(String FK_warehouse_gid) {
        this.FK_warehouse_gid = FK_warehouse_gid;
    }

    public String getE_deny_reason() {
        return e_deny_reason;
    }

    public void setE_deny_reason(String e_deny_reason) {
        this.e_deny_reason = e_deny_reason;
    }

    public String getM_deny_reason() {
        return m_deny_reason;
    }

    public void setM_deny_reason(String m_deny_reason) {
        this.m_deny_reason = m_deny_reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceive_order_id() {
        return receive_order_id;
    }

    public void setReceive_order_id(String receive_order_id) {
        this.receive_order_id = receive_order_id;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getQty_complaint() {
        return qty_complaint;
    }

    public void setQty_complaint(double qty_complaint) {
        this.qty_complaint = qty_complaint;
    }

    public double getQty_scrap() {
        return qty_scrap;
    }

    /**
     * Looks up the unit by FK_uom_gid. When that unit's need_to_weigh flag equals 1, qty_scrap is
     * passed through MathUtils.g2kg; any other flag value returns qty_scrap unchanged. For
     * example, with qty_scrap 1500 the result is g2kg(1500) for a weighed unit and 1500 for any
     * other unit. The stored field itself is never changed.
     */
    public double getQuantity_scrap() {
        Uom uom = Uom.getUomByGid(getFK_uom_gid());
        boolean weighed = uom.getNeed_to_weigh() == 1;
        return weighed ? MathUtils.g2kg(qty_scrap) : qty_scrap;
    }

    public void setQty_scrap(double qty_scrap) {
        this.qty_scrap = qty_scrap;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getComplaint_reason() {
        return complaint_reason;
    }

    public void setComplaint_reason(String complaint_reason) {
        this.complaint_reason = complaint_reason;
    }

    public String getScrap_reason() {
        return scrap_reason;
    }

    public void setScrap_reason(String scrap_reason) {
        this.scrap_reason = scrap_reason;
    }

    public String getCancel_at() {
        return cancel_at;
    }

    public void setCancel_at(String cancel_at) {
        this.cancel_at = cancel_at;
    }

    public String getCancel_by() {
        return cancel_by;
    }

    public void setCancel_by(String cancel_by) {
        this.cancel_by = cancel_by;
    }

    public String getFK_delivery_return_id() {
        return FK_delivery_return_id;
    }

    public void setFK_delivery_return_id(String FK_delivery_return_id) {
        this.FK_delivery_return_id = FK_delivery_return_id;
    }

    public String getStore_closeUp_imageurl() {
        return store_closeUp_imageurl;
    }

    public void setStore_closeUp_imageurl(String store_closeUp_imageurl) {
        this.store_closeUp_imageurl = store_closeUp_imageurl;
    }

    public String getStore_weighing_imageurl() {
        return store_weighing_imageurl;
    }

    public void setStore_weighing_imageurl(String store_weighing_imageurl) {
        this.store_weighing_imageurl = store_weighing_imageurl;
    }

    public String getOperator_closeUp_imageurl() {
        return operator_closeUp_imageurl;
    }

    public void setOperator_closeUp_imageurl(String operator_closeUp_imageurl) {
        this.operator_closeUp_imageurl = operator_closeUp_imageurl;
    }

    public String getOperator_weighing_imageurl() {
        return operator_weighing_imageurl;
    }

    public void setOperator_weighing_imageurl(String operator_weighing_imageurl) {
        this.operator_weighing_imageurl = operator_weighing_imageurl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDelivery_return_order_name() {
        return delivery_return_order_name;
    }

    public void setDelivery_return_order_name(String delivery_return_order_name) {
        this.delivery_return_order_name = delivery_return_order_name;
    }

    public String getReceive_order_name() {
        return receive_order_name;
    }

    public void setReceive_order_name(String receive_order_name) {
        this.receive_order_name = receive_order_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public String getOperate_name() {
        return operate_name;
    }

    public void setOperate_name(String operate_name) {
        this.operate_name = operate_name;
    }

    public String getCreated_name() {
        return created_name;
    }

    public void setCreated_name(String created_name) {
        this.created_name = created_name;
    }

    /**
     * Maps each status code from 0 to 5 to a fixed Chinese label. A code outside that range falls
     * through the switch and leaves the starting empty string, so callers get an empty label
     * rather than an exception.
     */
    public String getStatusStr() {
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "未通过";
                break;
            case 1:
                statusStr = "待审核";
                break;
            case 2:
                statusStr = "待精细鬼审核";
                break;
            case 3:
                statusStr = "投诉完成";
                break;
            case 4:
                statusStr = "投诉失败";
                break;
            case 5:
                statusStr = "已过期";
                break;
        }
        return statusStr;
    }

    /**
     * Picks the status icon: 1 and 2 share the waiting icon, 3 gets the finish icon, and 4 and 5
     * share the error icon. The variable starts as complaint_init, so status 0 and any unlisted
     * code end up with that icon; status 7, for example, gives complaint_init.
     */
    public int getResId() {
        int resId = R.drawable.complaint_init;
        switch (status) {
            case 0:
                resId = R.drawable.complaint_init;
                break;
            case 1:
                resId = R.drawable.complaint_wait;
                break;
            case 2:
                resId = R.drawable.complaint_wait;
                break;
            case 3:
                resId = R.drawable.complaint_finish;
                break;
            case 4:
                resId = R.drawable.complaint_error;
                break;
            case 5:
                resId = R.drawable.complaint_error;
                break;
        }
        return resId;
    }

    public String getReceive_time() {
        return receive_time;
    }
    /**
     * Reformats the stored receive_time. The string is parsed with the fixed layout yyyy-MM-dd
     * HH:mm:ss and then written out with the caller's pattern, so the stored value must follow
     * that layout. The no-argument getter above returns the string untouched.
     */
    public String getReceive_time(String pattern) {
        Date date = DateUtils.parse("yyyy-MM-dd HH:mm:ss", receive_time);
        return DateUtils.format(pattern, date);
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getScrap_rate() {
        return scrap_rate;
    }

    public void setScrap_rate(String scrap_rate) {
        this.scrap_rate = scrap_rate;
    }

    public double getQuantity_return() {
        return quantity_return;
    }

    public void setQuantity_return(double quantity_return) {
        this.quantity_return = quantity_return;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the fields, with string values in single quotes. qty_scrap is
        // printed raw rather than through getQuantity_scrap, and qty_complaint_residue is left
        // out.
        return "Complaint{" +
                "id=" + id +
                ", serial='" + serial + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", created_by='" + created_by + '\'' +
                ", confirmed_at='" + confirmed_at + '\'' +
                ", confirmed_by='" + confirmed_by + '\'' +
                ", operate_at='" + operate_at + '\'' +
                ", operate_by='" + operate_by + '\'' +
                ", approved_at='" + approved_at + '\'' +
                ", approved_by='" + approved_by + '\'' +
                ", FK_store_gid='" + FK_store_gid + '\'' +
                ", FK_warehouse_gid='" + FK_warehouse_gid + '\'' +
                ", e_deny_reason='" + e_deny_reason + '\'' +
                ", m_deny_reason='" + m_deny_reason + '\'' +
                ", status=" + status +
                ", receive_order_id='" + receive_order_id + '\'' +
                ", line_id='" + line_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", price=" + price +
                ", qty=" + qty +
                ", qty_complaint=" + qty_complaint +
                ", qty_scrap=" + qty_scrap +
                ", amount=" + amount +
                ", complaint_reason='" + complaint_reason + '\'' +
                ", scrap_reason='" + scrap_reason + '\'' +
                ", cancel_at='" + cancel_at + '\'' +
                ", cancel_by='" + cancel_by + '\'' +
                ", FK_delivery_return_id='" + FK_delivery_return_id + '\'' +
                ", store_closeUp_imageurl='" + store_closeUp_imageurl + '\'' +
                ", store_weighing_imageurl='" + store_weighing_imageurl + '\'' +
                ", operator_closeUp_imageurl='" + operator_closeUp_imageurl + '\'' +
                ", operator_weighing_imageurl='" + operator_weighing_imageurl + '\'' +
                ", memo='" + memo + '\'' +
                ", delivery_return_order_name='" + delivery_return_order_name + '\'' +
                ", receive_order_name='" + receive_order_name + '\'' +
                ", warehouse_name='" + warehouse_name + '\'' +
                ", store_name='" + store_name + '\'' +
                ", product_name='" + product_name + '\'' +
                ", FK_uom_gid='" + FK_uom_gid + '\'' +
                ", FK_product_gid='" + FK_product_gid + '\'' +
                ", operate_name='" + operate_name + '\'' +
                ", created_name='" + created_name + '\'' +
                ", receive_time='" + receive_time + '\'' +
                ", scrap_rate='" + scrap_rate + '\'' +
                ", quantity_return=" + quantity_return +
                ", quantity_receive=" + quantity_receive +
                ", order_id='" + order_id + '\'' +
                '}';
    }
}
