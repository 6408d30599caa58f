/*
 * Binds the store stock screen's header labels and list to its activity fields by view id, and
 * clears those fields again on unbind.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

public class StoreStockActivity$$ViewBinder<T extends StoreStockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if a view id is missing from the source, findRequiredView
        // throws and names the field in the message. castView fails the same way when the view is
        // not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_uom_hint, "field 'tvUomHint'");
        target.tvUomHint = finder.castView(view, R.id.tv_uom_hint, "field 'tvUomHint'");
        view = finder.findRequiredView(source, R.id.tv_now_stock_hint, "field 'tvNowStockHint'");
        target.tvNowStockHint = finder.castView(view, R.id.tv_now_stock_hint, "field 'tvNowStockHint'");
        view = finder.findRequiredView(source, R.id.tv_order_number_hint, "field 'tvOrderNumberHint'");
        target.tvOrderNumberHint = finder.castView(view, R.id.tv_order_number_hint, "field 'tvOrderNumberHint'");
        view = finder.findRequiredView(source, R.id.tv_stock_onTheWay_hint, "field 'tvStockOnTheWayHint'");
        target.tvStockOnTheWayHint = finder.castView(view, R.id.tv_stock_onTheWay_hint, "field 'tvStockOnTheWayHint'");
        view = finder.findRequiredView(source, R.id.tv_stock_expected_hint, "field 'tvStockExpectedHint'");
        target.tvStockExpectedHint = finder.castView(view, R.id.tv_stock_expected_hint, "field 'tvStockExpectedHint'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the activity drop its references to the views; the field
        // names here must match the @Bind fields in StoreStockActivity.
        target.tvUomHint = null;
        target.tvNowStockHint = null;
        target.tvOrderNumberHint = null;
        target.tvStockOnTheWayHint = null;
        target.tvStockExpectedHint = null;
        target.listView = null;
    }
}
