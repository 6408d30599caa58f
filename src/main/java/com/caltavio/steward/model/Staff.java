/*
 * Carries one staff member's record: identity, contact, store and role links, status, sync flag
 * and login fields, each with a getter and setter that store the value as given. A few accessors
 * interpret fields: isStatus reads status 0 as true, and both getIs_sync and is_sync return the
 * same sync flag. The class is Serializable, so serializing an instance also needs the Role object
 * in role to be serializable, because that field is not transient.
 */
package com.caltavio.steward.model;

import java.io.Serializable;

/**
 * 员工
 */
public class Staff implements Serializable {
    private String created_at;
    private String updated_at;
    private String gid;
    private String staff_number;
    private String name;
    private String store_name;
    private String salt;
    /**
     * Holds a Role object alongside FK_role_gid; the setters do not keep the two in step, so
     * callers must set both.
     */
    private Role role;
    private String warehouse_name;
    private String bank_account;
    private String branch_type_name;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String discount_rate;
    /**
     * Read as a flag by isStatus, where 0 means true and every other value means false.
     */
    private int status;
    private String mobile;
    private boolean is_sync;
    /**
     * Stored alongside salt exactly as given; this class does no hashing or comparison.
     */
    private String password;
    private String flag_super_grant;
    private String FK_store_gid;
    private String FK_role_gid;

    /**
     * Accessors for employment_date, whose field is declared just below; Java lets methods use a
     * field declared later in the class body.
     */
    public String getEmployment_date() {
        return employment_date;
    }

    public void setEmployment_date(String employment_date) {
        this.employment_date = employment_date;
    }

    private String employment_date;

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getBranch_type_name() {
        return branch_type_name;
    }

    public void setBranch_type_name(String branch_type_name) {
        this.branch_type_name = branch_type_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(String FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public String getFK_role_gid() {
        return FK_role_gid;
    }

    public void setFK_role_gid(String FK_role_gid) {
        this.FK_role_gid = FK_role_gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * getIs_sync here and is_sync further down read the same flag and return identical values.
     */
    public boolean getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(boolean is_sync) {
        this.is_sync = is_sync;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFlag_super_grant() {
        return flag_super_grant;
    }

    public void setFlag_super_grant(String flag_super_grant) {
        this.flag_super_grant = flag_super_grant;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * Returns true only when status is 0; for example, status 1 or -1 yields false.
     */
    public boolean isStatus() {
        return status == 0;
    }

    public boolean is_sync() {
        return is_sync;
    }

    public String getStaff_number() {
        return staff_number;
    }

    public void setStaff_number(String staff_number) {
        this.staff_number = staff_number;
    }
}
