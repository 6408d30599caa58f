/*
 * Bundles a sign string, a list of Store records and a UserAuth record into one object, with
 * accessors that store and return the references as given.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.table.Store;

import java.util.List;

public class NewUserAuth {

    private String sign;
    private List<Store> store_list;
    private com.caltavio.steward.table.UserAuth user_info;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<Store> getStore_list() {
        return store_list;
    }

    /**
     * The list reference is kept rather than copied, so later changes to the caller's list show
     * through getStore_list.
     */
    public void setStore_list(List<Store> store_list) {
        this.store_list = store_list;
    }

    public com.caltavio.steward.table.UserAuth getUser_info() {
        return user_info;
    }

    public void setUser_info(com.caltavio.steward.table.UserAuth user_info) {
        this.user_info = user_info;
    }
}
