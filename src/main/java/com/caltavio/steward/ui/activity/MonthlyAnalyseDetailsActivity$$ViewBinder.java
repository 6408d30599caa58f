/*
 * Connects each view field of MonthlyAnalyseDetailsActivity to its view in the layout, and
 * releases those fields again. bind looks up twenty-one views by resource id through the supplied
 * ButterKnife.Finder, casts each one to the field's type and stores it on the target. unbind sets
 * the same fields back to null. The id and field pairs match the @Bind annotations on the
 * activity, so adding, renaming or removing a bound field there needs a matching change in both
 * methods here.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * The type parameter lets one binder fill the fields on the activity or on any subclass of it,
 * because every field it touches is declared on MonthlyAnalyseDetailsActivity.
 */
public class MonthlyAnalyseDetailsActivity$$ViewBinder<T extends MonthlyAnalyseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id cannot be found in source, and the quoted description names
   * the field in that message. So a layout missing any of these ids stops binding at that view and
   * leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the cast that
    // follows.
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_qty, "field 'tvStartQty'");
    // castView converts the found view to the field's declared type, TextView here, and reuses the
    // same id and description in its error if the view is of another class.
    target.tvStartQty = finder.castView(view, R.id.tv_start_qty, "field 'tvStartQty'");
    view = finder.findRequiredView(source, R.id.tv_start_price, "field 'tvStartPrice'");
    target.tvStartPrice = finder.castView(view, R.id.tv_start_price, "field 'tvStartPrice'");
    view = finder.findRequiredView(source, R.id.tv_start_amount, "field 'tvStartAmount'");
    target.tvStartAmount = finder.castView(view, R.id.tv_start_amount, "field 'tvStartAmount'");
    view = finder.findRequiredView(source, R.id.tv_receive_qty, "field 'tvReceiveQty'");
    target.tvReceiveQty = finder.castView(view, R.id.tv_receive_qty, "field 'tvReceiveQty'");
    view = finder.findRequiredView(source, R.id.tv_receive_price, "field 'tvReceivePrice'");
    target.tvReceivePrice = finder.castView(view, R.id.tv_receive_price, "field 'tvReceivePrice'");
    view = finder.findRequiredView(source, R.id.tv_receive_amount, "field 'tvReceiveAmount'");
    target.tvReceiveAmount = finder.castView(view, R.id.tv_receive_amount, "field 'tvReceiveAmount'");
    view = finder.findRequiredView(source, R.id.tv_sales_qty, "field 'tvSalesQty'");
    target.tvSalesQty = finder.castView(view, R.id.tv_sales_qty, "field 'tvSalesQty'");
    view = finder.findRequiredView(source, R.id.tv_sales_price, "field 'tvSalesPrice'");
    target.tvSalesPrice = finder.castView(view, R.id.tv_sales_price, "field 'tvSalesPrice'");
    view = finder.findRequiredView(source, R.id.tv_sales_amount, "field 'tvSalesAmount'");
    target.tvSalesAmount = finder.castView(view, R.id.tv_sales_amount, "field 'tvSalesAmount'");
    view = finder.findRequiredView(source, R.id.tv_scrap_qty, "field 'tvScrapQty'");
    target.tvScrapQty = finder.castView(view, R.id.tv_scrap_qty, "field 'tvScrapQty'");
    view = finder.findRequiredView(source, R.id.tv_scrap_price, "field 'tvScrapPrice'");
    target.tvScrapPrice = finder.castView(view, R.id.tv_scrap_price, "field 'tvScrapPrice'");
    view = finder.findRequiredView(source, R.id.tv_scrap_amount, "field 'tvScrapAmount'");
    target.tvScrapAmount = finder.castView(view, R.id.tv_scrap_amount, "field 'tvScrapAmount'");
    view = finder.findRequiredView(source, R.id.tv_end_qty, "field 'tvEndQty'");
    target.tvEndQty = finder.castView(view, R.id.tv_end_qty, "field 'tvEndQty'");
    view = finder.findRequiredView(source, R.id.tv_end_price, "field 'tvEndPrice'");
    target.tvEndPrice = finder.castView(view, R.id.tv_end_price, "field 'tvEndPrice'");
    view = finder.findRequiredView(source, R.id.tv_end_amount, "field 'tvEndAmount'");
    target.tvEndAmount = finder.castView(view, R.id.tv_end_amount, "field 'tvEndAmount'");
    view = finder.findRequiredView(source, R.id.tv_uom, "field 'tvUom'");
    target.tvUom = finder.castView(view, R.id.tv_uom, "field 'tvUom'");
    // The profit-loss and profit rows are bound in the same order as the field declarations. Each
    // pair is independent, so the order only matters when a lookup fails and the fields after it
    // stay unbound.
    view = finder.findRequiredView(source, R.id.tv_profitloss_qty, "field 'tvProfitlossQty'");
    target.tvProfitlossQty = finder.castView(view, R.id.tv_profitloss_qty, "field 'tvProfitlossQty'");
    view = finder.findRequiredView(source, R.id.tv_profitloss_price, "field 'tvProfitlossPrice'");
    target.tvProfitlossPrice = finder.castView(view, R.id.tv_profitloss_price, "field 'tvProfitlossPrice'");
    view = finder.findRequiredView(source, R.id.tv_profitloss_amount, "field 'tvProfitlossAmount'");
    target.tvProfitlossAmount = finder.castView(view, R.id.tv_profitloss_amount, "field 'tvProfitlossAmount'");
    view = finder.findRequiredView(source, R.id.tv_profit_sales, "field 'tvProfitSales'");
    target.tvProfitSales = finder.castView(view, R.id.tv_profit_sales, "field 'tvProfitSales'");
    view = finder.findRequiredView(source, R.id.tv_profit_amount, "field 'tvProfitAmount'");
    target.tvProfitAmount = finder.castView(view, R.id.tv_profit_amount, "field 'tvProfitAmount'");
  }

  /**
   * Clears every field that bind sets, so the target keeps no view references after unbinding. A
   * field added to bind needs a line here too, or it keeps holding its old view.
   */
  @Override public void unbind(T target) {
    target.tvStartQty = null;
    target.tvStartPrice = null;
    target.tvStartAmount = null;
    target.tvReceiveQty = null;
    target.tvReceivePrice = null;
    target.tvReceiveAmount = null;
    target.tvSalesQty = null;
    target.tvSalesPrice = null;
    target.tvSalesAmount = null;
    target.tvScrapQty = null;
    target.tvScrapPrice = null;
    target.tvScrapAmount = null;
    target.tvEndQty = null;
    target.tvEndPrice = null;
    target.tvEndAmount = null;
    target.tvUom = null;
    target.tvProfitlossQty = null;
    target.tvProfitlossPrice = null;
    target.tvProfitlossAmount = null;
    target.tvProfitSales = null;
    target.tvProfitAmount = null;
  }
}
