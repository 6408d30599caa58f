package com.caltavio.steward.table;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.utils.DatabaseUtils;
import com.caltavio.steward.utils.LogUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Generated;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

@Entity
public class Store implements IndexableEntity {

    private String city_name;
    private String store_name_pinyin;
    private int usedCredit;//已使用信用金
    private String name;
    private int status;//状态
    private String branch_id;//门店ID
    private int initial_credit_amount;//初始信用额度
    private int current_credit_amount;//剩余信用额度
    @Id
    @SerializedName("oId")
    private long id;  //localId
    private int deposit_account_balance;//押金金额
    private int is_allow_order;//是否允许订单
    private String address;
    private String created_at;//创建时间
    private String FK_bank_account_gid;//对应银行gid
    private String FK_res_address_city_gid;//地址 city id
    private String FK_res_address_district_gid;//地址区县 id
    private String FK_res_address_province_gid;//地址省份 id
    @PrimaryKey
    private String gid;
    private String FK_branch_type_gid;//门店类型
    private String mobile;//手机号
    private String parent;//父级门店gid

    private int level;
    private int in_service;
    private String warehouse_name;
    private String updated_at;
    private String abbreviation;//门店简称
    private String FK_warehouse_gid; //发货仓gid
    private String city;

    public Store() {
    }

    @Generated(658742693)
    @Internal
    public Store(long id, String city_name, String store_name_pinyin, int usedCredit, String name, int status, String branch_id, String address,
                 String FK_branch_type_gid, String FK_res_address_province_gid, String FK_res_address_city_gid, String FK_res_address_district_gid
            , String mobile, String created_at, String updated_at, String parent, String gid, int level, int in_service, String abbreviation, String warehouse_name
            , String FK_warehouse_gid, String FK_bank_account_gid, int initial_credit_amount, int current_credit_amount, int deposit_account_balance, int is_allow_order, String city) {
        this.id = id;
        this.city_name = city_name;
        this.store_name_pinyin = store_name_pinyin;
        this.usedCredit = usedCredit;
        this.name = name;
        this.status = status;
        this.branch_id = branch_id;
        this.address = address;
        this.FK_branch_type_gid = FK_branch_type_gid;
        this.FK_res_address_province_gid = FK_res_address_province_gid;
        this.FK_res_address_city_gid = FK_res_address_city_gid;
        this.FK_res_address_district_gid = FK_res_address_district_gid;
        this.mobile = mobile;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.parent = parent;
        this.gid = gid;
        this.level = level;
        this.in_service = in_service;
        this.abbreviation = abbreviation;
        this.warehouse_name = warehouse_name;
        this.FK_warehouse_gid = FK_warehouse_gid;
        this.FK_bank_account_gid = FK_bank_account_gid;
        this.initial_credit_amount = initial_credit_amount;
        this.current_credit_amount = current_credit_amount;
        this.deposit_account_balance = deposit_account_balance;
        this.is_allow_order = is_allow_order;
        this.city = city;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public int getInitial_credit_amount() {
        return initial_credit_amount;
    }

    public void setInitial_credit_amount(int initial_credit_amount) {
        this.initial_credit_amount = initial_credit_amount;
    }

    public int getCurrent_credit_amount() {
        return current_credit_amount;
    }

    public void setCurrent_credit_amount(int current_credit_amount) {
        this.current_credit_amount = current_credit_amount;
    }

    public int getDeposit_account_balance() {
        return deposit_account_balance;
    }

    public void setDeposit_account_balance(int deposit_account_balance) {
        this.deposit_account_balance = deposit_account_balance;
    }

    public int getIs_allow_order() {
        return is_allow_order;
    }

    public void setIs_allow_order(int is_allow_order) {
        this.is_allow_order = is_allow_order;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFK_bank_account_gid() {
        return FK_bank_account_gid;
    }

    public void setFK_bank_account_gid(String FK_bank_account_gid) {
        this.FK_bank_account_gid = FK_bank_account_gid;
    }

    public String getFK_res_address_city_gid() {
        return FK_res_address_city_gid;
    }

    public void setFK_res_address_city_gid(String FK_res_address_city_gid) {
        this.FK_res_address_city_gid = FK_res_address_city_gid;
    }

    public String getFK_res_address_district_gid() {
        return FK_res_address_district_gid;
    }

    public void setFK_res_address_district_gid(String FK_res_address_district_gid) {
        this.FK_res_address_district_gid = FK_res_address_district_gid;
    }

    public String getFK_res_address_province_gid() {
        return FK_res_address_province_gid;
    }

    public void setFK_res_address_province_gid(String FK_res_address_province_gid) {
        this.FK_res_address_province_gid = FK_res_address_province_gid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getIn_service() {
        return in_service;
    }

    public void setIn_service(int in_service) {
        this.in_service = in_service;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getFK_branch_type_gid() {
        return FK_branch_type_gid;
    }

    public void setFK_branch_type_gid(String FK_branch_type_gid) {
        this.FK_branch_type_gid = FK_branch_type_gid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getFK_warehouse_gid() {
        return FK_warehouse_gid;
    }

    public void setFK_warehouse_gid(String FK_warehouse_gid) {
        this.FK_warehouse_gid = FK_warehouse_gid;
    }

    public void save() {
        DatabaseUtils.save(Store.class, this, true);
    }

    public static Store getStoreByGid(String gid) {
        Log.e("store gid", gid);
        List<Store> store_list = DatabaseUtils.query(Store.class, Store_.gid, gid);
        return store_list.size() > 0 ? store_list.get(0) : null;
    }

    public static Store parseObject(String json) {
        return AppConfig.getGson().fromJson(json, Store.class);
    }

    public static Store getCurrentStore() {
        String storeGid = AppConfig.getStoreGid();
        return getStoreByGid(storeGid);
    }

    public static boolean currentStoreIsFranchise() {
        if (getCurrentStore() == null) {
            return false;
        }
        LogUtils.e("\u662f\u4e0d\u662f\u52a0\u76df\u5e97",
                String.valueOf(getCurrentStore().getFK_branch_type_gid().equals("100100000000000003")));
        return getCurrentStore().getFK_branch_type_gid().equals("100100000000000003");
    }

    public boolean isFranchise() {
        return this.getFK_branch_type_gid().equals("100100000000000003");
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
