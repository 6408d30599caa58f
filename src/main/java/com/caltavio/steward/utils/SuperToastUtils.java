/*
 * Shows toasts centred on screen and shifted 150 pixels down, using one Context stored by
 * initialize. initialize must run before any show call; until then mContext is null and the
 * resource-id overloads throw NullPointerException.
 */
package com.caltavio.steward.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class SuperToastUtils {

    private static Context mContext;
    private static boolean mIsInitialized = false;

    private static final String TAG = SuperToastUtils.class.getSimpleName();

    /**
     * Only the first call stores its context; later calls only log, so the static field keeps that
     * first Context for the life of the class. Synchronized so two first calls cannot both store.
     */
    public static synchronized void initialize(Context context) {
        if (mIsInitialized) {
            Log.v(TAG, "SuperToast already initialized.");
        } else {
            mContext = context;
            mIsInitialized = true;
            Log.v(TAG, "SuperToast initialized successfully.");
        }
    }

    public static void showShort(int resId) {
        showShort(mContext.getResources().getString(resId));
    }

    public static void showShort(String msg) {
        show(msg, 1500);
    }

    public static void showLong(int resId) {
        showLong(mContext.getResources().getString(resId));
    }

    /**
     * Uses Toast.LENGTH_LONG, while the short variants pass 1500 as the duration value.
     */
    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(String msg, int duration) {
        Toast toast = Toast.makeText(mContext, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 150);
        toast.show();
    }

    public static void showSuccess(String msg) {
        showSuccess(msg, 1500);
    }

    /**
     * Builds the same toast as show. showFailure and showError do the same, so these variants
     * differ only in name.
     */
    public static void showSuccess(String msg, int duration) {
        Toast toast = Toast.makeText(mContext, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 150);
        toast.show();
    }

    public static void showFailure(String msg) {
        showFailure(msg, 1500);
    }

    public static void showFailure(String msg, int duration) {
        Toast toast = Toast.makeText(mContext, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 150);
        toast.show();
    }

    public static void showError(int resId) {
        showError(mContext.getResources().getString(resId));
    }

    public static void showError(String msg) {
        showError(msg, 1500);
    }

    public static void showError(String msg, int duration) {
        Toast toast = Toast.makeText(mContext, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 150);
        toast.show();
    }

}
