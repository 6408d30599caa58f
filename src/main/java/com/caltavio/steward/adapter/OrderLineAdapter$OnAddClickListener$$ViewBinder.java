/*
 * Wires the views of the add-quantity dialog layout into the fields of
 * OrderLineAdapter.OnAddClickListener, and clears them again. Butter Knife runs bind when
 * OnAddClickListener.doClick calls ButterKnife.bind on the freshly inflated dialog view. Because
 * doClick inflates a new dialog on every click, each open rebinds the fields, so they point at the
 * newest dialog. Each field is looked up by its resource id and then cast to the field's declared
 * type; unbind sets the same sixteen fields to null.
 */
package com.caltavio.steward.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavio.steward.R;

// Generated code from Butter Knife. Do not modify!
public class OrderLineAdapter$OnAddClickListener$$ViewBinder<T extends OrderLineAdapter.OnAddClickListener> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so the dialog layout has to contain each of these
   * ids; a missing id makes Butter Knife throw, with the quoted field description in the message,
   * and a view of the wrong class fails in castView. The source object is the dialog's content
   * view. The order of the pairs does not matter, since each pair writes only its own field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_uom, "field 'tvPriceUom'");
    target.tvPriceUom = finder.castView(view, R.id.tv_price_uom, "field 'tvPriceUom'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
    target.tvMaxProcurementQty = finder.castView(view, R.id.tv_max_procurement_qty, "field 'tvMaxProcurementQty'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_price_suggest, "field 'tvPriceSuggest'");
    target.tvPriceSuggest = finder.castView(view, R.id.tv_price_suggest, "field 'tvPriceSuggest'");
    view = finder.findRequiredView(source, R.id.tv_price_suggest_scope, "field 'tvPriceSuggestScope'");
    target.tvPriceSuggestScope = finder.castView(view, R.id.tv_price_suggest_scope, "field 'tvPriceSuggestScope'");
    view = finder.findRequiredView(source, R.id.tv_positioned, "field 'tvPositioned'");
    target.tvPositioned = finder.castView(view, R.id.tv_positioned, "field 'tvPositioned'");
    view = finder.findRequiredView(source, R.id.tv_yesterday_sales, "field 'tvYesterdaySales'");
    target.tvYesterdaySales = finder.castView(view, R.id.tv_yesterday_sales, "field 'tvYesterdaySales'");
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
  }

  /**
   * Nulls every field that bind filled, so the target stops holding the dialog's views; any use of
   * those fields before the next bind would hit null references.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvPriceUom = null;
    target.tvRate = null;
    target.tvMaxProcurementQty = null;
    target.ivClose = null;
    target.tvPriceSuggest = null;
    target.tvPriceSuggestScope = null;
    target.tvPositioned = null;
    target.tvYesterdaySales = null;
    target.ivSubtract = null;
    target.etQty = null;
    target.ivAdd = null;
    target.tvQtyName = null;
    target.btnSubmit = null;
  }
}
