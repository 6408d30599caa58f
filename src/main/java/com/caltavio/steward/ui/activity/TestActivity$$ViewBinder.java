/*
 * Binds the test screen's amount field, two payment buttons and bar chart view to TestActivity's
 * fields. It throws if a view is missing or has the wrong type, and clears the fields on unbind.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay'");
        target.btnAlipay = finder.castView(view, R.id.btn_alipay, "field 'btnAlipay'");
        view = finder.findRequiredView(source, R.id.btn_wx, "field 'btnWx'");
        target.btnWx = finder.castView(view, R.id.btn_wx, "field 'btnWx'");
        view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views. ButterKnife.bind in TestActivity.onCreate reaches
        // this binder's bind method, so both must list the same fields.
        target.etAmount = null;
        target.btnAlipay = null;
        target.btnWx = null;
        target.bar = null;
    }
}
