/*
 * Wires the views of ReportDailyOperateActivity's layout into that activity's package-level fields
 * through ButterKnife's ViewBinder contract. bind looks up each id in the given source with the
 * Finder. It casts each found view to the declared type of the matching field and stores it on the
 * target. unbind later sets each of those same fields back to null. bind has to run before the
 * activity touches any of the fields, and unbind leaves the target holding no references to the
 * views.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type parameter is bounded by ReportDailyOperateActivity, so one binder serves that class and
 * any subclass. It sits in the same package so it can assign the fields, which have no access
 * modifier.
 */
public class ReportDailyOperateActivity$$ViewBinder<T extends ReportDailyOperateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved with findRequiredView, which throws rather than returning null when the id
   * is absent from source. castView then checks that the view fits the field's type, and the
   * quoted text names the field so a failure message points at it. One missing or mistyped view
   * stops binding at that point, leaving every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch holder: each lookup result lives only until the next line casts it and stores
    // it on the target.
    View view;
    // Views come in value and scale pairs, such as tv_income then tv_income_scale, matching the
    // field pairs declared in the activity.
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_income_scale, "field 'tvIncomeScale'");
    target.tvIncomeScale = finder.castView(view, R.id.tv_income_scale, "field 'tvIncomeScale'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_cost_scale, "field 'tvCostScale'");
    target.tvCostScale = finder.castView(view, R.id.tv_cost_scale, "field 'tvCostScale'");
    view = finder.findRequiredView(source, R.id.tv_scrap, "field 'tvScrap'");
    target.tvScrap = finder.castView(view, R.id.tv_scrap, "field 'tvScrap'");
    view = finder.findRequiredView(source, R.id.tv_scrap_scale, "field 'tvScrapScale'");
    target.tvScrapScale = finder.castView(view, R.id.tv_scrap_scale, "field 'tvScrapScale'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.tv_profit_scale, "field 'tvProfitScale'");
    target.tvProfitScale = finder.castView(view, R.id.tv_profit_scale, "field 'tvProfitScale'");
    view = finder.findRequiredView(source, R.id.tv_gross_profit, "field 'tvGrossProfit'");
    target.tvGrossProfit = finder.castView(view, R.id.tv_gross_profit, "field 'tvGrossProfit'");
    view = finder.findRequiredView(source, R.id.tv_gross_profit_scale, "field 'tvGrossProfitScale'");
    target.tvGrossProfitScale = finder.castView(view, R.id.tv_gross_profit_scale, "field 'tvGrossProfitScale'");
    view = finder.findRequiredView(source, R.id.tv_deal_number, "field 'tvDealNumber'");
    target.tvDealNumber = finder.castView(view, R.id.tv_deal_number, "field 'tvDealNumber'");
    view = finder.findRequiredView(source, R.id.tv_deal_number_scale, "field 'tvDealNumberScale'");
    target.tvDealNumberScale = finder.castView(view, R.id.tv_deal_number_scale, "field 'tvDealNumberScale'");
    view = finder.findRequiredView(source, R.id.tv_each_income, "field 'tvEachIncome'");
    target.tvEachIncome = finder.castView(view, R.id.tv_each_income, "field 'tvEachIncome'");
    view = finder.findRequiredView(source, R.id.tv_each_income_scale, "field 'tvEachIncomeScale'");
    target.tvEachIncomeScale = finder.castView(view, R.id.tv_each_income_scale, "field 'tvEachIncomeScale'");
    view = finder.findRequiredView(source, R.id.tv_deposit_amount, "field 'tvDepositAmount'");
    target.tvDepositAmount = finder.castView(view, R.id.tv_deposit_amount, "field 'tvDepositAmount'");
    view = finder.findRequiredView(source, R.id.tv_deposit_amount_scale, "field 'tvDepositAmountScale'");
    target.tvDepositAmountScale = finder.castView(view, R.id.tv_deposit_amount_scale, "field 'tvDepositAmountScale'");
    view = finder.findRequiredView(source, R.id.tv_deposit_number, "field 'tvDepositNumber'");
    target.tvDepositNumber = finder.castView(view, R.id.tv_deposit_number, "field 'tvDepositNumber'");
    view = finder.findRequiredView(source, R.id.tv_deposit_number_scale, "field 'tvDepositNumberScale'");
    target.tvDepositNumberScale = finder.castView(view, R.id.tv_deposit_number_scale, "field 'tvDepositNumberScale'");
    view = finder.findRequiredView(source, R.id.tv_register_number, "field 'tvRegisterNumber'");
    target.tvRegisterNumber = finder.castView(view, R.id.tv_register_number, "field 'tvRegisterNumber'");
    view = finder.findRequiredView(source, R.id.tv_register_number_scale, "field 'tvRegisterNumberScale'");
    target.tvRegisterNumberScale = finder.castView(view, R.id.tv_register_number_scale, "field 'tvRegisterNumberScale'");
    view = finder.findRequiredView(source, R.id.tv_register_amount, "field 'tvRegisterAmount'");
    target.tvRegisterAmount = finder.castView(view, R.id.tv_register_amount, "field 'tvRegisterAmount'");
    view = finder.findRequiredView(source, R.id.tv_register_amount_scale, "field 'tvRegisterAmountScale'");
    target.tvRegisterAmountScale = finder.castView(view, R.id.tv_register_amount_scale, "field 'tvRegisterAmountScale'");
    view = finder.findRequiredView(source, R.id.tv_analyse, "field 'tvAnalyse'");
    target.tvAnalyse = finder.castView(view, R.id.tv_analyse, "field 'tvAnalyse'");
    // The scroll view and the empty layout are the two containers the activity's showEmpty
    // switches between, so both must exist in the layout.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // Only the field is assigned here; the activity attaches the refresh button's click listener
    // itself.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    // These five LinearLayouts are bound only as fields; the activity gives them one shared click
    // listener that reads each layout's tag.
    view = finder.findRequiredView(source, R.id.layout_income, "field 'layoutIncome'");
    target.layoutIncome = finder.castView(view, R.id.layout_income, "field 'layoutIncome'");
    view = finder.findRequiredView(source, R.id.layout_cost, "field 'layoutCost'");
    target.layoutCost = finder.castView(view, R.id.layout_cost, "field 'layoutCost'");
    view = finder.findRequiredView(source, R.id.layout_scrap, "field 'layoutScrap'");
    target.layoutScrap = finder.castView(view, R.id.layout_scrap, "field 'layoutScrap'");
    view = finder.findRequiredView(source, R.id.layout_profit, "field 'layoutProfit'");
    target.layoutProfit = finder.castView(view, R.id.layout_profit, "field 'layoutProfit'");
    view = finder.findRequiredView(source, R.id.layout_gross_profit, "field 'layoutGrossProfit'");
    target.layoutGrossProfit = finder.castView(view, R.id.layout_gross_profit, "field 'layoutGrossProfit'");
    // The two date fields are bound last; the activity reads and writes their text as the date
    // range for every request.
    view = finder.findRequiredView(source, R.id.tv_start_at, "field 'tvStartAt'");
    target.tvStartAt = finder.castView(view, R.id.tv_start_at, "field 'tvStartAt'");
    view = finder.findRequiredView(source, R.id.tv_end_at, "field 'tvEndAt'");
    target.tvEndAt = finder.castView(view, R.id.tv_end_at, "field 'tvEndAt'");
  }

  /**
   * Clears every field that bind set, in the same order, so that any read of these fields
   * afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.tvIncome = null;
    target.tvIncomeScale = null;
    target.tvCost = null;
    target.tvCostScale = null;
    target.tvScrap = null;
    target.tvScrapScale = null;
    target.tvProfit = null;
    target.tvProfitScale = null;
    target.tvGrossProfit = null;
    target.tvGrossProfitScale = null;
    target.tvDealNumber = null;
    target.tvDealNumberScale = null;
    target.tvEachIncome = null;
    target.tvEachIncomeScale = null;
    target.tvDepositAmount = null;
    target.tvDepositAmountScale = null;
    target.tvDepositNumber = null;
    target.tvDepositNumberScale = null;
    target.tvRegisterNumber = null;
    target.tvRegisterNumberScale = null;
    target.tvRegisterAmount = null;
    target.tvRegisterAmountScale = null;
    target.tvAnalyse = null;
    // Layout containers and the button are nulled alongside the text views; the binder treats
    // every field the same way.
    target.scrollView = null;
    target.btnRefresh = null;
    target.emptyLayout = null;
    target.layoutIncome = null;
    target.layoutCost = null;
    target.layoutScrap = null;
    target.layoutProfit = null;
    target.layoutGrossProfit = null;
    target.tvStartAt = null;
    target.tvEndAt = null;
  }
}
