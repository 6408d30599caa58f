/*
 * Forwards error-level messages to Android's Log.
 */
package com.caltavio.steward.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
