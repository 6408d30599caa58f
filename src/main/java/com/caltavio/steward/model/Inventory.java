/*
 * Carries one inventory record as plain fields: ids, timestamps and confirmation details held as
 * strings or numbers, two totals, a month string and two display names. Every setter stores its
 * argument unchanged and every getter returns it, with no validation or derived values. Numeric
 * fields read 0 and string fields read null until they are set.
 */
package com.caltavio.steward.model;

public class Inventory {

    /**
     * gid is a long; when unset it reads 0, which callers cannot tell apart from an id of 0.
     */
    private long gid;
    /**
     * created_at, updated_at and confirm_time are unparsed strings; their format is whatever the
     * setter received, and no order between them is checked.
     */
    private String created_at;
    private String updated_at;
    /**
     * The staff id is a long but the store id on the next line is an int, so setFK_store_gid
     * accepts only values up to 2,147,483,647.
     */
    private long FK_staff_gid;
    private int FK_store_gid;
    /**
     * state and inventory_type are raw integer codes; nothing here maps them to meanings, and
     * inventory_type_name is set separately.
     */
    private int state;
    private String sn;
    private int inventory_type;
    private long confirm_staff;
    private String confirm_time;
    private String memo;
    /**
     * Both values are ints stored as given; nothing here derives one from the other or from any
     * line items.
     */
    private int inventory_difference_value;
    private int stock_inventory_value;
    private long FK_complete_stock_inventory_gid;
    private String inventory_month;
    /**
     * staff_name and inventory_type_name are separate display strings; nothing keeps them in step
     * with FK_staff_gid or inventory_type when those change.
     */
    private String staff_name;
    private String inventory_type_name;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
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

    public long getFK_staff_gid() {
        return FK_staff_gid;
    }

    public void setFK_staff_gid(long FK_staff_gid) {
        this.FK_staff_gid = FK_staff_gid;
    }

    public int getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(int FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getInventory_type() {
        return inventory_type;
    }

    public void setInventory_type(int inventory_type) {
        this.inventory_type = inventory_type;
    }

    public long getConfirm_staff() {
        return confirm_staff;
    }

    public void setConfirm_staff(long confirm_staff) {
        this.confirm_staff = confirm_staff;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getInventory_difference_value() {
        return inventory_difference_value;
    }

    public void setInventory_difference_value(int inventory_difference_value) {
        this.inventory_difference_value = inventory_difference_value;
    }

    public int getStock_inventory_value() {
        return stock_inventory_value;
    }

    public void setStock_inventory_value(int stock_inventory_value) {
        this.stock_inventory_value = stock_inventory_value;
    }

    public long getFK_complete_stock_inventory_gid() {
        return FK_complete_stock_inventory_gid;
    }

    public void setFK_complete_stock_inventory_gid(long FK_complete_stock_inventory_gid) {
        this.FK_complete_stock_inventory_gid = FK_complete_stock_inventory_gid;
    }

    public String getInventory_month() {
        return inventory_month;
    }

    public void setInventory_month(String inventory_month) {
        this.inventory_month = inventory_month;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getInventory_type_name() {
        return inventory_type_name;
    }

    public void setInventory_type_name(String inventory_type_name) {
        this.inventory_type_name = inventory_type_name;
    }
}
