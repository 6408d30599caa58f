/*
 * Keeps one shared ApiService in static fields, along with its base address and the bearer token.
 * getApi builds the service lazily from the saved address, setCustomizeApi rebuilds it for a new
 * address and saves that address, and getDebugApi builds a separate service without touching the
 * shared one. Every service comes from create, which gives it its own OkHttp client with
 * ApiInterceptor and Gson conversion.
 */
package com.caltavio.steward.api;

import com.caltavio.steward.utils.PreferenceUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口。基础地址保存在设置 "api_url" 中，必须以 "/" 结尾且不带路径
 * （ApiService 里 "/api/.." 与 "api/.." 两种写法都要落到 /api/..）。
 */
public class ApiClient {

    private static final String KEY_API_URL = "api_url";
    private static final String DEFAULT_API_URL = "http://127.0.0.1:8095/";

    private static ApiService mApi;
    private static String mApiUrl;
    private static String mToken;

    /**
     * 按保存的地址（没有则用默认地址）建立 ApiService。
     */
    public static void init() {
        String url = PreferenceUtils.getString(KEY_API_URL, DEFAULT_API_URL);
        mApi = create(url);
        mApiUrl = url;
    }

    /**
     * init() 没跑过时在第一次调用时建立。
     */
    public static ApiService getApi() {
        if (mApi == null) {
            init();
        }
        return mApi;
    }

    /**
     * 另一个地址的 ApiService，不改变 getApi() 用的地址。
     */
    public static ApiService getDebugApi(String baseUrl) {
        return create(baseUrl);
    }

    /**
     * 换成新的地址并保存；地址不合法时抛出异常，原地址不变。
     */
    public static void setCustomizeApi(String url) {
        // create runs first, so if Retrofit rejects the address, neither the fields nor the saved
        // setting change.
        mApi = create(url);
        mApiUrl = url;
        PreferenceUtils.putString(KEY_API_URL, url);
    }

    public static String getApiUrl() {
        return mApiUrl;
    }

    /**
     * Authorization 请求头的完整值（"Bearer xxx"），没有登录时为 null。
     */
    public static String getToken() {
        return mToken;
    }

    public static void setToken(String token) {
        mToken = token;
    }

    private static ApiService create(String baseUrl) {
        // A new client is built on each call, so services made here do not share connection pools.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
