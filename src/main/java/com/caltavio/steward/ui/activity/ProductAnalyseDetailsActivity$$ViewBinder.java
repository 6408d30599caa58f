/*
 * Looks up each widget of the product analysis details screen in a view source and assigns it to
 * the matching field of a ProductAnalyseDetailsActivity, then clears those same fields on unbind.
 * bind pairs every layout id with one target field through the ButterKnife Finder. unbind nulls
 * the same 27 fields in the same order, so a field added to one method must be added to the other.
 * The quoted strings are the descriptions the Finder uses in its error text when a lookup fails.
 */
package com.caltavio.steward.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;
import com.caltavio.steward.ui.view.EChartsLineWebView;

/**
 * Typed on T so it binds the activity or any subclass of it. The fields it writes are declared
 * without an access modifier in the activity, which is why this class sits in the same package.
 */
public class ProductAnalyseDetailsActivity$$ViewBinder<T extends ProductAnalyseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever root the Finder searches, so one binder serves any root it is given. Each
   * required lookup throws instead of returning null when the id is absent from the inflated
   * layout, so a missing id fails at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, then castView converts it to the field's declared type, such
    // as ImageView here. If the layout has a view of another type under this id, castView fails
    // and reports the same field description.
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
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rb_total, "field 'rbTotal'");
    target.rbTotal = finder.castView(view, R.id.rb_total, "field 'rbTotal'");
    view = finder.findRequiredView(source, R.id.rb_average, "field 'rbAverage'");
    target.rbAverage = finder.castView(view, R.id.rb_average, "field 'rbAverage'");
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
    view = finder.findRequiredView(source, R.id.tv_retail_cost, "field 'tvRetailCost'");
    target.tvRetailCost = finder.castView(view, R.id.tv_retail_cost, "field 'tvRetailCost'");
    view = finder.findRequiredView(source, R.id.tv_loss_amount, "field 'tvLossAmount'");
    target.tvLossAmount = finder.castView(view, R.id.tv_loss_amount, "field 'tvLossAmount'");
    view = finder.findRequiredView(source, R.id.tv_pre_profit_rate, "field 'tvPreProfitRate'");
    target.tvPreProfitRate = finder.castView(view, R.id.tv_pre_profit_rate, "field 'tvPreProfitRate'");
    view = finder.findRequiredView(source, R.id.tv_retail_order_number, "field 'tvRetailOrderNumber'");
    target.tvRetailOrderNumber = finder.castView(view, R.id.tv_retail_order_number, "field 'tvRetailOrderNumber'");
    view = finder.findRequiredView(source, R.id.rb_retail_amount, "field 'rbRetailAmount'");
    target.rbRetailAmount = finder.castView(view, R.id.rb_retail_amount, "field 'rbRetailAmount'");
    view = finder.findRequiredView(source, R.id.rb_retail_profit, "field 'rbRetailProfit'");
    target.rbRetailProfit = finder.castView(view, R.id.rb_retail_profit, "field 'rbRetailProfit'");
    view = finder.findRequiredView(source, R.id.rg_retail, "field 'rgRetail'");
    target.rgRetail = finder.castView(view, R.id.rg_retail, "field 'rgRetail'");
    // viewLine is declared as a plain View, so the found view is stored directly with no cast
    // step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_ranking_hint, "field 'tvRankingHint'");
    target.tvRankingHint = finder.castView(view, R.id.tv_ranking_hint, "field 'tvRankingHint'");
    // The id lineChart_retail feeds the field lineWebView, so the id and the field name differ.
    // The view under that id must be an EChartsLineWebView for the cast to pass.
    view = finder.findRequiredView(source, R.id.lineChart_retail, "field 'lineWebView'");
    target.lineWebView = finder.castView(view, R.id.lineChart_retail, "field 'lineWebView'");
    view = finder.findRequiredView(source, R.id.rv_hot_related, "field 'mRvHotRelated'");
    target.mRvHotRelated = finder.castView(view, R.id.rv_hot_related, "field 'mRvHotRelated'");
    // The field name mLayoutHOtRelated is used exactly as the activity declares it, so renaming it
    // there means renaming it here and in unbind.
    view = finder.findRequiredView(source, R.id.layout_hot_related, "field 'mLayoutHOtRelated'");
    target.mLayoutHOtRelated = finder.castView(view, R.id.layout_hot_related, "field 'mLayoutHOtRelated'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds its views. After this call,
   * any read of these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvCost = null;
    target.tvProductDetails = null;
    target.tvDate = null;
    target.rbTotal = null;
    target.rbAverage = null;
    target.rgDay = null;
    target.tvSellAmount = null;
    target.tvSellQty = null;
    target.tvLossQty = null;
    target.tvPreProfit = null;
    target.tvRetailNumber = null;
    target.tvRanking = null;
    target.tvRetailCost = null;
    target.tvLossAmount = null;
    target.tvPreProfitRate = null;
    target.tvRetailOrderNumber = null;
    target.rbRetailAmount = null;
    target.rbRetailProfit = null;
    target.rgRetail = null;
    target.viewLine = null;
    target.tvRankingHint = null;
    target.lineWebView = null;
    target.mRvHotRelated = null;
    target.mLayoutHOtRelated = null;
  }
}
