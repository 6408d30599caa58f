/*
 * Binds the views of ProductSellDetailsActivity from its layout into the activity's
 * package-private fields, and clears them again. bind runs once per target and fills each field by
 * looking up its view id and casting it to the field's type. unbind must come after bind: it sets
 * the same fields back to null so the activity no longer holds its views.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.EChartsLineWebView;

/**
 * Generic over T so the same binder also serves subclasses of ProductSellDetailsActivity, which
 * inherit all the bound fields.
 */
public class ProductSellDetailsActivity$$ViewBinder<T extends ProductSellDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does the same two steps: findRequiredView looks up an id in source and
   * fails the bind if the view is absent, then castView casts it to the target field's type. The
   * quoted field name is used only to describe the failure. Reusing the single local view variable
   * across pairs is enough, because each result is stored in its field before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_product_details, "field 'tvProductDetails'");
    target.tvProductDetails = finder.castView(view, R.id.tv_product_details, "field 'tvProductDetails'");
    // The three day controls, rb_today, rb_yestoday and their group rg_day, are bound as separate
    // fields. The activity reads the group's checked id and also checks individual buttons.
    view = finder.findRequiredView(source, R.id.rb_today, "field 'rbToday'");
    target.rbToday = finder.castView(view, R.id.rb_today, "field 'rbToday'");
    view = finder.findRequiredView(source, R.id.rb_yestoday, "field 'rbYestoday'");
    target.rbYestoday = finder.castView(view, R.id.rb_yestoday, "field 'rbYestoday'");
    view = finder.findRequiredView(source, R.id.rg_day, "field 'rgDay'");
    target.rgDay = finder.castView(view, R.id.rg_day, "field 'rgDay'");
    view = finder.findRequiredView(source, R.id.tv_sell_amount, "field 'tvSellAmount'");
    target.tvSellAmount = finder.castView(view, R.id.tv_sell_amount, "field 'tvSellAmount'");
    view = finder.findRequiredView(source, R.id.tv_sell_qty, "field 'tvSellQty'");
    target.tvSellQty = finder.castView(view, R.id.tv_sell_qty, "field 'tvSellQty'");
    view = finder.findRequiredView(source, R.id.tv_loss_qty, "field 'tvLossQty'");
    target.tvLossQty = finder.castView(view, R.id.tv_loss_qty, "field 'tvLossQty'");
    view = finder.findRequiredView(source, R.id.tv_pre_profit, "field 'tvPreProfit'");
    target.tvPreProfit = finder.castView(view, R.id.tv_pre_profit, "field 'tvPreProfit'");
    view = finder.findRequiredView(source, R.id.tv_retail_number, "field 'tvRetailNumber'");
    target.tvRetailNumber = finder.castView(view, R.id.tv_retail_number, "field 'tvRetailNumber'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.tv_ranking_hint, "field 'tvRankingHint'");
    target.tvRankingHint = finder.castView(view, R.id.tv_ranking_hint, "field 'tvRankingHint'");
    view = finder.findRequiredView(source, R.id.tv_retail_cost, "field 'tvRetailCost'");
    target.tvRetailCost = finder.castView(view, R.id.tv_retail_cost, "field 'tvRetailCost'");
    view = finder.findRequiredView(source, R.id.tv_loss_amount, "field 'tvLossAmount'");
    target.tvLossAmount = finder.castView(view, R.id.tv_loss_amount, "field 'tvLossAmount'");
    view = finder.findRequiredView(source, R.id.tv_pre_profit_rate, "field 'tvPreProfitRate'");
    target.tvPreProfitRate = finder.castView(view, R.id.tv_pre_profit_rate, "field 'tvPreProfitRate'");
    view = finder.findRequiredView(source, R.id.tv_retail_order_number, "field 'tvRetailOrderNumber'");
    target.tvRetailOrderNumber = finder.castView(view, R.id.tv_retail_order_number, "field 'tvRetailOrderNumber'");
    // rb_retail_amount, rb_retail_profit and rg_retail form the chart-metric selector. The
    // activity reads the group's checked id to choose which value each chart point shows.
    view = finder.findRequiredView(source, R.id.rb_retail_amount, "field 'rbRetailAmount'");
    target.rbRetailAmount = finder.castView(view, R.id.rb_retail_amount, "field 'rbRetailAmount'");
    view = finder.findRequiredView(source, R.id.rb_retail_profit, "field 'rbRetailProfit'");
    target.rbRetailProfit = finder.castView(view, R.id.rb_retail_profit, "field 'rbRetailProfit'");
    view = finder.findRequiredView(source, R.id.rg_retail, "field 'rgRetail'");
    target.rgRetail = finder.castView(view, R.id.rg_retail, "field 'rgRetail'");
    view = finder.findRequiredView(source, R.id.rb_date_today, "field 'rbDateToday'");
    target.rbDateToday = finder.castView(view, R.id.rb_date_today, "field 'rbDateToday'");
    view = finder.findRequiredView(source, R.id.rb_date_trid, "field 'rbDateTrid'");
    target.rbDateTrid = finder.castView(view, R.id.rb_date_trid, "field 'rbDateTrid'");
    view = finder.findRequiredView(source, R.id.rg_date, "field 'rgDate'");
    target.rgDate = finder.castView(view, R.id.rg_date, "field 'rgDate'");
    // The chart view is cast to the app's own EChartsLineWebView type, so the layout entry with
    // this id must be that class or a subclass, or castView fails.
    view = finder.findRequiredView(source, R.id.lineChartView, "field 'lineChartView'");
    target.lineChartView = finder.castView(view, R.id.lineChartView, "field 'lineChartView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulls exactly the 27 fields that bind assigned, in the same order. A field added to bind must
   * also be cleared here, or the activity keeps a reference to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvCost = null;
    target.tvProductDetails = null;
    target.rbToday = null;
    target.rbYestoday = null;
    target.rgDay = null;
    target.tvSellAmount = null;
    target.tvSellQty = null;
    target.tvLossQty = null;
    target.tvPreProfit = null;
    target.tvRetailNumber = null;
    target.tvRanking = null;
    target.tvRankingHint = null;
    target.tvRetailCost = null;
    target.tvLossAmount = null;
    target.tvPreProfitRate = null;
    target.tvRetailOrderNumber = null;
    target.rbRetailAmount = null;
    target.rbRetailProfit = null;
    target.rgRetail = null;
    target.rbDateToday = null;
    target.rbDateTrid = null;
    target.rgDate = null;
    target.lineChartView = null;
    target.scrollView = null;
  }
}
