/*
 * Shows Snackbars for DEFAULT_TIME, with the message tinted by TextUtils.getColorText using one
 * color per kind of outcome. Each kind has a text-only overload and one with an action label and
 * listener. All of them funnel into the five-argument show.
 */
package com.caltavio.steward.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    /**
     * Passed to Snackbar.make as a custom duration in milliseconds rather than one of the LENGTH_
     * constants.
     */
    public static final int DEFAULT_TIME   = 1000;
    public static final int SUCCESS_COLOR  = Color.parseColor("#279B5E");
    public static final int FAILURE_COLOR  = Color.parseColor("#279B5E");
    public static final int ERROR_COLOR    = Color.parseColor("#D8433C");
    public static final int WARN_COLOR     = Color.parseColor("#00E5FF");

    /**
     * Snackbar.make walks up from view to find a parent to attach to and throws
     * IllegalArgumentException if none is found. A null action or listener leaves the action
     * button hidden.
     */
    public static void show(View view, CharSequence text, int showTime, CharSequence action, View.OnClickListener listener) {
        Snackbar.make(view, text, showTime)
                .setAction(action, listener)
                .show();
    }

    public static void showSuccess(View view, String text) {
        show(view, TextUtils.getColorText(text, SUCCESS_COLOR), DEFAULT_TIME, null, null);
    }

    public static void showSuccess(View view, String text, String action, View.OnClickListener listener) {
        show(view, TextUtils.getColorText(text, SUCCESS_COLOR), DEFAULT_TIME, action, listener);
    }

    public static void showFailure(View view, String text) {
        show(view, TextUtils.getColorText(text, FAILURE_COLOR), DEFAULT_TIME, null, null);
    }

    public static void showFailure(View view, String text, String action, View.OnClickListener listener) {
        show(view, TextUtils.getColorText(text, FAILURE_COLOR), DEFAULT_TIME, action, listener);
    }

    public static void showError(View view, String text) {
        show(view, TextUtils.getColorText(text, ERROR_COLOR), DEFAULT_TIME, null, null);
    }

    public static void showError(View view, String text, String action, View.OnClickListener listener) {
        show(view, TextUtils.getColorText(text, ERROR_COLOR), DEFAULT_TIME, action, listener);
    }

    public static void showWarn(View view, String text) {
        show(view, TextUtils.getColorText(text, WARN_COLOR), DEFAULT_TIME, null, null);
    }

    public static void showWarn(View view, String text, String action, View.OnClickListener listener) {
        show(view, TextUtils.getColorText(text, WARN_COLOR), DEFAULT_TIME, action, listener);
    }

    /**
     * Shows the text without tinting.
     */
    public static void show(View view, String text) {
        show(view, text, DEFAULT_TIME, null, null);
    }

}
