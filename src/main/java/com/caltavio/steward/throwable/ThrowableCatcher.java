/*
 * Contract for a crash reporter: initialise with a Context, tag reports with a user id and
 * key-value pairs, and send throwables manually.
 */
package com.caltavio.steward.throwable;

import android.content.Context;

/**
 * 描述:异常捕捉接口
 */

public interface ThrowableCatcher {

    void init(Context context);

    void setUserId(String userId);

    void addCustomizeValue(String key, String value);

    void sendCrashManually(Throwable e);

    void removeCustomizeValue(String key);

    void removeAllCustomizeValue();

}
