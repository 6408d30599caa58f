/*
 * Defines a Realm-persisted store record that Gson can also fill from JSON, plus static helpers
 * that find a store by gid, load the store whose gid AppConfig holds as current, and test whether
 * a store's branch type matches one fixed gid. Lookups read every stored Store through
 * DatabaseUtils.listAll and scan in memory, so each call's cost grows with the table. The class
 * also plugs into the indexable-list library, which reads and writes the store name as its index
 * field.
 */
package com.caltavio.steward.logic;

import android.util.Log;

import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.LogUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Implementing IndexableEntity lets indexable lists group and sort these records through the three
 * overrides at the bottom of the class.
 */
public class Store extends RealmObject implements IndexableEntity{
    private String abbreviation;
    private String address;
    private String branch_id;
    private String city;
    private String city_name;
    private String created_at;
    private int current_credit_amount;
    private int deposit_account_balance;
    /**
     * Realm enforces uniqueness on gid, so two rows never share a gid within this table.
     */
    @PrimaryKey
    private String gid;
    private int in_service;
    private int initial_credit_amount;
    private int is_allow_order;
    private int level;
    private String mobile;
    private String name;
    private String parent;
    private int status;
    private String updated_at;
    private String warehouse_name;
    private int usedCredit;
    
    /**
     * Filled only through its setter; the pinyin index callback below does not write to it.
     */
    private String store_name_pinyin;
    
    public String getStore_name_pinyin() {
        return store_name_pinyin;
    }
    
    public void setStore_name_pinyin(String store_name_pinyin) {
        this.store_name_pinyin = store_name_pinyin;
    }
    
    public int getUsedCredit() {
        return usedCredit;
    }
    
    public void setUsedCredit(int usedCredit) {
        this.usedCredit = usedCredit;
    }
    
    public String getCity_name() {
        return city_name;
    }
    
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
    
    public String getCity() {
        return city;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    /**
     * Declaration order has no effect, because Realm and Gson both map these by field name like
     * the fields above.
     */
    private String FK_bank_account_gid;
    private String FK_branch_type_gid;
    private String FK_res_address_city_gid;
    private String FK_res_address_district_gid;
    private String FK_res_address_province_gid;
    private String FK_warehouse_gid;
    
    public int getStatus () {
        return status;
    }
    
    public String getBranch_id () {
        return branch_id;
    }
    
    public int getInitial_credit_amount () {
        return initial_credit_amount;
    }
    
    public int getCurrent_credit_amount () {
        return current_credit_amount;
    }
    
    public int getDeposit_account_balance () {
        return deposit_account_balance;
    }
    
    public int getIs_allow_order () {
        return is_allow_order;
    }
    
    public String getAddress () {
        return address;
    }
    
    public String getCreated_at () {
        return created_at;
    }
    
    public String getFK_bank_account_gid () {
        return FK_bank_account_gid;
    }
    
    public String getFK_res_address_city_gid () {
        return FK_res_address_city_gid;
    }
    
    public String getFK_res_address_district_gid () {
        return FK_res_address_district_gid;
    }
    
    public String getFK_res_address_province_gid () {
        return FK_res_address_province_gid;
    }
    
    public String getGid () {
        return gid;
    }
    
    public int getIn_service () {
        return in_service;
    }
    
    public String getName () {
        return name;
    }
    
    public String getUpdated_at () {
        return updated_at;
    }
    
    public String getFK_branch_type_gid () {
        return FK_branch_type_gid;
    }
    
    public String getMobile () {
        return mobile;
    }
    
    public String getParent () {
        return parent;
    }
    
    public String getWarehouse_name () {
        return warehouse_name;
    }
    
    public int getLevel() {
        return level;
    }
    
    public String getAbbreviation() {
        return abbreviation;
    }
    
    public String getFK_warehouse_gid() {
        return FK_warehouse_gid;
    }
    
    public void setStatus (int status) {
        this.status = status;
    }
    
    public void setBranch_id (String branch_id) {
        this.branch_id = branch_id;
    }
    
    public void setInitial_credit_amount (int initial_credit_amount) {
        this.initial_credit_amount = initial_credit_amount;
    }
    
    public void setCurrent_credit_amount (int current_credit_amount) {
        this.current_credit_amount = current_credit_amount;
    }
    
    public void setDeposit_account_balance (int deposit_account_balance) {
        this.deposit_account_balance = deposit_account_balance;
    }
    
    public void setIs_allow_order (int is_allow_order) {
        this.is_allow_order = is_allow_order;
    }
    
    public void setAddress (String address) {
        this.address = address;
    }
    
    public void setCreated_at (String created_at) {
        this.created_at = created_at;
    }
    
    public void setFK_bank_account_gid (String FK_bank_account_gid) {
        this.FK_bank_account_gid = FK_bank_account_gid;
    }
    
    public void setFK_res_address_city_gid (String FK_res_address_city_gid) {
        this.FK_res_address_city_gid = FK_res_address_city_gid;
    }
    
    public void setFK_res_address_district_gid (String FK_res_address_district_gid) {
        this.FK_res_address_district_gid = FK_res_address_district_gid;
    }
    
    public void setFK_res_address_province_gid (String FK_res_address_province_gid) {
        this.FK_res_address_province_gid = FK_res_address_province_gid;
    }
    
    public void setGid (String gid) {
        this.gid = gid;
    }
    
    public void setIn_service (int in_service) {
        this.in_service = in_service;
    }
    
    public void setName (String name) {
        this.name = name;
    }
    
    public void setUpdated_at (String updated_at) {
        this.updated_at = updated_at;
    }
    
    public void setFK_branch_type_gid (String FK_branch_type_gid) {
        this.FK_branch_type_gid = FK_branch_type_gid;
    }
    
    public void setMobile (String mobile) {
        this.mobile = mobile;
    }
    
    public void setParent (String parent) {
        this.parent = parent;
    }
    
    public void setWarehouse_name (String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
    
    public void setFK_warehouse_gid(String fK_warehouse_gid) {
        FK_warehouse_gid = fK_warehouse_gid;
    }
    
    /**
     * Persists this object through DatabaseUtils; the meaning of the boolean flag lives in that
     * helper.
     */
    public void save () {
        DatabaseUtils.save(this, true);
    }
    
    /**
     * Loads every stored Store and returns the first whose gid equals the argument, or null when
     * none matches. Calling equals on the stored gid means a null argument yields no match.
     */
    public static Store getStoreByGid (String gid) {
        Log.e("store gid", gid);
        List<Store> storeList = DatabaseUtils.listAll(Store.class);
        for (int i = 0; i < storeList.size(); i++) {
            Store store = storeList.get(i);
            if (store.getGid().equals(gid)) {
                return store;
            }
        }
        return null;
    }
    
    /**
     * Gson maps JSON keys to fields by their names, so snake_case keys such as branch_id fill the
     * matching fields directly.
     */
    public static Store parseObject (String object) {
        return AppConfig.getGson().fromJson(object, Store.class);
    }
    
    /**
     * Returns null when AppConfig's store gid is not among the stored records.
     */
    public static Store getCurrentStore () {
        String gid = AppConfig.getStoreGid();
        return getStoreByGid(gid);
    }
    
    /**
     * Looks up the current store once for the null check, once for the log and once for the
     * result, with each lookup scanning the full table. It returns false when there is no current
     * store.
     */
    public static boolean currentStoreIsFranchise () {
        if (Store.getCurrentStore() == null) {
            return false;
        }
        
        // Logs the same comparison that the next line returns.
        LogUtils.e("是不是加盟店", String.valueOf(getCurrentStore().getFK_branch_type_gid().equals("100100000000000003")));
        return Store.getCurrentStore().getFK_branch_type_gid().equals("100100000000000003");
    }
    
    /**
     * Runs the same branch-type comparison as currentStoreIsFranchise, but on this instance, with
     * no lookup.
     */
    public boolean isFranchise ()
    {
        return getFK_branch_type_gid().equals("100100000000000003");
    }
    
    /**
     * The library indexes by the store name, so lists group stores by the first character of their
     * name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }
    
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }
    
    /**
     * The pinyin value passed in is dropped, and store_name_pinyin keeps whatever its setter last
     * stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }
}
