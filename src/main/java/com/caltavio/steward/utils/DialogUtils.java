/*
 * Builds and shows the app's SweetAlert dialogs, bottom sheets and date or time pickers. show is
 * the single builder that the warning, error, normal and success wrappers call, and it wires the
 * confirm, cancel and dismiss events to a DialogListener. The changeTo methods turn a dialog
 * already on screen, such as the progress dialog from showProgress, into an error or success state
 * with a matching message. The picker helpers catch every exception and report it through
 * ThrowableUtils; they then return null or show nothing instead of throwing.
 */
package com.caltavio.steward.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.R;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.base.BaseSweetAlertDialog;
import com.caltavio.steward.throwable.ThrowableUtils;
import com.caltavio.steward.ui.view.CusDatePickerView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Date;

import retrofit2.Response;

public class DialogUtils {

    /**
     * Receives the events of a dialog built by show: each button click, then onDismiss once when
     * the dialog closes for any reason.
     */
    public interface DialogListener{
        void onClickConfirm(SweetAlertDialog sweetAlertDialog);
        void onClickCancel(SweetAlertDialog sweetAlertDialog);
        void onDismiss();
    }

    public static SweetAlertDialog show(Context context, int type, String title, String message,
                                        String confirmText, String cancelText, final DialogListener callback){
        SweetAlertDialog dialog = new BaseSweetAlertDialog(context, type);
        dialog.setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmText);
        // A null or empty cancelText hides the cancel button, leaving a one-button dialog.
        if (android.text.TextUtils.isEmpty(cancelText))
            dialog.showCancelButton(false);
        else
            dialog.setCancelText(cancelText);

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The callback runs before the dialog closes, so it still gets the open dialog,
                // and the isShowing check skips a second dismiss when the callback already closed
                // it. Dismissing then fires the dismiss listener, so a confirm reports
                // onClickConfirm followed by onDismiss.
                if (callback != null)
                    callback.onClickConfirm(sweetAlertDialog);

                if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                    sweetAlertDialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (callback != null)
                    callback.onClickCancel(sweetAlertDialog);

                if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                    sweetAlertDialog.dismiss();
            }
        });

        // A one-element array serves as a mutable flag the anonymous listeners can share, since
        // captured locals must be final. A cancel by back press or outside tap sets it and calls
        // onDismiss itself. The dismiss listener that follows sees the flag, skips the callback
        // and resets it, so onDismiss is delivered once per close.
        final boolean[] cancelled = {false};
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null && !cancelled[0])
                    callback.onDismiss();
                cancelled[0] = false;
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled[0] = true;
                if (callback != null)
                    callback.onDismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    public static SweetAlertDialog showProgress(Context context, String hintText){
        // Shown at once and returned, so the caller can later switch it with changeToSuccess,
        // changeToError or the other changeTo methods.
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(hintText);
        pDialog.show();
        return pDialog;
    }

    public static SweetAlertDialog showWarning(Context context, String title, String message,
                                               String confirmText, String cancelText, final DialogListener callback){
        return show(context, SweetAlertDialog.WARNING_TYPE, title, message, confirmText, cancelText, callback);
    }

    public static SweetAlertDialog showError(Context context, String title, String message,
                                                                      String confirmText, String cancelText, final DialogListener callback){
        return show(context, SweetAlertDialog.ERROR_TYPE, title, message, confirmText, cancelText, callback);
    }


    public static SweetAlertDialog showNormal(Context context, String title, String message,
                                               String confirmText, String cancelText, final DialogListener callback){
        return show(context, SweetAlertDialog.NORMAL_TYPE, title, message, confirmText, cancelText, callback);
    }

    public static SweetAlertDialog showSuccess(Context context, String title, String message,
                                               String confirmText, String cancelText, final DialogListener callback){
        return show(context, SweetAlertDialog.SUCCESS_TYPE, title, message, confirmText, cancelText, callback);
    }

    /**
     * A null dialog is ignored, but response must not be null. The title is cleared and the text
     * is picked by HTTP status: 401 asks the user to log in again, 500 reports a server fault, and
     * any other code is shown as is, so 404 gives "错误码:404".
     */
    public static void changeToError(SweetAlertDialog dialog, Response<?> response){
        if (dialog != null) {
            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);

            switch (response.code()) {
                case 401:
                    dialog.setTitleText("").
                            setContentText("账户验证失败，请重新登录");
                    break;
                case 500:
                    dialog.setTitleText("").
                            setContentText("服务器异常，请稍后重试");
                    break;
                default:
                    dialog.setTitleText("").
                            setContentText("错误码:" + response.code());
                    break;
            }
        }
    }

    public static void changeToSuccess(SweetAlertDialog dialog, String message){
        if (dialog != null) {
            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            dialog.setTitleText("");
            dialog.setContentText(message);
        }

    }

    /**
     * A read timeout and a refused connection both get the same timeout message; any other
     * throwable is shown through toString, which gives its class name plus message.
     */
    public static void changeToFailure(SweetAlertDialog dialog, Throwable t){
        if (dialog != null) {
            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("");
            if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                dialog.setContentText("网络请求超时，请稍后重试");
            } else {
                dialog.setContentText(t.toString());
            }
        }

    }

    /**
     * Shows the server's own message from result, so result must not be null whenever the dialog
     * isn't.
     */
    public static void changeToApiError(SweetAlertDialog dialog, BaseResult result){
        if (dialog != null) {
            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("").setContentText(result.getMsg());
        }

    }

    public static void changeToApiError(SweetAlertDialog dialog, String message){
        if (dialog != null) {
            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("").setContentText(message);
        }

    }


    public interface BottomDialogBuilder{
        void dialogBuilder(View contentView, final AlertDialog mDialog);
    }


    /**
     * With a non-null root, inflate attaches the layout to root and returns root, so layout is
     * root itself. builder runs before the window is set up, letting it bind views and listeners
     * while holding the dialog. The window is then pinned to the bottom, stretched to full width
     * with content height, and given the dialog_anim animation, but the dialog is not shown.
     */
    public static AlertDialog createBottomDialog(Context context, @LayoutRes int resource, @Nullable ViewGroup root, BottomDialogBuilder builder){
        View layout = LayoutInflater.from(context).inflate(resource, root);
        final AlertDialog mDialog = new AlertDialog.Builder(context, R.style.dialog_full).setView(layout).create();
        builder.dialogBuilder(layout, mDialog);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return mDialog;
    }


    public static void showBottomDialog(Context context, @LayoutRes int resource, @Nullable ViewGroup root, BottomDialogBuilder builder){
        createBottomDialog(context, resource, root, builder).show();
    }

    public static CusDatePickerView createDatePickerDialog(Context context, CusDatePickerView.OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth){
        CusDatePickerView defaultDatePickerView =null;
        try{
            // On devices that DeviceUtils flags, the context is wrapped in the Holo light dialog
            // theme before the picker is built.
            if (DeviceUtils.isBrokenSamsungDevice()) {
                context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
            }
            defaultDatePickerView = CusDatePickerView.getDefaultDatePickerView(context, callBack, year, monthOfYear, dayOfMonth);
        }catch (Exception e){
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
        }
        return defaultDatePickerView;
    }

    public static void showDatePickerDialog(Context context, CusDatePickerView.OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth){
        try {
            CusDatePickerView dialog = createDatePickerDialog(context, callBack, year, monthOfYear, dayOfMonth);
            if (dialog != null )
                dialog.show();
        }catch (Exception e){
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
        }

    }

    public static void showNoDayPickerDialog(Context context, CusDatePickerView.OnDateSetListener callBack,
                                                            Date select, Date start, Date end){

        try {

            // getNoDayPickerView may return null, in which case nothing is shown, and any
            // exception is reported and swallowed.
            CusDatePickerView dialog = CusDatePickerView.getNoDayPickerView(context, callBack, select, start, end);
            if (dialog != null)
                dialog.show();

        }catch (Exception e){
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
        }
    }

    public static void showTimePickerDialog(Context context, CusDatePickerView.OnDateSetListener callBack,
                                                            Date select, Date start, Date end){

        try {

            // Passes the same six flags as createTimePickerDialog, so both build the same kind of
            // picker.
            CusDatePickerView dialog = CusDatePickerView.getTimePickerView(context, callBack,  new boolean[]{true, true, true, true, true, false},  select, start, end);
            if (dialog != null )
                dialog.show();
        }catch (Exception e){
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
        }
    }

    /**
     * Builds the same picker as showTimePickerDialog without showing it, and returns null if
     * building failed.
     */
    public static CusDatePickerView createTimePickerDialog(Context context, CusDatePickerView.OnDateSetListener callBack,
                                                            Date select, Date start, Date end){
        CusDatePickerView timePickerView = null;

        try {

            timePickerView = CusDatePickerView.getTimePickerView(context, callBack,  new boolean[]{true, true, true, true, true, false},  select, start, end);

        }catch (Exception e){
            ThrowableUtils.sendCrashManually(ExceptionUtils.newInstance(e));
        }

        return timePickerView;
    }




}
