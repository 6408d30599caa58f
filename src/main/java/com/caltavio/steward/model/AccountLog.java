/*
 * Holds one account log entry as a serializable bean whose money values are int counts, and turns
 * three of them into display text on demand through MathUtils.penny2dollar. The sixteen-argument
 * constructor, copy, equals, hashCode and toString all work over the same sixteen fields, so copy
 * returns an instance equal to its source under equals. The memo and the three show fields sit
 * outside that set: they are not copied, compared or hashed, and the show getters compute their
 * text instead of reading the stored strings. Any field added to the set has to be added to all
 * five members together.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.utils.MathUtils;

import java.io.Serializable;

public class AccountLog implements Serializable{

    private String gid;
    private String created_at;
    private String updated_at;
    private String showAmount;
    /**
     * Held as int, unlike the String foreign-key gids below, so equals compares it with != and
     * hashCode adds it directly.
     */
    private int FK_store_gid;
    private int action;
    private String FK_staff_gid;
    /**
     * A signed int whose sign, after conversion, picks the form getShowAmount returns.
     */
    private int amount;
    private String FK_payment_gid;
    private String FK_recharge_gid;
    /**
     * original_value and present_value have no show getter; they are reached only through their
     * int accessors and the shared constructor, copy, equals, hashCode and toString.
     */
    private int original_value;

    private int present_value;
    private int original_available_value;
    private int present_available_value;
    private String payment_name;
    private String staff_name;
    private String store_name;
    /**
     * The show getters below build their text from the int fields on every call and do not read
     * these strings, and no setter writes them.
     */
    private String show_original_available_value;
    private String show_present_available_value;
    /**
     * Set only through setMemo. The constructor, copy, equals, hashCode and toString all leave it
     * out, so a copy starts with a null memo and two logs that differ only in memo are equal.
     */
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Recomputes the text from original_available_value through MathUtils.penny2dollar and
     * String.valueOf on each call, so it always follows the current int value.
     */
    public String getShow_original_available_value() {
        return String.valueOf(MathUtils.penny2dollar(original_available_value));
    }


    /**
     * Works like the getter above, but reads present_available_value.
     */
    public String getShow_present_available_value() {
        return String.valueOf(MathUtils.penny2dollar(present_available_value));
    }

    /**
     * Adds a leading plus sign only when the converted amount is above zero. For zero or below it
     * returns the plain String.valueOf text, in which a negative value already carries its minus
     * sign. For example, a converted 12.5 gives "+12.5", -3.0 gives "-3.0" and 0.0 gives "0.0".
     */
    public String getShowAmount() {
        double maney= MathUtils.penny2dollar(amount);
        // String concatenation and String.valueOf format a double the same way, so both branches
        // share one number format and differ only in the prefix.
        return maney>0?"+"+maney:String.valueOf(maney);
    }

    /**
     * Leaves every String null and every int zero; callers fill the fields through the setters.
     */
    public AccountLog(){

    }


    /**
     * Takes exactly the sixteen fields that copy, equals, hashCode and toString share. memo and
     * the show fields are not parameters and keep their defaults.
     */
    public AccountLog(String gid, String created_at, String updated_at, int FK_store_gid, int action, String FK_staff_gid, int amount, String FK_payment_gid, String FK_recharge_gid, int original_value, int present_value, int original_available_value, int present_available_value, String payment_name, String staff_name, String store_name) {
        this.gid = gid;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.FK_store_gid = FK_store_gid;
        this.action = action;
        this.FK_staff_gid = FK_staff_gid;
        this.amount = amount;
        this.FK_payment_gid = FK_payment_gid;
        this.FK_recharge_gid = FK_recharge_gid;
        this.original_value = original_value;
        this.present_value = present_value;
        this.original_available_value = original_available_value;
        this.present_available_value = present_available_value;
        this.payment_name = payment_name;
        this.staff_name = staff_name;
        this.store_name = store_name;
    }

    /**
     * Builds the new instance through the sixteen-argument constructor. The String references are
     * shared, which Java String immutability makes harmless, and memo is not carried over.
     */
    public AccountLog copy(){
        return new AccountLog( gid,
                created_at,
                updated_at,
                FK_store_gid,
                action,
                FK_staff_gid,
                amount,
                FK_payment_gid,
                FK_recharge_gid,
                original_value,
                present_value,
                original_available_value,
                present_available_value,
                payment_name,
                staff_name,
                store_name);
    }

    @Override
    public String toString() {
        // The label inside the text is this literal, not the class name. The output lists the
        // sixteen shared fields and omits memo and the show fields.
        return "FranchiseeChange{" +
                "gid='" + gid + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", FK_store_gid=" + FK_store_gid +
                ", action=" + action +
                ", FK_staff_gid='" + FK_staff_gid + '\'' +
                ", amount=" + amount +
                ", FK_payment_gid='" + FK_payment_gid + '\'' +
                ", FK_recharge_gid='" + FK_recharge_gid + '\'' +
                ", original_value=" + original_value +
                ", present_value=" + present_value +
                ", original_available_value=" + original_available_value +
                ", present_available_value=" + present_available_value +
                ", payment_name='" + payment_name + '\'' +
                ", staff_name='" + staff_name + '\'' +
                ", store_name='" + store_name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // AccountLog, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        AccountLog that = (AccountLog) o;

        // The int fields are compared first, then each String with a null-safe check in which two
        // nulls count as equal.
        if (FK_store_gid != that.FK_store_gid) return false;
        if (action != that.action) return false;
        if (amount != that.amount) return false;
        if (original_value != that.original_value) return false;
        if (present_value != that.present_value) return false;
        if (original_available_value != that.original_available_value) return false;
        if (present_available_value != that.present_available_value) return false;
        if (gid != null ? !gid.equals(that.gid) : that.gid != null) return false;
        if (created_at != null ? !created_at.equals(that.created_at) : that.created_at != null) return false;
        if (updated_at != null ? !updated_at.equals(that.updated_at) : that.updated_at != null) return false;
        if (FK_staff_gid != null ? !FK_staff_gid.equals(that.FK_staff_gid) : that.FK_staff_gid != null) return false;
        if (FK_payment_gid != null ? !FK_payment_gid.equals(that.FK_payment_gid) : that.FK_payment_gid != null)
            return false;
        if (FK_recharge_gid != null ? !FK_recharge_gid.equals(that.FK_recharge_gid) : that.FK_recharge_gid != null)
            return false;
        if (payment_name != null ? !payment_name.equals(that.payment_name) : that.payment_name != null) return false;
        if (staff_name != null ? !staff_name.equals(that.staff_name) : that.staff_name != null) return false;
        return store_name != null ? store_name.equals(that.store_name) : that.store_name == null;

    }

    @Override
    public int hashCode() {
        // Starts from the gid hash, or 0 when gid is null. For each further field it multiplies by
        // 31 and adds that field's hash or int value, covering the same sixteen fields that equals
        // compares, so equal logs hash alike.
        int result = gid != null ? gid.hashCode() : 0;
        result = 31 * result + (created_at != null ? created_at.hashCode() : 0);
        result = 31 * result + (updated_at != null ? updated_at.hashCode() : 0);
        result = 31 * result + FK_store_gid;
        result = 31 * result + action;
        result = 31 * result + (FK_staff_gid != null ? FK_staff_gid.hashCode() : 0);
        result = 31 * result + amount;
        result = 31 * result + (FK_payment_gid != null ? FK_payment_gid.hashCode() : 0);
        result = 31 * result + (FK_recharge_gid != null ? FK_recharge_gid.hashCode() : 0);
        result = 31 * result + original_value;
        result = 31 * result + present_value;
        result = 31 * result + original_available_value;
        result = 31 * result + present_available_value;
        result = 31 * result + (payment_name != null ? payment_name.hashCode() : 0);
        result = 31 * result + (staff_name != null ? staff_name.hashCode() : 0);
        result = 31 * result + (store_name != null ? store_name.hashCode() : 0);
        return result;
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

    public int getFK_store_gid() {
        return FK_store_gid;
    }

    public void setFK_store_gid(int FK_store_gid) {
        this.FK_store_gid = FK_store_gid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getFK_staff_gid() {
        return FK_staff_gid;
    }

    public void setFK_staff_gid(String FK_staff_gid) {
        this.FK_staff_gid = FK_staff_gid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getFK_payment_gid() {
        return FK_payment_gid;
    }

    public void setFK_payment_gid(String FK_payment_gid) {
        this.FK_payment_gid = FK_payment_gid;
    }

    public String getFK_recharge_gid() {
        return FK_recharge_gid;
    }

    public void setFK_recharge_gid(String FK_recharge_gid) {
        this.FK_recharge_gid = FK_recharge_gid;
    }

    public int getOriginal_value() {
        return original_value;
    }

    public void setOriginal_value(int original_value) {
        this.original_value = original_value;
    }

    public int getPresent_value() {
        return present_value;
    }

    public void setPresent_value(int present_value) {
        this.present_value = present_value;
    }

    public int getOriginal_available_value() {
        return original_available_value;
    }

    public void setOriginal_available_value(int original_available_value) {
        this.original_available_value = original_available_value;
    }

    public int getPresent_available_value() {
        return present_available_value;
    }

    public void setPresent_available_value(int present_available_value) {
        this.present_available_value = present_available_value;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
