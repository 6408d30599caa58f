/*
 * Binds the pay button and the amount field to the activity, and sets both to null in unbind. bind
 * throws through findRequiredView if either view is missing from the layout.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class WxPayActivity$$ViewBinder<T extends WxPayActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_ok,
                "field 'mBtnSubmit'");
        target.mBtnSubmit = (Button) finder.castView(view, R.id.btn_ok, "field 'mBtnSubmit'");

        view = (View) finder.findRequiredView(source, R.id.et_amount,
                "field 'mEditPayNum'");
        target.mEditPayNum = (EditText) finder.castView(view, R.id.et_amount, "field 'mEditPayNum'");

    }

    @Override
    public void unbind(T target) {
        // Clears the same two fields that bind sets.
        target.mBtnSubmit = null;
        target.mEditPayNum = null;

    }
}
