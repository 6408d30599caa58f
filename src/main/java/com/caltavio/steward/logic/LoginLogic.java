/*
 * Helpers for the login flow: reading a device id, asking for the phone-state permission, and
 * showing a dialog that sends the user to the app's settings screen. getDeviceID reports failures
 * through ThrowableUtils and returns null instead of throwing, so callers must handle a null id.
 */
package com.caltavio.steward.logic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.utils.DeviceUtils;
import com.caltavio.steward.utils.DialogUtils;
import com.caltavio.steward.utils.ExceptionUtils;
import com.caltavio.steward.utils.PermissionUtils;

public class LoginLogic {
    /**
     * Uses the application context. An exception and a null result are both reported as crashes,
     * but only the exception path returns early; either way the caller gets null.
     */
    public static String getDeviceID(Context context) {
        String deviceId;
        try {
            deviceId = DeviceUtils.GetDeviceID(context.getApplicationContext());
        } catch (Exception e) {
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
            Log.e("DeviceID", "is null ");
            return null;
        }
        if (deviceId == null) {
            ThrowableUtils.sendCrashManually(new Throwable("DeviceID is null"));
            Log.e("DeviceID", "is null");
        }
        return deviceId;
    }

    public static void requestPermission(Activity context) {
        PermissionUtils.requestPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static void showPermissionDialog(final Activity context, final onReloadListener listener) {
        // Confirm opens the system app-details screen for the fixed package name, and cancel only
        // dismisses. The reload listener runs from onDismiss, so it fires whenever DialogUtils
        // reports the dialog closing.
        DialogUtils.showWarning(context, "请手动打开权限", "点确认后将跳转到应用详情界面," + "请在「权限管理」中打开权限", "确认", "重试", new DialogUtils.DialogListener() {
            @Override
            public void onClickConfirm(SweetAlertDialog sweetAlertDialog) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.caltavio.steward", null);
                intent.setData(uri);
                // If the settings screen cannot be started, the exception is logged and reported
                // instead of escaping the click handler.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("questPermission", "onClickConfirm startActivity error ");
                    ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
                }
            }

            @Override
            public void onClickCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
    }

    public interface onReloadListener {
        void onReload();
    }
}
