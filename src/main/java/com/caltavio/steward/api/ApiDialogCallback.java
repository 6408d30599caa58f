/*
 * Wraps an API callback with a SweetAlertDialog that appears as a progress spinner as soon as the
 * callback is constructed, so each instance serves one request. A successful result runs the
 * subclass's success(result) and then closes the dialog or turns it into a success notice. An
 * unsuccessful result, an HTTP error or a network failure turns the dialog into an error notice
 * instead. complete() runs at the end of every one of these paths, and dialogDismiss() fires
 * whenever the dialog is dismissed.
 */
package com.caltavio.steward.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.utils.DialogUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 带dialog的api回调
 */
public abstract class ApiDialogCallback<T> extends ApiCallback<BaseResult<T>> {
    /**
     * Set only when a result reports success and never reset afterwards.
     */
    private boolean isSuccess;
    private String successString;//成功提示
    /**
     * Public, so subclasses can change or close the dialog themselves, for example from inside
     * success().
     */
    public SweetAlertDialog dialog;

    /**
     * @param successString 成功提示，不需要则填null
     */
    public ApiDialogCallback(Activity context, String loadingString, String successString) {
        // Only the activity's class is passed up; the activity itself is used just to create the
        // dialog.
        super(context.getClass());
        this.successString = successString;

        //初始化dialog
        dialog = DialogUtils.showProgress(context, loadingString);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogDismiss();//搞一个通知
            }
        });
    }

    public ApiDialogCallback(Activity context, String loadingString) {
        this(context, loadingString, null);
    }

    public ApiDialogCallback(Activity context) {
        this(context, "正在加载");
    }

    @Override
    public void success(Call<BaseResult<T>> call, Response<BaseResult<T>> response, BaseResult<T> result) {
        if (result.isSuccess()) {
            isSuccess = true;
            success(result);
            // With no success text the dialog is closed at once (unless success() has turned it
            // into its own notice), otherwise it turns into a success notice.
            if (TextUtils.isEmpty(successString)) {
                if (dialog.getAlerType() == SweetAlertDialog.PROGRESS_TYPE)
                    dialog.dismiss();
            } else
                DialogUtils.changeToSuccess(dialog, successString);
            complete();
        } else {//result.isSuccess()为false
            // The dialog already shows the error before apiError runs, so an override sees it in
            // that state.
            DialogUtils.changeToApiError(dialog, result);
            apiError(result);
            complete();
        }
    }

    /**
     * 当返回结果isSuccess()为false时，会运行这个方法来处理错误
     */
    public void apiError(BaseResult<T> result) {

    }

    /**
     * 实现这个方法让调用这时能够知道dialog现在的状态，不需要调用isShowing
     */
    public void dialogDismiss() {

    }

    /**
     * 方法在success\error\failure后被调用
     */
    public void complete() {

    }

    /**
     * 只有在apiCallback的返回值为isSucess后为true
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public void error(Call<BaseResult<T>> call, Response<BaseResult<T>> response) {
        DialogUtils.changeToError(dialog, response);
        try {
            Log.e("api error message", response.message());
            // Reading the error body consumes it, so it cannot be read again later; only an
            // IOException from the read is caught.
            Log.e("api error", response.errorBody().string());
        } catch (IOException e) {
            e.printStackTrace();
        }

        complete();
    }

    @Override
    public void failure(Call<BaseResult<T>> call, Throwable t) {
        // Reached when no response arrived at all, such as a connection failure, so there is no
        // body to read.
        DialogUtils.changeToFailure(dialog, t);
        complete();
    }

    //肯定是成功的
    public abstract void success(BaseResult<T> result);

}
