// Stand-in for the SwiftPass (WeChat pay) SDK: no WeChat here, so the order stays unpaid. The app
// reads no result back from the plugin, so nothing is delivered.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "unifiedAppPay: unpaid (stand-in)");
    }
}
