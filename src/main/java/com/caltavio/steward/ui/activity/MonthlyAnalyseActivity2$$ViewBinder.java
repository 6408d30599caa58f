/*
 * Binds the views of MonthlyAnalyseActivity2's layout to its fields and releases them again. bind
 * looks up 23 resource ids in the given source through the ButterKnife Finder, casts each found
 * view to the field's declared type and assigns it to the target. unbind sets those same fields
 * back to null. The two methods must name the same fields, so a field added to bind without a
 * matching line in unbind keeps its view reachable from the activity after unbinding. bottomView
 * and the adapters are not touched here.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * Generic over T, so it also serves subclasses of MonthlyAnalyseActivity2; it writes their
 * package-visible fields directly.
 */
public class MonthlyAnalyseActivity2$$ViewBinder<T extends MonthlyAnalyseActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each pair of lines finds a view and
    // then casts and stores it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is only
    // the label used in that failure message, so it should name the field being assigned.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'");
    target.ivAt = finder.castView(view, R.id.iv_at, "field 'ivAt'");
    view = finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'");
    target.tvAt = finder.castView(view, R.id.tv_at, "field 'tvAt'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_retail_amount_tip, "field 'tvRetailAmountTip'");
    target.tvRetailAmountTip = finder.castView(view, R.id.tv_retail_amount_tip, "field 'tvRetailAmountTip'");
    view = finder.findRequiredView(source, R.id.tv_profit_tip, "field 'tvProfitTip'");
    target.tvProfitTip = finder.castView(view, R.id.tv_profit_tip, "field 'tvProfitTip'");
    view = finder.findRequiredView(source, R.id.tv_gross_profit_tip, "field 'tvGrossProfitTip'");
    target.tvGrossProfitTip = finder.castView(view, R.id.tv_gross_profit_tip, "field 'tvGrossProfitTip'");
    view = finder.findRequiredView(source, R.id.hsl_tip, "field 'hslTip'");
    target.hslTip = finder.castView(view, R.id.hsl_tip, "field 'hslTip'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_retail_amount, "field 'tvRetailAmount'");
    target.tvRetailAmount = finder.castView(view, R.id.tv_retail_amount, "field 'tvRetailAmount'");
    view = finder.findRequiredView(source, R.id.tv_gross_profit, "field 'tvGrossProfit'");
    target.tvGrossProfit = finder.castView(view, R.id.tv_gross_profit, "field 'tvGrossProfit'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    // The name and content lists are bound separately, and the activity later pairs them for
    // scrolling, so both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.listView_name, "field 'listViewName'");
    target.listViewName = finder.castView(view, R.id.listView_name, "field 'listViewName'");
    view = finder.findRequiredView(source, R.id.listView_content, "field 'listViewContent'");
    target.listViewContent = finder.castView(view, R.id.listView_content, "field 'listViewContent'");
    view = finder.findRequiredView(source, R.id.hsl_content, "field 'hslContent'");
    target.hslContent = finder.castView(view, R.id.hsl_content, "field 'hslContent'");
    view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.tv_receive_hint, "field 'tvReceiveHint'");
    target.tvReceiveHint = finder.castView(view, R.id.tv_receive_hint, "field 'tvReceiveHint'");
    view = finder.findRequiredView(source, R.id.tv_scrap_hint, "field 'tvScrapHint'");
    target.tvScrapHint = finder.castView(view, R.id.tv_scrap_hint, "field 'tvScrapHint'");
    view = finder.findRequiredView(source, R.id.tv_profitless_hint, "field 'tvProfitlessHint'");
    target.tvProfitlessHint = finder.castView(view, R.id.tv_profitless_hint, "field 'tvProfitlessHint'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds the view tree once
   * unbound; it needs no source and does no lookups.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.searchView = null;
    target.ivSubtract = null;
    target.ivAt = null;
    target.tvAt = null;
    target.ivAdd = null;
    target.tvRetailAmountTip = null;
    target.tvProfitTip = null;
    target.tvGrossProfitTip = null;
    target.hslTip = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
    target.tvRetailAmount = null;
    target.tvGrossProfit = null;
    target.tvProfit = null;
    target.bottom = null;
    target.listViewName = null;
    target.listViewContent = null;
    target.hslContent = null;
    target.bottomSheetLayout = null;
    target.tvReceiveHint = null;
    target.tvScrapHint = null;
    target.tvProfitlessHint = null;
  }
}
