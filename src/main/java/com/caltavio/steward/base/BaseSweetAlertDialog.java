/*
 * SweetAlertDialog subclass that passes the context and alert type straight through.
 */
package com.caltavio.steward.base;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class BaseSweetAlertDialog extends SweetAlertDialog {

    public BaseSweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }
}
