/*
 * Holds one product record as plain fields with getters and setters, and lets Android pass it
 * between components inside a Parcel. writeToParcel writes the fields in a fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two lists must stay aligned field for field. Setters store values as given, with no checks
 * and no derived values. Three fields declared mid-class, FK_warehouse_promotion_order_line_id,
 * qty_procurement and subtotal, take no part in that sequence.
 */
package com.caltavio.steward.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WarehouseProduct implements Parcelable {

    /**
     * Text fields may be null. Parcel.writeString and readString carry a null through, so a null
     * here comes back null after a round trip.
     */
    private String id;
    private String created_at;
    private String updated_at;
    private String FK_warehouse_promotion_order_id;
    private String FK_product_gid;
    private String product_name;
    private String product_barcode;
    private String FK_uom_gid;
    private String uom_name;

    private String sales_uom_name;
    /**
     * Sent with writeFloat and read with readFloat. Changing the type to double means changing
     * both calls, or every later field is read from the wrong bytes.
     */
    private float ratio;
    private int suggested_price;
    private int delivery_cost;
    private String promotion_details;
    private int promotion_cost;
    private String min_procurement_spec;
    private int min_procurement_qty;
    /**
     * This is a float while min_procurement_qty is an int, so the two sit under different write
     * and read calls. A type change here must be matched in both parcel methods.
     */
    private float daily_max_procurement_qty;
    private int max_price;
    private String store_list;
    private int status;
    private String FK_warehouse_gid;
    /**
     * Declared here but written last, after icon. Position in the parcel comes from the order of
     * calls in writeToParcel, not from the order of declarations.
     */
    private int card_number;

    public String getFK_warehouse_promotion_order_line_id() {
        return FK_warehouse_promotion_order_line_id;
    }

    public void setFK_warehouse_promotion_order_line_id(String FK_warehouse_promotion_order_line_id) {
        this.FK_warehouse_promotion_order_line_id = FK_warehouse_promotion_order_line_id;
    }

    public int getQty_procurement() {
        return qty_procurement;
    }

    public void setQty_procurement(int qty_procurement) {
        this.qty_procurement = qty_procurement;
    }

    /**
     * None of these three fields is written in writeToParcel or read in the Parcel constructor. An
     * object rebuilt from a Parcel therefore holds null for the id and 0 for both ints, whatever
     * the sender had set.
     */
    private String FK_warehouse_promotion_order_line_id;
    private int qty_procurement;
    private int subtotal;

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public int getCard_number() {
        return card_number;
    }

    public void setCard_number(int card_number) {
        this.card_number = card_number;
    }

    /**
     * These four ints go into the parcel right after uom_name, in declaration order, which the
     * constructor repeats.
     */
    private int delivery_price;
    private int promotion_price;
    private int min_price;
    private int max_qty_procurement;

    /**
     * Second to last in the parcel, just before card_number.
     */
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getFK_warehouse_promotion_order_id() {
        return FK_warehouse_promotion_order_id;
    }

    public void setFK_warehouse_promotion_order_id(String FK_warehouse_promotion_order_id) {
        this.FK_warehouse_promotion_order_id = FK_warehouse_promotion_order_id;
    }

    public String getFK_product_gid() {
        return FK_product_gid;
    }

    public void setFK_product_gid(String FK_product_gid) {
        this.FK_product_gid = FK_product_gid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_barcode() {
        return product_barcode;
    }

    public void setProduct_barcode(String product_barcode) {
        this.product_barcode = product_barcode;
    }

    public String getFK_uom_gid() {
        return FK_uom_gid;
    }

    public void setFK_uom_gid(String FK_uom_gid) {
        this.FK_uom_gid = FK_uom_gid;
    }

    public String getSales_uom_name() {
        return sales_uom_name;
    }

    public void setSales_uom_name(String sales_uom_name) {
        this.sales_uom_name = sales_uom_name;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getSuggested_price() {
        return suggested_price;
    }

    public void setSuggested_price(int suggested_price) {
        this.suggested_price = suggested_price;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(int delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public String getPromotion_details() {
        return promotion_details;
    }

    public void setPromotion_details(String promotion_details) {
        this.promotion_details = promotion_details;
    }

    public int getPromotion_cost() {
        return promotion_cost;
    }

    public void setPromotion_cost(int promotion_cost) {
        this.promotion_cost = promotion_cost;
    }

    public String getMin_procurement_spec() {
        return min_procurement_spec;
    }

    public void setMin_procurement_spec(String min_procurement_spec) {
        this.min_procurement_spec = min_procurement_spec;
    }

    public int getMin_procurement_qty() {
        return min_procurement_qty;
    }

    public void setMin_procurement_qty(int min_procurement_qty) {
        this.min_procurement_qty = min_procurement_qty;
    }

    public float getDaily_max_procurement_qty() {
        return daily_max_procurement_qty;
    }

    public void setDaily_max_procurement_qty(float daily_max_procurement_qty) {
        this.daily_max_procurement_qty = daily_max_procurement_qty;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public String getStore_list() {
        return store_list;
    }

    public void setStore_list(String store_list) {
        this.store_list = store_list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFK_warehouse_gid() {
        return FK_warehouse_gid;
    }

    public void setFK_warehouse_gid(String FK_warehouse_gid) {
        this.FK_warehouse_gid = FK_warehouse_gid;
    }

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public int getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(int delivery_price) {
        this.delivery_price = delivery_price;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMax_qty_procurement() {
        return max_qty_procurement;
    }

    public void setMax_qty_procurement(int max_qty_procurement) {
        this.max_qty_procurement = max_qty_procurement;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    /**
     * Returns 0 because no field is a file descriptor. Every parceled field is a String, int or
     * float.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these calls is the wire layout. For example, ratio is the tenth value and
        // the first float, so the constructor's tenth read must be readFloat into ratio. A new
        // field has to be appended at the same spot in both methods.
        dest.writeString(this.id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.FK_warehouse_promotion_order_id);
        dest.writeString(this.FK_product_gid);
        dest.writeString(this.product_name);
        dest.writeString(this.product_barcode);
        dest.writeString(this.FK_uom_gid);
        dest.writeString(this.sales_uom_name);
        dest.writeFloat(this.ratio);
        dest.writeInt(this.suggested_price);
        dest.writeInt(this.delivery_cost);
        dest.writeString(this.promotion_details);
        dest.writeInt(this.promotion_cost);
        dest.writeString(this.min_procurement_spec);
        dest.writeInt(this.min_procurement_qty);
        dest.writeFloat(this.daily_max_procurement_qty);
        dest.writeInt(this.max_price);
        dest.writeString(this.store_list);
        dest.writeInt(this.status);
        dest.writeString(this.FK_warehouse_gid);
        dest.writeString(this.uom_name);
        dest.writeInt(this.delivery_price);
        dest.writeInt(this.promotion_price);
        dest.writeInt(this.min_price);
        dest.writeInt(this.max_qty_procurement);
        dest.writeString(this.icon);
        dest.writeInt(this.card_number);
    }

    /**
     * Leaves Strings null and numbers 0. It must be declared because the class also has the Parcel
     * constructor, which would otherwise hide the implicit no-argument one.
     */
    public WarehouseProduct() {
    }

    /**
     * Reads must match writeToParcel one for one. If a writeInt were added after ratio without a
     * matching readInt, suggested_price would receive the new value, delivery_cost would receive
     * suggested_price, and every later field would shift.
     */
    protected WarehouseProduct(Parcel in) {
        this.id = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.FK_warehouse_promotion_order_id = in.readString();
        this.FK_product_gid = in.readString();
        this.product_name = in.readString();
        this.product_barcode = in.readString();
        this.FK_uom_gid = in.readString();
        this.sales_uom_name = in.readString();
        this.ratio = in.readFloat();
        this.suggested_price = in.readInt();
        this.delivery_cost = in.readInt();
        this.promotion_details = in.readString();
        this.promotion_cost = in.readInt();
        this.min_procurement_spec = in.readString();
        this.min_procurement_qty = in.readInt();
        this.daily_max_procurement_qty = in.readFloat();
        this.max_price = in.readInt();
        this.store_list = in.readString();
        this.status = in.readInt();
        this.FK_warehouse_gid = in.readString();
        this.uom_name = in.readString();
        this.delivery_price = in.readInt();
        this.promotion_price = in.readInt();
        this.min_price = in.readInt();
        this.max_qty_procurement = in.readInt();
        this.icon = in.readString();
        this.card_number = in.readInt();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection to rebuild objects,
     * for example from a Bundle or Intent extra. Renaming it or making it non-static breaks
     * unparceling.
     */
    public static final Creator<WarehouseProduct> CREATOR = new Creator<WarehouseProduct>() {
        @Override
        public WarehouseProduct createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes values from the parcel's
            // current position in written order.
            return new WarehouseProduct(source);
        }

        @Override
        public WarehouseProduct[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // unparcels an array of these objects.
            return new WarehouseProduct[size];
        }
    };
}
