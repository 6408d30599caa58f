/*
 * Describes one commodity search result with price, barcode, unit and foreign-key fields, and lets
 * it pass between Android components as a Parcelable. writeToParcel flattens the 24 fields in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR is
 * what Android calls to rebuild an instance or to allocate an array. The getters and setters only
 * store and return values.
 */
package com.caltavio.steward.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommoditySearch implements Parcelable {
    private String gid;
    private String created_at;
    private String updated_at;
    private String name;
    /**
     * price and price_client are ints, while price_market, price_max, price_min and price_suggest
     * are Strings. The two kinds are written with different Parcel calls, and any comparison
     * between them needs the Strings parsed first.
     */
    private int price;
    private String price_market;
    private String price_max;
    private String price_min;
    private int price_client;
    private String price_suggest;
    private String FK_store_id;
    private String FK_product_gid;
    private String FK_uom_gid;
    private String ratio;
    private String sales_spec;
    private String product_barcode;
    private String FK_product_pos_gid;
    private String FK_category_gid;
    /**
     * status, ratio, barcode and the spec fields are Strings as well, stored exactly as given with
     * no checks.
     */
    private String status;
    private String barcode;
    private String spec;
    private String memory_code;
    private String order_id;
    private String uom_name;

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPrice_market() {
        return price_market;
    }

    public void setPrice_market(String price_market) {
        this.price_market = price_market;
    }

    public String getPrice_max() {
        return price_max;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public String getPrice_min() {
        return price_min;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public int getPrice_client() {
        return price_client;
    }

    public void setPrice_client(int price_client) {
        this.price_client = price_client;
    }

    public String getPrice_suggest() {
        return price_suggest;
    }

    public void setPrice_suggest(String price_suggest) {
        this.price_suggest = price_suggest;
    }

    public String getFK_store_id() {
        return FK_store_id;
    }

    public void setFK_store_id(String FK_store_id) {
        this.FK_store_id = FK_store_id;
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

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getSales_spec() {
        return sales_spec;
    }

    public void setSales_spec(String sales_spec) {
        this.sales_spec = sales_spec;
    }

    public String getProduct_barcode() {
        return product_barcode;
    }

    public void setProduct_barcode(String product_barcode) {
        this.product_barcode = product_barcode;
    }

    public String getFK_product_pos_gid() {
        return FK_product_pos_gid;
    }

    public void setFK_product_pos_gid(String FK_product_pos_gid) {
        this.FK_product_pos_gid = FK_product_pos_gid;
    }

    public String getFK_category_gid() {
        return FK_category_gid;
    }

    public void setFK_category_gid(String FK_category_gid) {
        this.FK_category_gid = FK_category_gid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getMemory_code() {
        return memory_code;
    }

    public void setMemory_code(String memory_code) {
        this.memory_code = memory_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only kind of content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 strings and 2 ints, and this sequence is the wire format. A new field must be
     * written here and read in the Parcel constructor at the same position. Otherwise every later
     * read picks up the wrong slot; for example, price_client would receive data meant for another
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset String fields travel as null and come back as null.
        dest.writeString(this.gid);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.name);
        // A price of 1999 goes out here as an int between name and price_market. It is read back
        // by readInt at the same point in the constructor.
        dest.writeInt(this.price);
        dest.writeString(this.price_market);
        dest.writeString(this.price_max);
        dest.writeString(this.price_min);
        dest.writeInt(this.price_client);
        dest.writeString(this.price_suggest);
        dest.writeString(this.FK_store_id);
        dest.writeString(this.FK_product_gid);
        dest.writeString(this.FK_uom_gid);
        dest.writeString(this.ratio);
        dest.writeString(this.sales_spec);
        dest.writeString(this.product_barcode);
        dest.writeString(this.FK_product_pos_gid);
        dest.writeString(this.FK_category_gid);
        dest.writeString(this.status);
        dest.writeString(this.barcode);
        dest.writeString(this.spec);
        dest.writeString(this.memory_code);
        dest.writeString(this.order_id);
        dest.writeString(this.uom_name);
    }

    /**
     * Public no-argument constructor for building an instance and then filling it through the
     * setters.
     */
    public CommoditySearch() {
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them. The readInt calls for price
     * and price_client match their writeInt calls, and swapping either for readString would
     * misread all the data after it.
     */
    protected CommoditySearch(Parcel in) {
        this.gid = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.name = in.readString();
        this.price = in.readInt();
        this.price_market = in.readString();
        this.price_max = in.readString();
        this.price_min = in.readString();
        this.price_client = in.readInt();
        this.price_suggest = in.readString();
        this.FK_store_id = in.readString();
        this.FK_product_gid = in.readString();
        this.FK_uom_gid = in.readString();
        this.ratio = in.readString();
        this.sales_spec = in.readString();
        this.product_barcode = in.readString();
        this.FK_product_pos_gid = in.readString();
        this.FK_category_gid = in.readString();
        this.status = in.readString();
        this.barcode = in.readString();
        this.spec = in.readString();
        this.memory_code = in.readString();
        this.order_id = in.readString();
        this.uom_name = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep this name and type.
     */
    public static final Parcelable.Creator<CommoditySearch> CREATOR = new Parcelable.Creator<CommoditySearch>() {
        @Override
        public CommoditySearch createFromParcel(Parcel source) {
            return new CommoditySearch(source);
        }

        @Override
        public CommoditySearch[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new CommoditySearch[size];
        }
    };
}
