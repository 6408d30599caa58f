/*
 * Connects the eleven annotated views of BaseLimitLogDetailsActivity to their layout ids and later
 * releases them. bind looks up each view by id inside source and casts it into the matching field
 * of target. unbind sets those same fields back to null, so bind must run before the fields are
 * read, and unbind only once the views are no longer used. llAmount is not handled here, so it
 * keeps whatever value the activity assigns.
 */
package com.caltavio.steward.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class BaseLimitLogDetailsActivity$$ViewBinder<T extends com.caltavio.steward.base.BaseLimitLogDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each found view until it is cast into its field.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field text is
        // what the failure message names, so a missing view is reported by field name at bind time
        // rather than as a null later.
        view = finder.findRequiredView(source, R.id.tv_payment_name, "field 'tvPaymentName'");
        // castView converts the view to the field's declared type, here TextView; a view of
        // another class under that id fails here with the same field text.
        target.tvPaymentName = finder.castView(view, R.id.tv_payment_name, "field 'tvPaymentName'");
        view = finder.findRequiredView(source, R.id.tv_change_amount, "field 'tvChangeAmount'");
        target.tvChangeAmount = finder.castView(view, R.id.tv_change_amount, "field 'tvChangeAmount'");
        view = finder.findRequiredView(source, R.id.tv_oldLimit, "field 'tvOldLimit'");
        target.tvOldLimit = finder.castView(view, R.id.tv_oldLimit, "field 'tvOldLimit'");
        view = finder.findRequiredView(source, R.id.tv_newLimit, "field 'tvNewLimit'");
        target.tvNewLimit = finder.castView(view, R.id.tv_newLimit, "field 'tvNewLimit'");
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_created_at, "field 'tvCreatedAt'");
        target.tvCreatedAt = finder.castView(view, R.id.tv_created_at, "field 'tvCreatedAt'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_order_real_amount, "field 'tvOrderRealAmount'");
        target.tvOrderRealAmount = finder.castView(view, R.id.tv_order_real_amount, "field 'tvOrderRealAmount'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
        target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the views, and the context they hold, be released after
        // unbinding; reading any of these fields afterwards gives null.
        target.tvPaymentName = null;
        target.tvChangeAmount = null;
        target.tvOldLimit = null;
        target.tvNewLimit = null;
        target.tvStoreName = null;
        target.tvCreatedAt = null;
        target.tvOrderNo = null;
        target.tvOrderRealAmount = null;
        target.llRoot = null;
        target.scrollView = null;
        target.tvMemo = null;
    }
}
