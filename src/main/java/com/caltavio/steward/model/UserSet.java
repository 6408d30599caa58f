/*
 * Carries the per-staff notification settings returned by the server, with each setting held as an
 * int in SettingBean. loadUserSet requests the current user's settings in the background and, when
 * the response has a body, stores the result in AppConfig, where getUserSet later reads it.
 */
package com.caltavio.steward.model;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.utils.ExceptionUtils;
import com.caltavio.steward.utils.SuperToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSet {

    private SettingBean setting;
    private String staff_gid;

    public UserSet() {
    }

    public UserSet(SettingBean settingBean) {

        setting = settingBean;

    }

    public String getStaff_gid() {
        return staff_gid;
    }

    public void setStaff_gid(String staff_gid) {
        this.staff_gid = staff_gid;
    }

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    public static class SettingBean {

        private int store_message;
        private int system_message;
        private int amount_change;
        private int product_strategy;
        private int promotion_event;

        public int getSystem_message() {
            return system_message;
        }

        public void setSystem_message(int system_message) {
            this.system_message = system_message;
        }

        public int getAmount_change() {
            return amount_change;
        }

        public void setAmount_change(int amount_change) {
            this.amount_change = amount_change;
        }

        public int getProduct_strategy() {
            return product_strategy;
        }

        public void setProduct_strategy(int product_strategy) {
            this.product_strategy = product_strategy;
        }

        public int getPromotion_event() {
            return promotion_event;
        }

        public void setPromotion_event(int promotion_event) {
            this.promotion_event = promotion_event;
        }

        public int getStore_message() {
            return store_message;
        }

        public void setStore_message(int store_message) {
            this.store_message = store_message;
        }

    }

    /**
     * Enqueues the request and returns at once, and the result arrives in the callback. The staff
     * gid comes from the UserAuth class in the table package, not the model class in this package.
     */
    public static void loadUserSet() {
        try {
            Call<BaseResult<UserSet>> call = ApiClient.getApi()
                    .getUserSetInfo(com.caltavio.steward.table.UserAuth.getCurrentUserAuth().getGid());
            call.enqueue(new Callback<BaseResult<UserSet>>() {
                @Override
                public void onResponse(Call<BaseResult<UserSet>> call, Response<BaseResult<UserSet>> response) {
                    // Only a response with a body replaces the stored settings; a null body, or a
                    // call that ends in onFailure, leaves the previous value in AppConfig
                    // unchanged.
                    if (response.body() != null) {
                        AppConfig.setUserSet(response.body().getBody());
                    }
                }

                @Override
                public void onFailure(Call<BaseResult<UserSet>> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            // Any exception thrown while building or enqueuing the call, such as one from the user
            // lookup, shows an error toast and is reported as a crash. Network errors do not reach
            // this block because they go to onFailure.
            SuperToastUtils.showError("推送通知设置同步失败，请稍后再试");
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
        }

    }

    /**
     * Returns whatever AppConfig currently holds, such as the last value stored by loadUserSet; it
     * does not fetch anything.
     */
    public static UserSet getUserSet() {
        return AppConfig.getUserSet();
    }
}
