/*
 * Error reporting that only writes to the Android log: init logs the package name, and
 * sendCrashManually logs the throwable with its stack trace.
 */
package com.caltavio.steward.throwable;

import android.content.Context;
import android.util.Log;

/**
 * 异常上报，目前只写本地日志
 */
public class ThrowableUtils {

    private static final String TAG = "ThrowableUtils";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void sendCrashManually(Throwable e) {
        Log.e(TAG, "sendCrashManually", e);
    }
}
