/*
 * Starts an app upgrade check through the Bugly Beta SDK whenever update is called.
 */
package com.caltavio.steward.logic;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class UpdateLogic {
    public static final String FIR_API_TOKEN = "YOUR_FIR_API_TOKEN";
    public static final String APK_NAME = "Hgx_Android";

    public static void update(Context context) {
        Beta.checkUpgrade();
    }
}
