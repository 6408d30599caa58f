/*
 * Holds one scrap record: who made it, for which store, when, its total value, and a list of
 * ItemsBean lines, one per scrapped product. The outer record is a plain bean, but each ItemsBean
 * is Parcelable, so single lines or lists of them can pass through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the fields in the same order, and CREATOR links
 * them for the platform.
 */
package com.caltavio.steward.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductScarpDetail {

    private String gid;
    private String created_at;
    private String FK_staff_gid;
    private String FK_store_gid;
    private String staff_name;
    private String name;
    /**
     * Stored as sent and not summed from the items' scrap_value, so the total and the items can
     * disagree if only one side is changed.
     */
    private int total_scrap_value;
    private String store_name;
    private List<ItemsBean> items;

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

    public String getFK_staff_gid() {
        return FK_staff_gid;
    }

    public void setFK_staff_gid(String FK_staff_gid) {
        this.FK_staff_gid = FK_staff_gid;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal_scrap_value() {
        return total_scrap_value;
    }

    public void setTotal_scrap_value(int total_scrap_value) {
        this.total_scrap_value = total_scrap_value;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Parcelable {

        private String gid;
        private String created_at;
        private String updated_at;
        private String product_name;
        /**
         * The int qty_scrap and the string quantity_scrap are separate fields. Both are parcelled,
         * and neither is derived from the other.
         */
        private int qty_scrap;
        private int type_scrap;
        private String memo;
        private int price_stock;
        private int scrap_value;
        private String quantity_scrap;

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

        public int getType_scrap() {
            return type_scrap;
        }

        public void setType_scrap(int type_scrap) {
            this.type_scrap = type_scrap;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getPrice_stock() {
            return price_stock;
        }

        public void setPrice_stock(int price_stock) {
            this.price_stock = price_stock;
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

        /**
         * Zero means the parcelled data holds no file descriptors, which is true of the strings
         * and ints written here.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values with strings and ints interleaved. A Parcel carries no field names, so
         * this order is the format. Adding, removing or reordering a field needs the same change
         * in the Parcel constructor, or every later value is read from the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gid);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.product_name);
            dest.writeInt(this.qty_scrap);
            dest.writeInt(this.type_scrap);
            dest.writeString(this.memo);
            dest.writeInt(this.price_stock);
            dest.writeInt(this.scrap_value);
            dest.writeString(this.quantity_scrap);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * is written out for code that builds items directly.
         */
        public ItemsBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel wrote them, from gid through
         * quantity_scrap. Null strings survive the round trip because Parcel writes and reads them
         * as null.
         */
        protected ItemsBean(Parcel in) {
            this.gid = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.product_name = in.readString();
            this.qty_scrap = in.readInt();
            this.type_scrap = in.readInt();
            this.memo = in.readString();
            this.price_stock = in.readInt();
            this.scrap_value = in.readInt();
            this.quantity_scrap = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name when unparcelling. Without it,
         * reading an ItemsBean from a Parcel fails at run time.
         */
        public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                // Lets the platform allocate a typed array when a Parcel holds several items. Its
                // slots start as null.
                return new ItemsBean[size];
            }
        };
    }
}
