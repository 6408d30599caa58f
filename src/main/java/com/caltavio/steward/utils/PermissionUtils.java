/*
 * Checks and requests Android runtime permissions and routes the answer back through a callback.
 * requestPermissions starts the system dialog under REQUEST_PERMISSIONS_CODE. The host activity
 * must forward its onRequestPermissionsResult here for the callback to fire.
 */
package com.caltavio.steward.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static final int REQUEST_PERMISSIONS_CODE = 23654;

    /**
     * Below API 23 permissions are granted at install, so this returns true. Otherwise it returns
     * false at the first denied permission, and true for an empty list.
     */
    public static boolean checkSelfPermission(Activity activity, String... permissions) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean anyDenied = false;
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    anyDenied = true;
                    break;
                }
            }
            if (anyDenied) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns true when everything is already granted. False means a request was started and the
     * answer arrives later through onRequestPermissionsResult.
     */
    public static boolean requestPermissions(Activity activity, String... permissions) {
        boolean result = true;
        if (!checkSelfPermission(activity, permissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
                result = false;
            }
        }
        return result;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, HandlerPermissionsCallback callback) {
        // Results for other request codes are ignored. An empty grantResults array, which Android
        // delivers when the request is interrupted, counts as failure.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Every grant result is checked, so success means all requested permissions were
            // granted.
            if (grantResults.length > 0 && allGranted(grantResults)) {
                if (callback != null) {
                    callback.onSuccess(permissions);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(permissions);
                }
            }
        }
    }

    private static boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface HandlerPermissionsCallback {
        void onSuccess(String[] permissions);

        void onFailure(String[] permissions);
    }

}
