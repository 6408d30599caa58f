/*
 * Static access to the app's default SharedPreferences; initialize must run before any put or get,
 * since each one uses the stored instance.
 */
package com.caltavio.steward.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地设置，initialize 在 Application 创建时调用。AppConfig 继承这个类。
 */
public class PreferenceUtils {

    /**
     * Null until initialize is called.
     */
    private static SharedPreferences mPreferences;

    public static void initialize(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but a following getString already sees the new
        // value.
        mPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }
}
