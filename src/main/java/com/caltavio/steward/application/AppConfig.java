/*
 * Static app settings layer over the inherited PreferenceUtils helpers, plus lazily built shared
 * Gson and Qiniu UploadManager instances. Each getter and setter pair reads or writes one
 * preference key, and the getter returns a fixed default when that key was never written.
 * BApplicationLike.onCreate calls PreferenceUtils.initialize before its own read of getStoreGid.
 * updateQiniuToken fetches a token asynchronously and stores it under the same key that
 * getQiniuToken reads.
 */
package com.caltavio.steward.application;

import android.app.Activity;
import android.graphics.Color;

import com.google.gson.Gson;
import com.caltavio.steward.BuildConfig;
import com.caltavio.steward.api.ApiCallback;
import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.UserSet;
import com.caltavio.steward.utils.PreferenceUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import retrofit2.Call;
import retrofit2.Response;

public class AppConfig extends PreferenceUtils {

    /** 池颜色**/
    public static final int[] COLORS_ARRAY = {
            Color.parseColor("#0000ff"),//Color.BLUE
            Color.parseColor("#00ff00"),//Color.GREEN
            Color.parseColor("#ff0000"),//Color.RED
            Color.parseColor("#ffff00")};//Color.YELLOW

    /**
     * True when the build flavor, upper-cased, contains "CS": a flavor named "csTest" becomes
     * "CSTEST" and matches, while "prod" does not. BApplicationLike uses this value to switch
     * TCAgent logging.
     */
    public static final boolean IS_DEBUG = BuildConfig.FLAVOR.toUpperCase().contains("CS");

    public static UploadManager qiniuUploadManager;
    public static Gson mGson;

    public AppConfig() {

    }

    /**
     * The manager is built on the first call and reused afterwards, and its configuration pins
     * uploads to the fixed zone zone0.
     */
    public static UploadManager getQiniuUploadManager() {
        if (qiniuUploadManager == null) {
            Configuration builder = new Configuration.Builder()
                    .zone(FixedZone.zone0)
                    .build();
            qiniuUploadManager = new UploadManager(builder);
        }
        return qiniuUploadManager;
    }

    public static Gson getGson() {

        // The Gson instance is created on first use and then shared by every caller.
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    /**
     * 保存用户账号到本地存储
     *
     * @param account 用户名
     */
    public static void setAccount(String account) {
        putString("user_account", account);
    }

    /**
     * 从本地存储获得用户账号
     */
    public static String getAccount() {
        return getString("user_account", "");
    }

    /**
     * 保存用户密码到本地存储
     *
     * @param password 密码
     */
    public static void setPassword(String password) {
        putString("user_password", password);
    }

    /**
     * 从本地存储获得用户密码
     */
    public static String getPassword() {
        return getString("user_password", "");
    }

    /**
     * 保存商铺编码到本地存储
     *
     * @param storeGid 商铺编码
     */
    public static void setStoreGid(String storeGid) {
        putString("store_gid", storeGid);
    }

    /**
     * 从本地存储获得商铺编码，默认值为8888
     */
    public static String getStoreGid() {
        // Returns "8888" when no store code has been saved.
        return getString("store_gid", "8888");
    }

    /**
     * 从本地存储获得商铺查询日志
     */
    public static String[] getStoreQueryLog() {
        // Always returns three entries in slot order, and a slot that was never written comes back
        // as "".
        String[] list = new String[3];
        list[0] = getString("store_search_logs_1", "");
        list[1] = getString("store_search_logs_2", "");
        list[2] = getString("store_search_logs_3", "");
        return list;
    }

    /**
     * 保存商铺查询日志到本地存储
     *
     * @param storeQueryList 商铺查询日志
     */
    public static void setStoreQueryLog(String[] storeQueryList) {
        // Only the first three elements are saved. An array shorter than three writes nothing and
        // leaves the old log unchanged, and a null array throws when its length is read.
        if (storeQueryList.length >= 3) {
            putString("store_search_logs_1", storeQueryList[0]);
            putString("store_search_logs_2", storeQueryList[1]);
            putString("store_search_logs_3", storeQueryList[2]);
        }
    }


    /**
     * 保存用户设置状态到本地存储
     *
     * @param bean 用户设置状态
     */
    public static void setUserSet(com.caltavio.steward.model.UserSet bean) {
        // A null bean, or a bean without a setting, leaves the stored flags untouched; otherwise
        // all five flags are written together.
        if (bean != null && bean.getSetting() != null) {
            putInt("product_strategy", bean.getSetting().getProduct_strategy());
            putInt("amount_change", bean.getSetting().getAmount_change());
            putInt("promotion_event", bean.getSetting().getPromotion_event());
            putInt("store_message", bean.getSetting().getStore_message());
            putInt("system_message", bean.getSetting().getSystem_message());
        }
    }

    /**
     * 从本地存储获得用户设置状态
     */
    public static com.caltavio.steward.model.UserSet getUserSet() {
        UserSet.SettingBean bean = new UserSet.SettingBean();
        // Every flag defaults to 1 when it was never saved, so a fresh install reports all five
        // settings as 1 until setUserSet stores real values.
        bean.setProduct_strategy(getInt("product_strategy", 1));
        bean.setAmount_change(getInt("amount_change", 1));
        bean.setPromotion_event(getInt("promotion_event", 1));
        bean.setStore_message(getInt("store_message", 1));
        bean.setSystem_message(getInt("system_message", 1));
        return new com.caltavio.steward.model.UserSet(bean);
    }

    /**
     * 保存员工权限列表到本地存储
     *
     * @param functionList 权限ID列表
     */
    public static void setStaffFunction(String functionList) {
        putString("staff_function", functionList);
    }

    /**
     * 从本地存储获得员工权限列表
     */
    public static String getStaffFunction() {
        // Returns "-1" when no permission list has been saved.
        return getString("staff_function", "-1");
    }

    /**
     * 判断库存是否是第一次打开
     * return String  （-1 第一次打开 1  曾打开）
     */

    public static String isFirstOpenWarehouse() {
        // Returns "-1" until setWarehouseOpenTimes has run, and "1" after that.
        return getString("warehouse_first", "-1");
    }

    /**
     * 设置库存打开次数
     */
    public static void setWarehouseOpenTimes() {
        // Writes the fixed value "1" rather than a count, so calling this again leaves the stored
        // value the same.
        putString("warehouse_first", "1");
    }


    /**
     * 从本地存储获取七牛TOKEN
     */
    public static String getQiniuToken() {
        // Returns the stored token, or the built-in default string when updateQiniuToken has never
        // stored one.
        return getString("QINIU_TOKEN", "YOUR_QINIU_UPLOAD_TOKEN");
    }

    public static void updateQiniuToken(Activity context) {
        // The request is queued and this method returns at once. The stored token is replaced only
        // later, and only when the call succeeds and the result reports success.
        ApiClient.getApi().getQiniuToken().enqueue(new ApiCallback<BaseResult<String>>(context.getClass()) {
            @Override
            public void success(Call<BaseResult<String>> call, Response<BaseResult<String>> response, BaseResult<String> result) {
                if (result.isSuccess()) {
                    AppConfig.putString("QINIU_TOKEN", result.getBody());
                }
            }
            // Error and failure responses are ignored, so whatever token was stored before stays
            // in use.
            @Override
            public void error(Call<BaseResult<String>> call, Response<BaseResult<String>> response) {

            }

            @Override
            public void failure(Call<BaseResult<String>> call, Throwable t) {

            }
        });
    }
}
