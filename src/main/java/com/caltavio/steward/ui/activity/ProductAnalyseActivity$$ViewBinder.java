/*
 * Binds the views of ProductAnalyseActivity for ButterKnife and releases them again. bind looks up
 * each of the activity's 20 bound views by resource id and stores it in the matching field. unbind
 * nulls those same fields. The activity's fields are package-private, which lets this class in the
 * same package assign them directly.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type bound T lets one binder serve ProductAnalyseActivity and any subclass, because every
 * field it touches is declared on that class.
 */
public class ProductAnalyseActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.ProductAnalyseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, since each value is cast and stored in its field
    // straight away.
    View view;
    // findRequiredView fails with an error that quotes the field description when the id is absent
    // from source, so a layout missing any of these ids stops binding at that view. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rb_one_day, "field 'rbOneDay'");
    target.rbOneDay = finder.castView(view, R.id.rb_one_day, "field 'rbOneDay'");
    view = finder.findRequiredView(source, R.id.rb_yesterday, "field 'rbYesterday'");
    target.rbYesterday = finder.castView(view, R.id.rb_yesterday, "field 'rbYesterday'");
    view = finder.findRequiredView(source, R.id.rb_weekly, "field 'rbWeekly'");
    target.rbWeekly = finder.castView(view, R.id.rb_weekly, "field 'rbWeekly'");
    view = finder.findRequiredView(source, R.id.rb_monthly, "field 'rbMonthly'");
    target.rbMonthly = finder.castView(view, R.id.rb_monthly, "field 'rbMonthly'");
    view = finder.findRequiredView(source, R.id.rg_time, "field 'rgTime'");
    target.rgTime = finder.castView(view, R.id.rg_time, "field 'rgTime'");
    view = finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'");
    target.tvFind = finder.castView(view, R.id.tv_find, "field 'tvFind'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_retail_hint, "field 'tvRetailHint'");
    target.tvRetailHint = finder.castView(view, R.id.tv_retail_hint, "field 'tvRetailHint'");
    view = finder.findRequiredView(source, R.id.tv_scale_hint, "field 'tvScaleHint'");
    target.tvScaleHint = finder.castView(view, R.id.tv_scale_hint, "field 'tvScaleHint'");
    view = finder.findRequiredView(source, R.id.tv_pre_profit_hint, "field 'tvPreProfitHint'");
    target.tvPreProfitHint = finder.castView(view, R.id.tv_pre_profit_hint, "field 'tvPreProfitHint'");
    view = finder.findRequiredView(source, R.id.tv_pre_profit_rate_hint, "field 'tvPreProfitRateHint'");
    target.tvPreProfitRateHint = finder.castView(view, R.id.tv_pre_profit_rate_hint, "field 'tvPreProfitRateHint'");
    view = finder.findRequiredView(source, R.id.tv_retail_cost_hint, "field 'tvRetailCostHint'");
    target.tvRetailCostHint = finder.castView(view, R.id.tv_retail_cost_hint, "field 'tvRetailCostHint'");
    view = finder.findRequiredView(source, R.id.tv_loss_qty_hint, "field 'tvLossQtyHint'");
    target.tvLossQtyHint = finder.castView(view, R.id.tv_loss_qty_hint, "field 'tvLossQtyHint'");
    view = finder.findRequiredView(source, R.id.tv_loss_amount_hint, "field 'tvLossAmountHint'");
    target.tvLossAmountHint = finder.castView(view, R.id.tv_loss_amount_hint, "field 'tvLossAmountHint'");
    // hslHint and hslContent are bound as CusHorizontalScrollView, so the views at those ids must
    // be of that type or the cast fails.
    view = finder.findRequiredView(source, R.id.hsl_hint, "field 'hslHint'");
    target.hslHint = finder.castView(view, R.id.hsl_hint, "field 'hslHint'");
    view = finder.findRequiredView(source, R.id.listView_name, "field 'listViewName'");
    target.listViewName = finder.castView(view, R.id.listView_name, "field 'listViewName'");
    view = finder.findRequiredView(source, R.id.listView_content, "field 'listViewContent'");
    target.listViewContent = finder.castView(view, R.id.listView_content, "field 'listViewContent'");
    view = finder.findRequiredView(source, R.id.hsl_content, "field 'hslContent'");
    target.hslContent = finder.castView(view, R.id.hsl_content, "field 'hslContent'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Clears all 20 fields bind set, so the activity no longer holds its views after unbinding;
   * touching a field afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.rbOneDay = null;
    target.rbYesterday = null;
    target.rbWeekly = null;
    target.rbMonthly = null;
    target.rgTime = null;
    target.tvFind = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
    target.tvRetailHint = null;
    target.tvScaleHint = null;
    target.tvPreProfitHint = null;
    target.tvPreProfitRateHint = null;
    target.tvRetailCostHint = null;
    target.tvLossQtyHint = null;
    target.tvLossAmountHint = null;
    target.hslHint = null;
    target.listViewName = null;
    target.listViewContent = null;
    target.hslContent = null;
    target.llContent = null;
  }
}
