/*
 * Binds the activity's view fields to the views of its inflated layout and clears them again. bind
 * looks up each id in source, casts the found view to the field's declared type and assigns it to
 * the target; unbind sets the same fields back to null. Every field the activity annotates with
 * @Bind appears in both methods, so renaming a field or an id, or changing a view type, must be
 * mirrored in the activity, the layout and both methods here.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.caltavio.steward.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * The bound type is bounded by MonthlyAnalyseActivity so the package-private view fields can be
 * assigned directly; subclasses of the activity reuse the same lookups.
 */
public class MonthlyAnalyseActivity$$ViewBinder<T extends MonthlyAnalyseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = (MaterialSearchView) finder.castView(view, R.id.search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
        target.ivSubtract = (ImageView) finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
        view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
        target.ivAt = (ImageView) finder.castView(view, R.id.iv_at, "field 'ivAt'");
        view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
        target.tvAt = (TextView) finder.castView(view, R.id.tv_at, "field 'tvAt'");
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
        target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = (Button) finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = (LinearLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.tv_gross_profit, "field 'tvGrossProfit'");
        target.tvGrossProfit = (TextView) finder.castView(view, R.id.tv_gross_profit, "field 'tvGrossProfit'");
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = (TextView) finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = (LinearLayout) finder.castView(view, R.id.bottom, "field 'bottom'");
        view = finder.findRequiredView(source, R.id.tv_retail_amount, "field 'tvRetailAmount'");
        target.tvRetailAmount = (TextView) finder.castView(view, R.id.tv_retail_amount, "field 'tvRetailAmount'");
        view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
        target.bottomSheetLayout = (BottomSheetLayout) finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
        view = finder.findRequiredView(source, R.id.tv_retail_amount_tip, "field 'tvRetailAmountTip'");
        target.tvRetailAmountTip = (TextView) finder.castView(view, R.id.tv_retail_amount_tip, "field 'tvRetailAmountTip'");
        view = finder.findRequiredView(source, R.id.tv_profit_tip, "field 'tvProfitTip'");
        target.tvProfitTip = (TextView) finder.castView(view, R.id.tv_profit_tip, "field 'tvProfitTip'");
        view = finder.findRequiredView(source, R.id.tv_gross_profit_tip, "field 'tvGrossProfitTip'");
        target.tvGrossProfitTip = (TextView) finder.castView(view, R.id.tv_gross_profit_tip, "field 'tvGrossProfitTip'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.searchView = null;
        target.ivSubtract = null;
        target.ivAt = null;
        target.tvAt = null;
        target.ivAdd = null;
        target.listView = null;
        target.btnRefresh = null;
        target.emptyLayout = null;
        target.tvGrossProfit = null;
        target.tvProfit = null;
        target.bottom = null;
        target.tvRetailAmount = null;
        target.bottomSheetLayout = null;
        target.tvRetailAmountTip = null;
        target.tvProfitTip = null;
        target.tvGrossProfitTip = null;
    }
}
