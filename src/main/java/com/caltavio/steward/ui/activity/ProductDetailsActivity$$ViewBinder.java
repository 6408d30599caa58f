/*
 * Connects each view field of ProductDetailsActivity to its view in the layout. bind looks up
 * nineteen ids through the Finder and casts each view to its field's type, and unbind sets the
 * same nineteen fields back to null. Every field handled in one method appears in the other, so
 * adding or removing a bound field means changing both.
 */
package com.caltavio.steward.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

/**
 * T is bounded by ProductDetailsActivity so that bind and unbind can assign that activity's
 * package-private view fields directly, for it or any subclass.
 */
public class ProductDetailsActivity$$ViewBinder<T extends com.caltavio.steward.ui.activity.ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView looks the id up in source and fails with the
   * quoted field description when no view has that id, then castView converts the view to the
   * field's declared type, failing with the same description if the view is of another class.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView has to follow its own
    // findRequiredView before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = finder.castView(view, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    view = finder.findRequiredView(source, R.id.iv_orderType, "field 'ivOrderType'");
    target.ivOrderType = finder.castView(view, R.id.iv_orderType, "field 'ivOrderType'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_uom, "field 'tvPriceUom'");
    target.tvPriceUom = finder.castView(view, R.id.tv_price_uom, "field 'tvPriceUom'");
    view = finder.findRequiredView(source, R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
    target.tvMaxProcurementQty = finder.castView(view, R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
    view = finder.findRequiredView(source, R.id.tv_price_suggest, "field 'tvPriceSuggest'");
    target.tvPriceSuggest = finder.castView(view, R.id.tv_price_suggest, "field 'tvPriceSuggest'");
    view = finder.findRequiredView(source, R.id.tv_price_suggest_scope, "field 'tvPriceSuggestScope'");
    target.tvPriceSuggestScope = finder.castView(view, R.id.tv_price_suggest_scope, "field 'tvPriceSuggestScope'");
    view = finder.findRequiredView(source, R.id.tv_positioned, "field 'tvPositioned'");
    target.tvPositioned = finder.castView(view, R.id.tv_positioned, "field 'tvPositioned'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_product_details, "field 'tvProductDetails'");
    target.tvProductDetails = finder.castView(view, R.id.tv_product_details, "field 'tvProductDetails'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    view = finder.findRequiredView(source, R.id.et_qty, "field 'etQty'");
    target.etQty = finder.castView(view, R.id.et_qty, "field 'etQty'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_qty_name, "field 'tvQtyName'");
    target.tvQtyName = finder.castView(view, R.id.tv_qty_name, "field 'tvQtyName'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_place_of_production, "field 'tvPlaceOfProduction'");
    target.tvPlaceOfProduction = finder.castView(view, R.id.tv_place_of_production, "field 'tvPlaceOfProduction'");
    // Here the layout id line_history feeds the field lineWebView, so id and field names differ;
    // the description string follows the field name.
    view = finder.findRequiredView(source, R.id.line_history, "field 'lineWebView'");
    target.lineWebView = finder.castView(view, R.id.line_history, "field 'lineWebView'");
  }

  /**
   * unbind clears exactly the fields set in bind, dropping the activity's references to its views;
   * it needs no finder because nothing is looked up.
   */
  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.ivOrderType = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvPriceUom = null;
    target.tvMaxProcurementQty = null;
    target.tvPriceSuggest = null;
    target.tvPriceSuggestScope = null;
    target.tvPositioned = null;
    target.tvRate = null;
    target.tvProductDetails = null;
    target.ivSubtract = null;
    target.etQty = null;
    target.ivAdd = null;
    target.tvQtyName = null;
    target.btnSubmit = null;
    target.tvPlaceOfProduction = null;
    target.lineWebView = null;
  }
}
