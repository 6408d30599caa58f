/*
 * Stores a payment method as a Realm object keyed by gid, with a name, an amount, creation and
 * update times kept as text, a memo and an in_service flag. Static helpers read and write these
 * records through DatabaseUtils: lookup by name or by gid, listing by in_service value, and saving
 * a whole list in one bulk call.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.DatabaseUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Payment extends RealmObject {

    private String name;

    private float amount;

    /**
     * Realm primary key, so each stored payment has a distinct gid and getPaymentByGid targets a
     * single record.
     */
    @PrimaryKey
    private String gid;

    private String created_at;
    private String updated_at;
    private String memo;
    private int in_service;

    public static Payment getPaymentByName(String name) {
        return DatabaseUtils.queryByField(Payment.class, "name", name);
    }

    /**
     * Returns the payments whose in_service field equals the given value.
     */
    public static List<Payment> getPaymentList(Integer isService) {
        return DatabaseUtils.listByField(Payment.class, "in_service", isService);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getAmount() {
        return this.amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getGid() {
        return this.gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getIn_service() {
        return this.in_service;
    }

    public void setIn_service(int in_service) {
        this.in_service = in_service;
    }

    public static Payment getPaymentByGid(String gid) {
        return DatabaseUtils.queryByField(Payment.class, "gid", gid);
    }

    public static void updatePaymentByList(List<Payment> paymentList) {
        DatabaseUtils.bulkSave(paymentList, true);
    }

    @Override
    public String toString() {
        // Returns only the name, so anywhere a Payment is rendered as text shows its name, or null
        // if no name is set.
        return name;
    }

}
