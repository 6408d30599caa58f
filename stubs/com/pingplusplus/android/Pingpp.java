// Stand-in for the Ping++ SDK: no payment channel here, so every payment comes back cancelled,
// as an activity result (RESULT_OK, extras pay_result/error_msg/extra_msg) for REQUEST_CODE_PAYMENT.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent().putExtra("pay_result", "cancel")
                .putExtra("error_msg", "user_cancelled").putExtra("extra_msg", "");
        // Always cancelled; the SDK would show a payment page.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
